/*
 * Renders the credit dashboard purely from one AlveRioScreenState and passes every user action
 * back out through the caller's callbacks; the only state it keeps is the bottom sheet's. Until
 * the credit score result is Success, Failure or NotRequested, only a spinner is shown. After
 * that, a modal bottom sheet wraps the toolbar, the scrollable dashboard body and up to three
 * dialogs, each switched on by its own flag. The sheet's visibility is synced both ways: the
 * showingSettingsBottomSheet flag drives show and hide, and a close made on the sheet itself is
 * reported through onDismissSettingsBottomSheet so the caller can clear that flag. The preview
 * functions build the screen from fixed states with no-op callbacks.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.credit_coach.AlveRioColors
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.ui.composables.AlveRioSettingsBottomSheet
import uk.co.alviro.creditcard.credit_coach.ui.composables.ToolbarWithSettings
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

/**
 * Stateless screen: it never changes the state itself, so every visible change, including opening
 * the settings sheet, needs the caller to send a new state.
 */
@Composable
fun AlveRioDashboardScreen(
    state: AlveRioScreenState,
    onBackAction: () -> Unit,
    onShowSettings: () -> Unit,
    onLearnMore: () -> Unit,
    onCreditReportSelected: () -> Unit,
    onScoreSimulatorSelected: () -> Unit,
    onRepaymentCalculatorSelected: () -> Unit,
    onCreditHubSelected: () -> Unit,
    onDismissSettingsBottomSheet: () -> Unit,
    onUnregisterWarning: () -> Unit,
    onViewCCAlerts: () -> Unit,
    onViewTCs: () -> Unit,
    onDismissUnregisterUserDialog: () -> Unit,
    onUnregisterUser: () -> Unit,
    onFeatureContinue: () -> Unit,
    onFeatureDismiss: () -> Unit,
    onRegisterUser: () -> Unit,
    onViewFAQs: () -> Unit,
    onRetryCreditViewUrl: () -> Unit,
    onRetryCreditViewUrlDismiss: () -> Unit,
) {
    // Centring horizontally matters mainly for the spinner branch, since the dashboard branch
    // fills the width with its own column.
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A result that is none of Success, Failure or NotRequested puts only the full-screen
        // spinner in place of the dashboard, so no sheet, toolbar, dialog or sheet-sync effect is
        // composed while it lasts.
        if (state.creditScoreResult !is AlveRioScreenState.CreditScoreResult.Success &&
            state.creditScoreResult !is AlveRioScreenState.CreditScoreResult.Failure &&
            state.creditScoreResult !is AlveRioScreenState.CreditScoreResult.NotRequested
        ) {
            FullScreenLoadingSpinner(0f)
        } else {
            // The sheet state is remembered inside this branch, so leaving and re-entering the
            // spinner starts the sheet again as Hidden.
            val bottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                confirmValueChange = {
                    if (it == ModalBottomSheetValue.Hidden) {
                        // Any proposed move to Hidden is reported, and returning true always
                        // accepts it. Without this, the flag would stay true after a swipe or
                        // scrim tap. A later request to open the sheet would then leave the
                        // effect's key unchanged, so the effect would not run again and the sheet
                        // would stay closed.
                        onDismissSettingsBottomSheet()
                    }
                    true
                }
            )

            // The sheet content only gets the registration flag and the three settings actions, so
            // it cannot read the rest of the state.
            ModalBottomSheetLayout(
                sheetState = bottomSheetState,
                sheetContent = { AlveRioSettingsBottomSheet(state.isUserRegistered, onUnregisterWarning, onViewCCAlerts, onViewTCs) }
            ) {
                Column(
                    modifier = Modifier
                        .background(ThemeColors.background())
                        .fillMaxSize()
                ) {
                    // In tabs view there is no toolbar, so onBackAction and onShowSettings cannot
                    // be reached from this screen.
                    if (!state.isTabsView) {
                        // onShowSettings is wired to the toolbar's onSaveChanges action. It does
                        // not open the sheet by itself: the caller has to set
                        // showingSettingsBottomSheet to true, and the effect below then shows it.
                        ToolbarWithSettings(
                                title = stringResource(AlveRioStrings.dashboardTitle),
                                isSettingsEnabled = state.isSettingsEnabled,
                                action = onBackAction,
                                onSaveChanges = onShowSettings,
                            )
                    }

                    ScrollableContent {
                        // The body gets the whole state plus the seven callbacks for its own
                        // actions; the settings and dialog callbacks are handled only at this
                        // level.
                        DashboardScrollableContent(
                            state = state,
                            onViewFAQs = onViewFAQs,
                            onLearnMore = onLearnMore,
                            onRegisterUser = onRegisterUser,
                            onCreditReportSelected = onCreditReportSelected,
                            onScoreSimulatorSelected = onScoreSimulatorSelected,
                            onRepaymentCalculatorSelected = onRepaymentCalculatorSelected,
                            onCreditHubSelected = onCreditHubSelected
                        )
                    }
                }

                // The three dialog flags are checked independently. If more than one is true, all
                // matching dialogs are composed, in the order written here. Each one stays up
                // until the caller clears its flag in response to its confirm or dismiss callback.
                if (state.onShowUnregisterWarning) {
                    CustomDialog(
                        title = stringResource(AlveRioStrings.unregisterDialogSubtitle),
                        message = stringResource(AlveRioStrings.unregisterDialogDescription),
                        positiveButtonText = stringResource(AlveRioStrings.unregisterDialogButton),
                        onDismiss = onDismissUnregisterUserDialog,
                        onConfirm = onUnregisterUser,
                        negativeButtonColor = ThemeColors.warning(),
                        confirmButtonColor = ThemeColors.dialogButton()
                    )
                }
                // This dialog has no title, so only the message and the confirm button text are
                // given.
                if (state.onShowConsentDialog) {
                    CustomDialog(
                        message = stringResource(AlveRioStrings.featureDialogDescription),
                        positiveButtonText = stringResource(AlveRioStrings.featureDialogButton),
                        onDismiss = onFeatureDismiss,
                        onConfirm = onFeatureContinue,
                        negativeButtonColor = colorResource(AlveRioColors.colorPrimary),
                        confirmButtonColor = ThemeColors.dialogButton()
                    )
                }
                // No positiveButtonText is passed here, so the confirm button uses whatever
                // CustomDialog supplies by default.
                if (state.onShowRetryDialog) {
                    CustomDialog(
                        title = stringResource(AlveRioStrings.retryDialogSubtitle),
                        message = stringResource(AlveRioStrings.retryDialogDescription),
                        onDismiss = onRetryCreditViewUrlDismiss,
                        onConfirm = onRetryCreditViewUrl,
                        negativeButtonColor = colorResource(AlveRioColors.colorPrimary),
                        confirmButtonColor = ThemeColors.dialogButton()
                    )
                }

                // Keeps the settings sheet in line with the state
                LaunchedEffect(state.showingSettingsBottomSheet) {
                    // Comparing with true means any other value, including null if the type allows
                    // it, hides the sheet. On first composition with a false flag, this calls hide
                    // on a sheet that is already Hidden.
                    if (state.showingSettingsBottomSheet == true) {
                        // show and hide suspend while the sheet animates. If the flag changes
                        // mid-animation, LaunchedEffect cancels this coroutine and starts a new
                        // one with the new value, so the last value wins.
                        bottomSheetState.show()
                    } else {
                        bottomSheetState.hide()
                    }
                }
            }
        }
    }
}

// region - Preview methods

@Composable
fun AlveRioDashboardScreenPreview() {
    // A registered user with a Success result, so the full dashboard is composed, with the report,
    // simulator and calculator flags set. Every field not named here takes its default.
    AlveRioDashboardScreen(
        state = AlveRioScreenState(
            isUserRegistered = true,
            isCreditReportEnabled = true,
            isScoreSimulatorEnabled = true,
            isRepaymentCalculatorEnabled = true,
            currentCreditScore = 584,
            ptsScore = 5,
            hasScoreIncreased = true,
            creditScoreResult = AlveRioScreenState.CreditScoreResult.Success
        ),
        onBackAction = {},
        onShowSettings = {},
        onLearnMore = {},
        onCreditReportSelected = {},
        onScoreSimulatorSelected = {},
        onRepaymentCalculatorSelected = {},
        onCreditHubSelected = {},
        onDismissSettingsBottomSheet = {},
        onUnregisterWarning = {},
        onViewCCAlerts = {},
        onViewTCs = {},
        onDismissUnregisterUserDialog = {},
        onUnregisterUser = {},
        onFeatureContinue = {},
        onFeatureDismiss = {},
        onRegisterUser = {},
        onViewFAQs = {},
        onRetryCreditViewUrl = {},
        onRetryCreditViewUrlDismiss = {},
    )
}

/**
 * Same as the registered preview, but with isUserRegistered false and only the repayment
 * calculator flag set explicitly, so the settings sheet and the body receive the unregistered
 * case.
 */
@Composable
fun AlveRioDashboardScreenUnregisteredPreview() {
    AlveRioDashboardScreen(
        state = AlveRioScreenState(
            isUserRegistered = false,
            isRepaymentCalculatorEnabled = true,
            currentCreditScore = 584,
            ptsScore = 5,
            hasScoreIncreased = true,
            creditScoreResult = AlveRioScreenState.CreditScoreResult.Success
        ),
        onBackAction = {},
        onShowSettings = {},
        onLearnMore = {},
        onCreditReportSelected = {},
        onScoreSimulatorSelected = {},
        onRepaymentCalculatorSelected = {},
        onCreditHubSelected = {},
        onDismissSettingsBottomSheet = {},
        onUnregisterWarning = {},
        onViewCCAlerts = {},
        onViewTCs = {},
        onDismissUnregisterUserDialog = {},
        onUnregisterUser = {},
        onFeatureContinue = {},
        onFeatureDismiss = {},
        onRegisterUser = {},
        onViewFAQs = {},
        onRetryCreditViewUrl = {},
        onRetryCreditViewUrlDismiss = {},
    )
}

/**
 * Covers the credit summary error case, where hasErrorCreditSummary is the only flag the body sees
 * as set.
 */
@Composable
fun CreditScoreUnavailablePreview() {
    // Only a few fields are set and the rest take their defaults. NotRequested does not show the
    // spinner, so the full dashboard is still composed.
    AlveRioDashboardScreen(
        state = AlveRioScreenState(
            hasErrorCreditSummary = true,
            creditScoreResult = AlveRioScreenState.CreditScoreResult.NotRequested
        ),
        onBackAction = {},
        onShowSettings = {},
        onLearnMore = {},
        onCreditReportSelected = {},
        onScoreSimulatorSelected = {},
        onRepaymentCalculatorSelected = {},
        onCreditHubSelected = {},
        onDismissSettingsBottomSheet = {},
        onUnregisterWarning = {},
        onViewCCAlerts = {},
        onViewTCs = {},
        onDismissUnregisterUserDialog = {},
        onUnregisterUser = {},
        onFeatureContinue = {},
        onFeatureDismiss = {},
        onRegisterUser = {},
        onViewFAQs = {},
        onRetryCreditViewUrl = {},
        onRetryCreditViewUrlDismiss = {},
    )
}

// endregion
