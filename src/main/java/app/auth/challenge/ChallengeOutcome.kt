/*
 * Models the challenge the screen must render as one sealed hierarchy, so a when over it covers
 * every case without an else branch. AuthResult gathers the fields that the three native kinds
 * share: the header, the info texts, the logos and the explanation panels. Each kind supplies
 * actionLabel from its own label field, so the screen can label the submit button without knowing
 * the kind. Credential and Identifier carry raw pages instead of fields.
 */
package app.auth.challenge

/** A challenge as the challenge screen shows it. */
sealed class ChallengeOutcome {

    /** A native challenge: text entry, selection or out-of-band. */
    sealed class AuthResult : ChallengeOutcome() {
        /**
         * Null when no logos come with the challenge; see ImageUrlPair for the two sides.
         */
        abstract val imageUrlUrls: ImageUrlPair?
        abstract val challengeInfoHeader: String?
        abstract val challengeInfoLabel: String?
        abstract val challengeInfoText: String?
        abstract val challengeInfoTextIndicator: Boolean
        /**
         * The expand and why pairs each hold a label and a text, and either may be null on its
         * own, since nothing ties a label to the presence of its text.
         */
        abstract val expandInfoLabel: String?
        abstract val expandInfoText: String?
        abstract val whitelistingInfoText: String?
        abstract val whyInfoLabel: String?
        abstract val whyInfoText: String?

        /** The label of the button that submits the challenge. */
        abstract val actionLabel: String

        /** The cardholder types a code. */
        data class Authenticated(
            override val imageUrlUrls: ImageUrlPair?,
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
            val resendInformationLabel: String?,
        ) : AuthResult() {
            /**
             * actionLabel is declared in the body, so data-class equals, hashCode and copy ignore
             * it; after a copy it still follows submitAuthenticationLabel.
             */
            override val actionLabel: String get() = submitAuthenticationLabel
        }

        /** The cardholder picks one or more of [challengeSelectInformation]. */
        data class ChallengeRequired(
            override val imageUrlUrls: ImageUrlPair?,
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
            val challengeSelectInformation: List<NameValue>,
            val multiSelectChallenge: Boolean,
        ) : AuthResult() {
            /**
             * Reuses submitAuthenticationLabel like Authenticated does; the selection list and
             * multiSelectChallenge do not affect the label.
             */
            override val actionLabel: String get() = submitAuthenticationLabel
        }

        /** The cardholder confirms elsewhere (out of band) and then continues. */
        data class Declined(
            override val imageUrlUrls: ImageUrlPair?,
            override val challengeInfoHeader: String?,
            override val challengeInfoLabel: String?,
            override val challengeInfoText: String?,
            override val challengeInfoTextIndicator: Boolean,
            val oobContinueLabel: String,
            override val expandInfoLabel: String?,
            override val expandInfoText: String?,
            override val whitelistingInfoText: String?,
            override val whyInfoLabel: String?,
            override val whyInfoText: String?,
            val challengeAdditionalInfo: String?,
            val autoContinueEnabled: Boolean,
        ) : AuthResult() {
            /**
             * This kind has no submit label, so oobContinueLabel serves as the action; like the
             * other kinds, it lies outside data-class equality.
             */
            override val actionLabel: String get() = oobContinueLabel
        }
    }

    /** An HTML challenge of the ACS, with the page to show again when the user comes back. */
    data class Credential(
        val credential: String,
        val prefillCredential: String?,
    ) : ChallengeOutcome()

    /** A 3DS1 challenge: the ACS page and the address it is loaded from. */
    data class Identifier(
        val identifier: String,
        val requestCombined: String,
    ) : ChallengeOutcome()
}
