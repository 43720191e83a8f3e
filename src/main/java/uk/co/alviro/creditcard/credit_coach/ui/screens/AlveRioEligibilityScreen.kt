/*
 * Renders a screen whose content depends only on the state's eligibility value. For Eligible it
 * shows a dialog whose retry and dismiss buttons call the caller's callbacks. Every other value
 * shows a full-screen loading spinner. Two previews render one branch each.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.credit_coach.R
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner

/**
 * Holds no state of its own: everything comes in as state and the two callbacks, so recomposing
 * with a new state switches the branch shown.
 */
@Composable
fun AlveRioEligibilityScreen(
    state: AlveRioScreenState,
    onTryAgainAction: () -> Unit,
    onErrorDialogueDismiss: () -> Unit
) {
    // A white, full-size column hosts either branch, centred horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // with(state) lets the when read alveRioEligibilityState straight from the passed state.
        with(state) {
            when (alveRioEligibilityState) {
                AlveRioScreenState.AlveRioEligibilityState.Eligible -> {
                    // Confirm calls onTryAgainAction and dismiss calls onErrorDialogueDismiss. The
                    // dialog stays in composition for as long as the state stays Eligible, so the
                    // caller must change state to remove it.
                    CustomDialog(
                        modifier = Modifier.testTag("ErrorDialogCCEligibilityScreen"),
                        title = stringResource(id = R.string.error_dialog_title),
                        message = stringResource(id = R.string.error_dialog_message),
                        positiveButtonText = stringResource(id = R.string.try_again),
                        dismissButtonText = stringResource(id = R.string.dismiss),
                        confirmButtonColor = colorResource(id = R.color.error_dialog_text),
                        onConfirm = onTryAgainAction,
                        onDismiss = onErrorDialogueDismiss
                    )
                }

                else -> FullScreenLoadingSpinner(0f)
            }
        }
    }
}

@Composable
@Preview
fun AlveRioEligibilityScreenError() {
    // Preview of the Eligible branch, showing the dialog.
    AlveRioEligibilityScreen(
        state = AlveRioScreenState(
            alveRioEligibilityState = AlveRioScreenState.AlveRioEligibilityState.Eligible
        ),
        onTryAgainAction = {},
        onErrorDialogueDismiss = {})
}

@Composable
@Preview
fun AlveRioEligibilityScreenLoading() {
    // Unknown is not Eligible, so it falls to the else branch and this preview shows the spinner.
    AlveRioEligibilityScreen(
        state = AlveRioScreenState(
            alveRioEligibilityState = AlveRioScreenState.AlveRioEligibilityState.Unknown
        ),
        onTryAgainAction = {},
        onErrorDialogueDismiss = {})
}
