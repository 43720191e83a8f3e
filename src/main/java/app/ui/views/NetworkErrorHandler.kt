/*
 * Turns a thrown error into an error dialog and shows it on the fragment's parent fragment
 * manager. Request errors, response errors and all other throwables each have their own factory.
 * Each factory passes the same reason id and the fragment's request key to createDialog, which
 * builds a two-button dialog. The dialog's button result therefore comes back under that
 * fragment's key.
 */
package app.ui.views

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.res.AppStringIds
import app.ui.common.RequestKeys
import uk.co.alviro.creditcard.core.utils.NetworkRequestError
import uk.co.alviro.creditcard.core.utils.NetworkResponseError
import uk.co.alviro.creditcard.core.utils.RequestCode

class NetworkErrorHandler(private val fragment: Fragment) {
    fun showError(throwable: Throwable): Int {
        val dialog = when (throwable) {
            is NetworkRequestError -> createRequestErrorDialog(fragment)
            is NetworkResponseError -> createResponseErrorDialog(fragment)
            else -> createGenericDialog(fragment)
        }
        // The dialog sends its result through this same parent fragment manager, so listeners
        // registered there under the request key receive the click.
        dialog.show(fragment.parentFragmentManager, GenericErrorDialogFragment.className)
        // The return value comes from RequestCode.constructor_impl and does not depend on the error.
        return RequestCode.constructor_impl(20191119)
    }

    companion object {
        fun createRequestErrorDialog(fragment: Fragment): GenericErrorDialogFragment =
            createDialog(
                requestKey = RequestKeys.getKey(fragment),
                reasonId = AppStringIds.REASON_ID,
            )

        fun createResponseErrorDialog(fragment: Fragment): GenericErrorDialogFragment =
            createDialog(
                requestKey = RequestKeys.getKey(fragment),
                reasonId = AppStringIds.REASON_ID,
            )

        fun createGenericDialog(fragment: Fragment): GenericErrorDialogFragment =
            createDialog(
                requestKey = RequestKeys.getKey(fragment),
                reasonId = AppStringIds.REASON_ID,
            )

        /**
         * details is null, so the details view is hidden. EXTRA_TWO_BUTTON_STYLE with no second id
         * makes the dialog fall back to AppStringIds.SECONDARY_BUTTON_TEXT_ID for the second
         * button.
         */
        private fun createDialog(
            requestKey: String,

            @StringRes reasonId: Int,
        ) = GenericErrorDialogFragment.newInstance(
            requestKey = requestKey,
            titleId = AppStringIds.TITLE_ID,
            reasonId = reasonId,
            details = null,
            buttonTextId = AppStringIds.BUTTON_TEXT_ID,
            buttonStyle = "EXTRA_TWO_BUTTON_STYLE",
        )
    }
}
