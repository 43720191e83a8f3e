/*
 * Holds the ACS part of a session response, mapping snake_case JSON keys onto Kotlin properties.
 */
package app.logging

import com.google.gson.annotations.SerializedName

/**
 * The JSON key interface is a Kotlin keyword, hence uiInterface; Gson fills fields reflectively,
 * so the non-null types of the first two properties are not enforced on input.
 */
data class AcsDTO(
    @SerializedName("reference_number")
    var referenceNumber: String,
    @SerializedName("transaction_id")
    var transactionId: String,
    @SerializedName("signed_content")
    var signedContent: String?,
    @SerializedName("authentication_type")
    var authenticationType: String?,
    @SerializedName("authentication_method")
    var authenticationMethod: String?,
    @SerializedName("challenge_cancel_reason")
    var challengeCancelReason: String?,
    @SerializedName("interface")
    var uiInterface: String?,
    @SerializedName("ui_template")
    var uiTemplate: String?
)
