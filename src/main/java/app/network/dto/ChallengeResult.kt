/*
 * Represents a challenge outcome as a closed set of two variants, a success and an error, whose
 * fields map to snake_case JSON names.
 */
package app.network.dto

import com.garvatro.threeds.Application
import com.garvatro.threeds.data.sessions.ThreeDS1ChallengeResultDTOJsonAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson uses the named adapter for values declared as ChallengeResult.
 */
@JsonAdapter(ThreeDS1ChallengeResultDTOJsonAdapter::class)
sealed class ChallengeResult {

    /**
     * Both fields are non-null, so a success always carries an id and a status.
     */
    data class ChallengeSuccess(
        @SerializedName("transaction_id") var transactionId: String,
        @SerializedName("status") var status: String
    ) : ChallengeResult() {
        override fun toString(): String =
            Application.EzEtbCCx("") + transactionId + Application.EzEtbCCx("") + status + ""
    }

    /**
     * Every field defaults to null, so a partial error body still builds.
     */
    data class ChallengeError2(
        @SerializedName("request_id") var requestId: String? = null,
        @SerializedName("error_type") var errorType: String? = null,
        @SerializedName("error_codes") var errorCodes: List<String>? = null
    ) : ChallengeResult() {
        /**
         * A null field is concatenated as the text "null".
         */
        override fun toString(): String =
            Application.EzEtbCCx("") +
                requestId +
                Application.EzEtbCCx("") +
                errorType +
                Application.EzEtbCCx("") +
                errorCodes + ""
    }
}
