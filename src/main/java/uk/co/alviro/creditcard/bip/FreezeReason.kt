package uk.co.alviro.creditcard.bip

/**
 * Reasons for a freeze.
 */
enum class FreezeReason {
    /**
     * Reordering these constants changes their ordinals.
     */
    USER_FREEZE_CAP_EXCEEDED,

    CREDIT_LIMIT_EXCEEDED,

    PAYMENT_OVERDUE,

}
