package com.garvatro.threeds.domain.model

import app.auth.model.Identifier
import java.util.UUID

/**
 * Represents a challenge that requires user interaction via a User Interface (UI).
 *
 * This class serves as a base for both HTML-based and native UI challenges, providing
 * common properties for challenges that require user interaction.
 */
sealed class UiChallenge : ChallengeResponse() {

    /**
     * Represents a native UI challenge where the user interface is constructed using native components.
     *
     * This subtype provides various UI elements and information to the user during a native UI challenge.
     */
    sealed class NativeUiChallenge : UiChallenge() {
        /**
         * An optional issuer image. Can be null.
         */
        abstract val issuerImage: ChallengeImageUrls?

        /**
         * An optional payment system image. Can be null.
         */
        abstract val paymentSystemImage: ChallengeImageUrls?

        /**
         * An optional header for the challenge information.
         */
        abstract val challengeInfoHeader: String?

        /**
         * An optional label for the challenge information.
         */
        abstract val challengeInfoLabel: String?

        /**
         * An optional text of the challenge information.
         */
        abstract val challengeInfoText: String?

        /**
         * An optional indicator attached to the challenge information text.
         */
        abstract val challengeInfoTextIndicator: Boolean?

        /**
         * An optional label for the expandable information.
         */
        abstract val expandInfoLabel: String?

        /**
         * An optional text of the expandable information.
         */
        abstract val expandInfoText: String?

        /**
         * An optional "whitelisting" information text to be communicated to the Cardholder.
         */
        abstract val whitelistingInfoText: String?

        /**
         * An optional label for the "why" information.
         */
        abstract val whyInfoLabel: String?

        /**
         * An optional text of the "why" information to be communicated to the Cardholder.
         */
        abstract val whyInfoText: String?

        /**
         * Represents a text challenge using a [NativeUiChallenge] where the user is presented with fields to input the requested information.
         *
         * In this challenge, the user typically enters text, such as a password or a verification code,
         * and submits the authentication via a button.
         *
         * @param submitAuthenticationLabel A label for the button that the user uses to submit the authentication request.
         * @param resendInformationLabel An optional label for a button that allows the user to request resending
         *                               of information, such as a verification code.
         */
        data class TextChallenge(
            override val threeDSServerTransactionId: String,
            override val acsTransactionId: String,
            override val messageVersion: Identifier,
            override val sdkTransactionId: UUID,
            override val acsCounterAtoS: Int,
            override val issuerImage: ChallengeImageUrls?,
            override val paymentSystemImage: ChallengeImageUrls?,
            override val challengeInfoHeader: String?,
            override val challengeInfoLabel: String?,
            override val challengeInfoText: String?,
            override val challengeInfoTextIndicator: Boolean,
            val submitAuthenticationLabel: String,
            override val expandInfoLabel: String?,
            override val expandInfoText: String?,
            override val whitelistingInfoText: String?,
            override val whyInfoLabel: String?,
            override val whyInfoText: String?,
            val resendInformationLabel: String?
        ) : NativeUiChallenge()

        /**
         * Represents a challenge implemented using a [NativeUiChallenge] where the user selects an option from a list.
         *
         * This type of challenge presents the user with multiple choices, from which they must select
         * one (or more) before continuing. The user then submits the authentication via the button.
         *
         * @param submitAuthenticationLabel A label for the button that the user uses to submit the selection.
         * @param challengeSelectInformation A list of options or selections presented to the user.
         * @param multiSelectChallenge A flag indicating if multiple selections are allowed.
         */
        data class SelectChallenge(
            override val threeDSServerTransactionId: String,
            override val acsTransactionId: String,
            override val messageVersion: Identifier,
            override val sdkTransactionId: UUID,
            override val acsCounterAtoS: Int,
            override val issuerImage: ChallengeImageUrls?,
            override val paymentSystemImage: ChallengeImageUrls?,
            override val challengeInfoHeader: String?,
            override val challengeInfoLabel: String?,
            override val challengeInfoText: String?,
            override val challengeInfoTextIndicator: Boolean,
            val submitAuthenticationLabel: String,
            override val expandInfoLabel: String?,
            override val expandInfoText: String?,
            override val whitelistingInfoText: String?,
            override val whyInfoLabel: String?,
            override val whyInfoText: String?,
            val challengeSelectInformation: List<ChallengeSelectInfo>,
            val multiSelectChallenge: Boolean
        ) : NativeUiChallenge()

        /**
         * Represents an out-of-band (OOB) challenge based on [NativeUiChallenge], where the authentication happens outside of the main application or flow.
         *
         * In this challenge, the user is asked to complete an action in an external environment, such as
         * confirming authentication via a banking app or other service, and then continues by pressing
         * the OOB continue button.
         *
         * @param oobContinueLabel A label for the button to continue after completing the out-of-band authentication.
         * @param challengeAdditionalInfo An optional string containing additional information related to the challenge.
         * @param autoContinueEnabled A flag indicating whether the challenge continues automatically.
         */
        data class OutOfBoundChallenge(
            override val threeDSServerTransactionId: String,
            override val acsTransactionId: String,
            override val messageVersion: Identifier,
            override val sdkTransactionId: UUID,
            override val acsCounterAtoS: Int,
            override val issuerImage: ChallengeImageUrls?,
            override val paymentSystemImage: ChallengeImageUrls?,
            override val challengeInfoHeader: String?,
            override val challengeInfoLabel: String?,
            override val challengeInfoText: String?,
            override val challengeInfoTextIndicator: Boolean,
            override val expandInfoLabel: String?,
            override val expandInfoText: String?,
            override val whitelistingInfoText: String?,
            override val whyInfoLabel: String?,
            override val whyInfoText: String?,
            val oobContinueLabel: String,
            val challengeAdditionalInfo: String?,
            val autoContinueEnabled: Boolean
        ) : NativeUiChallenge()
    }

    /**
     * Represents an HTML-based UI challenge.
     *
     * This subtype is used for challenges where the user interface is presented using HTML.
     *
     * @property challengeHTML The HTML content that defines the challenge's UI.
     * @property acsHTMLRefresh Optional refresh HTML from the ACS, can be null.
     */
    data class HtmlUiChallenge(
        override val threeDSServerTransactionId: String,
        override val acsTransactionId: String,
        override val messageVersion: Identifier,
        override val sdkTransactionId: UUID,
        override val acsCounterAtoS: Int,
        val challengeHTML: String,
        val acsHTMLRefresh: String?
    ) : UiChallenge()
}
