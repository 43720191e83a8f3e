/*
 * Zero-argument callback that, when invoked, asks the wrapped fragment to navigate back.
 */
package uk.co.alviro.creditcard.core.ui.base

internal class ErrorDialogWhichReturnsAction(private val f: BaseHiltFragment) : () -> Unit {
    override fun invoke() {
        f.navigateBack()
    }

}
