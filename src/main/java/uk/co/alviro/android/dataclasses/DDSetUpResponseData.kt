/*
 * Lists five outcome values: two successes and three failure or error kinds.
 */
package uk.co.alviro.android.dataclasses

enum class DDSetUpResponseData {
    successWithinPaymentCycle,
    successOutwithPaymentCycle,
    failure,
    validationError,
    genericError
}
