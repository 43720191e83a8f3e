/*
 * Models a session lookup response that nests certificate, DS, ACS and link objects, and adds two
 * enum views over raw string fields. Both views are getters without backing fields, so they are
 * recomputed on every read, match enum names ignoring case, and stay out of Gson output, equals
 * and toString.
 */
package app.logging

import com.google.gson.annotations.SerializedName

/**
 * An unmatched next action leaves null at its position, so the list stays as long as next_actions;
 * a missing or unknown response code gives null.
 */
data class SessionDetailsDTO(
    @SerializedName("id") var sessionId: String,
    @SerializedName("transaction_id") var transactionId: String,
    @SerializedName("scheme") var scheme: String,
    @SerializedName("pareq") var pareq: String?,
    @SerializedName("certificates") var certificates: CertificatesDTO?,
    @SerializedName("status") var status: String,
    @SerializedName("status_reason") var statusReason: String?,
    @SerializedName("protocol_version") var protocolVersion: String,
    @SerializedName("next_actions") var nextActionValues: List<String>?,
    @SerializedName("ds") var ds: DsDTO?,
    @SerializedName("acs") var acs: AcsDTO?,
    @SerializedName("response_code") var responseCodeValue: String?,
    @SerializedName("response_status_reason") var responseStatusReason: String?,
    @SerializedName("_links") var links: GetSessionLinksDTO?
) {
    // Convert next_actions strings to ExtensionType enum
    val nextActionTypes: List<ExtensionType?>
        get() =
            nextActionValues?.map { action ->
                ExtensionType.values().find { it.name.equals(action, ignoreCase = true) }
            } ?: emptyList()

    // Convert response_code string to ChallengeFlow enum
    val responseCodeFlow: ChallengeFlow?
        get() =
            responseCodeValue?.let { code ->
                ChallengeFlow.values().find { it.name.equals(code, ignoreCase = true) }
            }
}
