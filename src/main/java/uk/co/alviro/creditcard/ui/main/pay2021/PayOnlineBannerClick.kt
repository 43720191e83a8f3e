/*
 * Turns a parameterless click into onAction(Action.PAY_ONLINE_BANNER) for click slots.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

internal class PayOnlineBannerClick(val onAction: (Action) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(Action.PAY_ONLINE_BANNER)
    }
}
