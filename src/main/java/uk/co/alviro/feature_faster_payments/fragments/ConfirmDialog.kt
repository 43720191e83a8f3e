/*
 * Calls requireContext, which throws IllegalStateException if the fragment is not attached. Each
 * button dismisses the dialog before its callback runs, so the callback can open another dialog or
 * leave the screen.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.app.AlertDialog
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Asks the user to confirm or deny with a modal dialog; back does not dismiss it, so one of the
 * two actions always runs.
 */
fun Fragment.confirm(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes confirmRes: Int,
    @StringRes denyRes: Int,
    onConfirm: () -> Unit,
    onDeny: () -> Unit
) {
    AlertDialog.Builder(requireContext())
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setCancelable(false)
        .setPositiveButton(confirmRes) { dialog, _ ->
            dialog.dismiss()
            onConfirm()
        }
        .setNegativeButton(denyRes) { dialog, _ ->
            dialog.dismiss()
            onDeny()
        }
        .show()
}
