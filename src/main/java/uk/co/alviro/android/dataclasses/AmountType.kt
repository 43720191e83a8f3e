/*
 * Declares four named amount kinds, from paymentRequested to boostedPayment.
 */
package uk.co.alviro.android.dataclasses

enum class AmountType {
    paymentRequested,
    fixedPayment,
    fullBalance,
    boostedPayment;

}
