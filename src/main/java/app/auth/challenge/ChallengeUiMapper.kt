/*
 * Converts 3DS challenge domain models into the outcome and error types used by the authentication
 * flow. buildError copies the challenge's transaction identifiers into a ChallengeError next to
 * the given error details. toNativeChallenge picks one AuthResult subtype per native challenge
 * subtype and copies its display texts across. Every branch sends its issuer and payment-system
 * images through toImageUrls, so absent images are handled the same way everywhere. The class
 * holds no state.
 */
package app.auth.challenge

import com.garvatro.threeds.domain.model.ChallengeError
import com.garvatro.threeds.domain.model.ChallengeImageUrls
import com.garvatro.threeds.domain.model.ChallengeParameters
import com.garvatro.threeds.domain.model.UiChallenge
import app.auth.errors.ChallengeErrorDetails

class ChallengeUiMapper {
    /**
     * The four transaction ids and the message version are taken from the parameters unchanged, so
     * the error names the same transaction as the challenge that failed.
     */
    fun buildError(
        challengeParameters: ChallengeParameters,
        errorDetails: ChallengeErrorDetails,
    ): ChallengeError = ChallengeError(
        threeDSServerTransId = challengeParameters.threeDsServerTransactionId,
        acsTransId = challengeParameters.acsTransactionId,
        messageVersion = challengeParameters.messageVersion,
        sdkTransId = challengeParameters.sdkTransactionId,
        dsTransId = challengeParameters.dsTransactionId,
        challengeErrorDetails = errorDetails,
    )

    /**
     * The when is returned as a value and has no else branch, so it must cover every native
     * subtype and fails to compile if a new one is added. Text maps to Authenticated, select to
     * ChallengeRequired and out-of-band to Declined. The out-of-band branch passes
     * oobContinueLabel where the others pass submitAuthenticationLabel, and only the text branch
     * carries resendInformationLabel.
     */
    fun toNativeChallenge(challenge: UiChallenge.NativeUiChallenge): ChallengeOutcome.AuthResult {
        return when (challenge) {
            is UiChallenge.NativeUiChallenge.TextChallenge ->
                ChallengeOutcome.AuthResult.Authenticated(
                    imageUrlUrls = toImageUrls(challenge.issuerImage, challenge.paymentSystemImage),
                    challengeInfoHeader = challenge.challengeInfoHeader,
                    challengeInfoLabel = challenge.challengeInfoLabel,
                    challengeInfoText = challenge.challengeInfoText,
                    challengeInfoTextIndicator = challenge.challengeInfoTextIndicator,
                    submitAuthenticationLabel = challenge.submitAuthenticationLabel,
                    expandInfoLabel = challenge.expandInfoLabel,
                    expandInfoText = challenge.expandInfoText,
                    whitelistingInfoText = challenge.whitelistingInfoText,
                    whyInfoLabel = challenge.whyInfoLabel,
                    whyInfoText = challenge.whyInfoText,
                    resendInformationLabel = challenge.resendInformationLabel,
                )

            is UiChallenge.NativeUiChallenge.SelectChallenge ->
                ChallengeOutcome.AuthResult.ChallengeRequired(
                    imageUrlUrls = toImageUrls(challenge.issuerImage, challenge.paymentSystemImage),
                    challengeInfoHeader = challenge.challengeInfoHeader,
                    challengeInfoLabel = challenge.challengeInfoLabel,
                    challengeInfoText = challenge.challengeInfoText,
                    challengeInfoTextIndicator = challenge.challengeInfoTextIndicator,
                    submitAuthenticationLabel = challenge.submitAuthenticationLabel,
                    expandInfoLabel = challenge.expandInfoLabel,
                    expandInfoText = challenge.expandInfoText,
                    whitelistingInfoText = challenge.whitelistingInfoText,
                    whyInfoLabel = challenge.whyInfoLabel,
                    whyInfoText = challenge.whyInfoText,
                    challengeSelectInformation = challenge.challengeSelectInformation.map {
                        // Each select option becomes a NameValue in the same order, so an empty
                        // option list gives an empty list, not null.
                        NameValue(it.name, it.value)
                    },
                    multiSelectChallenge = challenge.multiSelectChallenge,
                )

            is UiChallenge.NativeUiChallenge.OutOfBoundChallenge ->
                ChallengeOutcome.AuthResult.Declined(
                    imageUrlUrls = toImageUrls(challenge.issuerImage, challenge.paymentSystemImage),
                    challengeInfoHeader = challenge.challengeInfoHeader,
                    challengeInfoLabel = challenge.challengeInfoLabel,
                    challengeInfoText = challenge.challengeInfoText,
                    challengeInfoTextIndicator = challenge.challengeInfoTextIndicator,
                    oobContinueLabel = challenge.oobContinueLabel,
                    expandInfoLabel = challenge.expandInfoLabel,
                    expandInfoText = challenge.expandInfoText,
                    whitelistingInfoText = challenge.whitelistingInfoText,
                    whyInfoLabel = challenge.whyInfoLabel,
                    whyInfoText = challenge.whyInfoText,
                    challengeAdditionalInfo = challenge.challengeAdditionalInfo,
                    autoContinueEnabled = challenge.autoContinueEnabled,
                )
        }
    }

    /**
     * Returns null only when both images are absent. If just one is present, the other slot stays
     * null: an issuer image with no payment-system image gives ImageUrlPair(issuerSet, null).
     */
    private fun toImageUrls(
        issuerImage: ChallengeImageUrls?,
        paymentSystemImage: ChallengeImageUrls?,
    ): ImageUrlPair? {
        // The medium, high and extra-high URLs are copied field for field, and no resolution is
        // chosen here.
        val issuerUrls = issuerImage?.let {
            ImageUrlSet(
                medium = it.medium,
                high = it.high,
                extraHigh = it.extraHigh,
            )
        }
        val paymentSystemUrls = paymentSystemImage?.let {
            ImageUrlSet(
                medium = it.medium,
                high = it.high,
                extraHigh = it.extraHigh,
            )
        }
        return if (issuerUrls != null || paymentSystemUrls != null) {
            ImageUrlPair(issuerUrls, paymentSystemUrls)
        } else {
            null
        }
    }
}
