/*
 * Shows a full-screen statement placeholder that either displays a centred no-statement message
 * or, when the flag is false, an error confirmation dialog first. The flag only seeds two
 * remembered states, so a later change to the parameter does not switch views. The dialog's
 * negative button hides the dialog and reveals the message, while the positive button hands
 * control to the caller's callback.
 */
package uk.co.alviro.creditcard.feature_statements.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import theme.AppTypography

import uk.co.alviro.creditcard.feature_statements.R
import uk.co.alviro.library_compose_widgets.composables.dialogs.ConfirmationDialog

@Composable
fun NoStatementScreen(
    showNoStatementScreen: Boolean,
    onErrorPositiveButton: () -> Unit = {}
) {

    // The two states start as opposites, so exactly one view shows at first; for example, false
    // gives the dialog with no message behind it.
    var showErrorState by remember { mutableStateOf(!showNoStatementScreen) }
    var showNoStatementScreenState by remember { mutableStateOf(showNoStatementScreen) }

    // The empty clickable consumes taps on the backdrop, so they do not fall through to content
    // drawn underneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.no_statement_background))
            .clickable(onClick = {})
    ) {
        if (showNoStatementScreenState) {
            Text(
                text = stringResource(R.string.no_statement_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                color = colorResource(R.color.no_statement_text),
                style = AppTypography.body,
                textAlign = TextAlign.Center
            )
        }
        if (showErrorState) {
            // The dialog stays up after a positive tap unless the caller removes this screen,
            // because only the negative path clears showErrorState.
            ConfirmationDialog(
                title = stringResource(R.string.statement_error_title),
                body = stringResource(R.string.statement_error_message),
                positiveButtonText = stringResource(R.string.statement_error_positive_button),
                negativeButtonText = stringResource(R.string.statement_error_negative_button),
                onPositiveButton = onErrorPositiveButton,
                onNegativeButton = {
                    showErrorState = false
                    showNoStatementScreenState = true
                }
            )
        }
    }
}

@Composable
@Preview
fun PreviewNoStatementScreen() {
    // Preview of the starting message state.
    NoStatementScreen(showNoStatementScreen = true) {}
}

@Composable
@Preview
fun PreviewErrorStatementScreen() {
    // Preview of the starting error dialog state.
    NoStatementScreen(showNoStatementScreen = false) {}
}
