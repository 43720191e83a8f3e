/*
 * Models suggested payments as a sealed hierarchy of five data classes, so a `when` over
 * SuggestedPayments can be exhaustive; every variant carries a full amount beside its own Float
 * amounts.
 */
package uk.co.alviro.android.dataclasses

sealed class SuggestedPayments(
) {
    data class Arrears(
        val arrears: Float,
        val suggested: Float,
        val full: Float
    ) : SuggestedPayments()
    data class PaymentPlan(
        val planAmount: Float,
        val full: Float
    ) : SuggestedPayments()
    data class PastDue(
        val pastDue: Float,
        val full: Float
    ) : SuggestedPayments()
    /**
     * The combined overlimitAndPastDue figure is stored separately; nothing here checks it against
     * the other two amounts.
     */
    data class OverlimitAndPastDue(
        val overlimit: Float,
        val pastDue: Float,
        val overlimitAndPastDue: Float,
        val suggested: Float,
        val full: Float
    ) : SuggestedPayments()
    data class OverlimitAndArrears(
        val overlimit: Float,
        val arrears: Float,
        val overlimitAndArrears: Float,
        val suggested: Float,
        val full: Float
    ) : SuggestedPayments()
}
