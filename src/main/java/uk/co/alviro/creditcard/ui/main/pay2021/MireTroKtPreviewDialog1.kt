/*
 * A private no-op callback that takes no arguments and does nothing.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

private object MireTroKtPreviewDialog1 : Function0<Unit> {
    override fun invoke() {}
}
