/*
 * A private no-op handler that accepts an Action and ignores it.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

private object MireTroKtPreview1 : Function1<Action, Unit> {
    override fun invoke(it: Action) {}
}
