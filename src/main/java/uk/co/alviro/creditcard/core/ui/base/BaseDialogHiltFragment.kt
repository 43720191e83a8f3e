/*
 * Base class for dialog fragments that injects analytics, a logger and build info on attach, and
 * keeps at most one confirmation AlertDialog at a time. showAlertDialog dismisses any dialog it
 * showed before opening a new one. onPause also dismisses it, so none outlives a pause. show()
 * logs failures instead of throwing them.
 */
package uk.co.alviro.creditcard.core.ui.base

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.views.BuildConfigInfoProvider
import injection.FragmentInjector
import javax.inject.Inject
import app.webview2.WebViewEventListener as Logger
import analytics.Analytics
import uk.co.alviro.creditcard.core.utils.showConfirmationDialog

abstract class BaseDialogHiltFragment : DialogFragment() {

    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var buildConfigInfoProvider: BuildConfigInfoProvider

    private var dialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach; a subclass that returns false from isHiltEnabled
        // leaves the lateinit fields unset.
        if (isHiltEnabled()) FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onPause() {
        dismissDialog()
        super.onPause()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // Exceptions from showing, such as a state-loss error after the state has been saved,
            // are logged rather than rethrown.
            logger.logError(e)
        }
    }

    protected val alertDialog: AlertDialog?
        get() = dialog

    // Subclasses return false to skip member injection on attach
    open fun isHiltEnabled(): Boolean = true

    fun showAlertDialog(
        @StringRes title: Int?,
        @StringRes message: Int?,
        @StringRes posText: Int? = null,
        @StringRes negText: Int? = null,
        posButton: () -> Unit = {},
        negButton: () -> Unit = {},
        cancelable: Boolean = true,
    ): AlertDialog {
        dismissDialog()
        return requireContext().showConfirmationDialog(
            titleResId = title,
            messageResId = message,
            positiveTextResId = posText,
            negativeTextResId = negText,
            positiveButton = posButton,
            negativeButton = negButton,
            isCancelable = cancelable
        ).also { dialog = it }
    }

    private fun dismissDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        // The reference is cleared even when the dialog was not showing, so alertDialog returns
        // null afterwards.
        dialog = null
    }
}
