/*
 * Shows a centred progress spinner while payments setup runs and, once the state reports failure,
 * overlays an error dialog whose retry and cancel choices go back to the caller as callbacks.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.ColorIds
import uk.co.alviro.creditcard.payments.R

/**
 * Stateless: it only reads state and reports choices through the two callbacks, so the caller must
 * clear hasInitialisationFailed for the dialog to close.
 */
@Composable
fun LoadingScreen(
    state: PaymentsScreenState,
    onRetryInitialisation: () -> Unit,
    onCancelInitialisation: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The spinner stays visible even after a failure, so it remains behind the dialog until
        // the caller changes the state.
        CircularProgressIndicator(color = colorResource(id = ColorIds.progressIndicator))
        if (state.hasInitialisationFailed) {
            // Dismissing the dialog (back press or tapping outside) calls the same callback as the
            // cancel button, so the caller sees both as one cancel action.
            AlertDialog(
                onDismissRequest = onCancelInitialisation,
                confirmButton = {
                    Button(onClick = onRetryInitialisation) {
                        Text(text = stringResource(id = R.string.abc_hub_dialog_retry))
                    }
                },
                dismissButton = {
                    Button(onClick = onCancelInitialisation) {
                        Text(text = stringResource(id = R.string.abc_hub_cancel))
                    }
                },
                title = { Text(text = stringResource(id = R.string.sdk_loading_error_title)) },
                text = { Text(text = stringResource(id = R.string.sdk_loading_error_description)) },
                backgroundColor = Color.White,
                contentColor = Color.Black,
            )
        }
    }
}

@Preview
@Composable
fun LoadingScreenPreview() {
    // The empty lambdas make the buttons do nothing here, and whether the dialog shows depends on
    // the default value of hasInitialisationFailed.
    LoadingScreen(PaymentsScreenState(), {}, {})
}
