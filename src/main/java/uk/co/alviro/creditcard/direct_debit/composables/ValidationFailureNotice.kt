/*
 * Shows the shared error dialog with the validation failure title and message from string
 * resources. Dismissal is only passed to the caller's onDismiss, so the caller decides when the
 * notice goes away.
 */
package uk.co.alviro.creditcard.direct_debit.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import uk.co.alviro.creditcard.direct_debit.R
import uk.co.alviro.library_compose_widgets.composables.dialogs.ErrorDialog

@Composable
fun ValidationFailureNotice(onDismiss: () -> Unit) {
    ErrorDialog(
        title = stringResource(R.string.validation_failure_title),
        message = stringResource(R.string.validation_failure_message),
        onDismiss = onDismiss,
    )
}


@Preview
@Composable
fun ValidationFailurePreview() {
    ValidationFailureNotice({ })
}
