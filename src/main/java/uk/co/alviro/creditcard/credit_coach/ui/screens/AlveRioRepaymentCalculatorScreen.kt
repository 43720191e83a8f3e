/*
 * Draws the repayment calculator screen from one state object and passes every user event on to
 * callbacks supplied by the caller, keeping no state of its own. When the learn-more flag is set,
 * the dialog takes the place of the whole screen. Otherwise a full-size column stacks the toolbar,
 * the tabs, an optional error dialog and the pager. The selected tab index decides whether the
 * pager shows the monthly-payment mode. Two previews render the default state and the dialog
 * state.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import colors.Grey10

import uk.co.alviro.creditcard.credit_coach.R
import uk.co.alviro.creditcard.credit_coach.models.AlveRioCalculatorState
import uk.co.alviro.creditcard.credit_coach.ui.composables.CCTabsComponent
import uk.co.alviro.creditcard.credit_coach.ui.composables.AlveRioRepaymentCalculatorLearnMoreDialog
import uk.co.alviro.library_compose_widgets.composables.dialogs.ErrorDialog
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

@Composable
internal fun AlveRioRepaymentCalculatorScreen(
    state: AlveRioCalculatorState,
    onBackAction: () -> Unit,
    onLearnMore: () -> Unit,
    onValueChange: (Pair<Float, Boolean>) -> Unit,
    onManualPaymentAmountEntry: (Pair<String, Boolean>) -> Unit,
    onManualEndDateEntry: (String) -> Unit,
    onValueChangeFinished: (Pair<Float, Boolean>) -> Unit,
    onLearnMoreDialogDismiss: () -> Unit,
    onDismissErrorDialog: () -> Unit,
    onSliderProgressCompleted: () -> Unit,
    onTabChange: () -> Unit,
) {
    // The dialog is drawn instead of the toolbar, tabs and pager, not on top of them, so the
    // screen only comes back once onLearnMoreDialogDismiss leads the caller to clear the flag.
    if (state.repaymentCalculatorLearnMoreDialogShowing) {
        AnimatedVisibility(visible = true) {
            AlveRioRepaymentCalculatorLearnMoreDialog(
                onDismiss = onLearnMoreDialogDismiss,
            )
        }
    } else {
        Column(
            modifier =
                Modifier
                    .background(Grey10)
                    .fillMaxSize(),
        ) {
            Toolbar(
                title = stringResource(id = R.string.credit_coach_title),
                onBackAction = onBackAction,
            )

            CCTabsComponent(
                selectedIndex = state.tabIndex,
                onTabChange = onTabChange,
                tabsList = state.tabsList,
            )

            // The dialog stays for as long as shouldShowErrorDialog is true, so
            // onDismissErrorDialog must lead the caller to clear it. While the flag is set,
            // errorMessage must be a valid string resource id because stringResource resolves it
            // here.
            if (state.shouldShowErrorDialog) {
                ErrorDialog(
                    title = stringResource(id = R.string.error_dialog_title),
                    message = stringResource(id = state.errorMessage),
                    onDismiss = onDismissErrorDialog,
                )
            }

            // Only tabIndex 0 sets showMonthlyPayment to true, and any other index, such as 1,
            // sets it to false. The remaining callbacks are passed through unchanged.
            AlveRioRepaymentCalculatorPagerScreen(
                state = state,
                showMonthlyPayment = state.tabIndex == 0,
                onLearnMore = onLearnMore,
                onValueChange = onValueChange,
                onManualPaymentAmountEntry = onManualPaymentAmountEntry,
                onManualEndDateEntry = onManualEndDateEntry,
                onValueChangeFinished = onValueChangeFinished,
                onSliderProgressCompleted = onSliderProgressCompleted,
            )
        }
    }
}

@Preview
@Composable
fun AlveRioRepaymentCalculatorScreenReview() {
    // Renders the default-constructed state with no-op callbacks, so whichever branch appears
    // depends on the defaults in AlveRioCalculatorState.
    AlveRioRepaymentCalculatorScreen(
        AlveRioCalculatorState(),
        onBackAction = {},
        onLearnMore = {},
        onValueChange = {},
        onManualPaymentAmountEntry = {},
        onManualEndDateEntry = {},
        onValueChangeFinished = {},
        onLearnMoreDialogDismiss = {},
        onDismissErrorDialog = {},
        onSliderProgressCompleted = {},
        onTabChange = {},
    )
}

@Preview
@Composable
fun CCRCLearnMoreDialogReview() {
    // Sets only the learn-more flag, so this preview exercises the dialog branch and never draws
    // the toolbar or pager.
    AlveRioRepaymentCalculatorScreen(
        AlveRioCalculatorState(
            repaymentCalculatorLearnMoreDialogShowing = true,
        ),
        onBackAction = {},
        onLearnMore = {},
        onValueChange = {},
        onManualPaymentAmountEntry = {},
        onManualEndDateEntry = {},
        onValueChangeFinished = {},
        onLearnMoreDialogDismiss = {},
        onDismissErrorDialog = {},
        onSliderProgressCompleted = {},
        onTabChange = {},
    )
}
