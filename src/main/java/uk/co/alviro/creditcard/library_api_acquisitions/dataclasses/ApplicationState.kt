/*
 * Lists application outcomes: acceptance, downsell, rejection, duplicate rejection and several
 * referral kinds.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

internal enum class ApplicationState {
    ACCEPTED,
    ACCEPTED_DOWNSELL,
    REJECTED,
    REJECTED_DUPLICATE_APPLICATION,
    REFERRAL,
    TECHNICAL_REFERRAL,
    REFERRAL_DOCS_REQUIRED
}
