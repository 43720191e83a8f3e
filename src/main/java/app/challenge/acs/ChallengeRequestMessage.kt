/*
 * Defines the challenge request message. The three transaction IDs and the version are non-null
 * here and are handed to AcsMessage with the type fixed to CHALLENGE_REQUEST; sdkCounter is the
 * only other required field.
 */
package app.challenge.acs

import com.garvatro.threeds.data.acs.AcsChallengeCancelReason
import com.garvatro.threeds.data.acs.AcsMessageType
import com.garvatro.threeds.data.acs.AcsYesIndicator
import com.garvatro.threeds.data.acs.AcsYesNoIndicator
import com.google.gson.annotations.SerializedName

/**
 * Every field after sdkCounter defaults to null and is a var, so a message can be built with the
 * required values alone and the rest assigned later. Some JSON keys differ from the property
 * names: sdkCounter maps to "sdkCounterStoA", and messageExtensions maps to singular
 * "messageExtension".
 */
class ChallengeRequestMessage(
    threeDSServerTransId: String,
    acsTransId: String,
    messageVersion: String,
    sdkTransId: String,
    @SerializedName("sdkCounterStoA") val sdkCounter: String,
    @SerializedName("challengeDataEntry") var challengeDataEntry: String? = null,
    @SerializedName("challengeHTMLDataEntry") var challengeHtmlDataEntry: String? = null,
    @SerializedName("oobContinue") var oobContinue: Boolean? = null,
    @SerializedName("challengeCancel") var challengeCancel: AcsChallengeCancelReason? = null,
    @SerializedName("resendChallenge") var resendChallenge: AcsYesNoIndicator? = null,
    @SerializedName("messageExtension") var messageExtensions: List<Attribute>? = null,
    @SerializedName("threeDSRequestorAppURL") var threeDSRequestorAppUrl: String? = null,
    @SerializedName("challengeNoEntry") var challengeNoEntry: AcsYesIndicator? = null,
    @SerializedName("whitelistingDataEntry") var whitelistingDataEntry: AcsYesNoIndicator? = null,
) : AcsMessage(
    messageType = AcsMessageType.CHALLENGE_REQUEST,
    threeDSServerTransId = threeDSServerTransId,
    acsTransId = acsTransId,
    messageVersion = messageVersion,
    sdkTransId = sdkTransId
)
