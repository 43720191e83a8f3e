/*
 * Shows an error dialog, a centred no-transactions message, or both, over a full-screen
 * background. The flag passed in only sets the starting state. When it is false the dialog shows
 * first, and dismissing the dialog switches the screen to the message. Confirming calls the
 * caller's callback and leaves the local state unchanged. Two previews show each starting state.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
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
import uk.co.alviro.creditcard.feature_transactions.TransactionsColors
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog

@Composable
fun NoTransactionsScreen(
    showNoStatementScreen: Boolean = false,
    onConfirmDialogClick: () -> Unit = {},
) {
    // Set from the parameter on first composition only, so later changes to the argument do not
    // reset it.
    var showErrorState by remember { mutableStateOf(!showNoStatementScreen) }
    // This shadows the parameter with a remembered copy, so from here on the name refers to the
    // local state.
    var showNoStatementScreen by remember { mutableStateOf(showNoStatementScreen) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(TransactionsColors.screenBackground))
            .clickable(enabled = false) {
            },
        contentAlignment = Alignment.TopStart
    ) {
        if (showNoStatementScreen) {
            Text(
                text = stringResource(TransactionsStringIds.noTransactionsMessage),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6,
                color = colorResource(TransactionsColors.messageText), modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            )
        }

        if (showErrorState) {
            CustomDialog(
                title = stringResource(TransactionsStringIds.errorDialogTitle),
                message = stringResource(TransactionsStringIds.errorDialogInfo),
                positiveButtonText = stringResource(TransactionsStringIds.errorDialogButton1),
                dismissButtonText = stringResource(TransactionsStringIds.errorDialogButton2),
                onConfirm = onConfirmDialogClick,
                onDismiss = {
                    showErrorState = false
                    showNoStatementScreen = true
                }
            )
        }
    }
}

@Composable
@Preview
fun PreviewNoTransactionsScreen() {
    // Starts with the message shown and no dialog.
    NoTransactionsScreen(showNoStatementScreen = true, onConfirmDialogClick = {})
}

@Composable
@Preview
fun PreviewErrorTransactionsScreen() {
    // Starts with the error dialog shown and the message hidden.
    NoTransactionsScreen(showNoStatementScreen = false, onConfirmDialogClick = {})
}
