/*
 * Models an ACS error message. Unlike the challenge request, its shared transaction IDs and
 * version may be null, while errorCode, errorComponent, errorDescription and errorDetail are
 * required. The type passed to AcsMessage is fixed to ERROR, and errorMessageType is a separate
 * nullable field.
 */
package app.challenge.acs

import com.garvatro.threeds.data.acs.AcsMessageType
import com.google.gson.annotations.SerializedName

class ErrorMessage(
    threeDSServerTransId: String?,
    acsTransId: String?,
    messageVersion: String?,
    sdkTransId: String?,
    @SerializedName("dsTransID") val dsTransId: String?,
    @SerializedName("errorCode") val errorCode: String,
    @SerializedName("errorComponent") val errorComponent: String,
    @SerializedName("errorDescription") val errorDescription: String,
    @SerializedName("errorDetail") val errorDetail: String,
    @SerializedName("errorMessageType") val errorMessageType: AcsMessageType?
) : AcsMessage(
    messageType = AcsMessageType.ERROR,
    threeDSServerTransId = threeDSServerTransId,
    acsTransId = acsTransId,
    messageVersion = messageVersion,
    sdkTransId = sdkTransId
) {

    internal companion object Fields
}
