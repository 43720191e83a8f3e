/*
 * Declares the onboarding tracker contract: a flush call, plus the fixed set of onboarding funnel
 * events, each tied to an analytics event name.
 */
package uk.co.alviro.ico_consent.events

interface OnboardingEventTracker {
    fun flush()

    /**
     * Event names are fixed strings, not derived from the constant names; for example,
     * SIGNED_ACCEPT maps to app_e-signed_accept.
     */
    enum class Event(val eventName: String) {
        LANDING_PAGE(eventName = "app_landing_page"),
        SOFT_QUOTE_START("app_soft_quote_start"),
        SOFT_CHECK_APPROVED("app_soft_check_approved"),
        SOFT_CHECK_DECLINED("app_soft_check_declined"),
        HARD_CHECK_APPROVED("app_hard_check_approved"),
        HARD_CHECK_DECLINED("app_hard_check_declined"),
        HARD_CHECK_REFER("app_hard_check_refer"),
        SIGNED_ACCEPT("app_e-signed_accept"),
        SIGNED_REFER("app_e-signed_refer")
    }
}
