/*
 * Builds a two-tab screen from one AlveRioScreenState, where state.tabIndex picks the toolbar at
 * the top, the highlighted tab and the body below. Because all three read the same value, they
 * stay in step. Every user action comes in as a callback and is passed on unchanged to the
 * toolbar, the tab row or the body screen, and nothing here changes state. Switching tabs
 * therefore happens only when the caller updates tabIndex after onTabChange fires. onTabChange
 * carries no index, so the caller must work out the new tab itself.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.CreditColors
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.ui.composables.CCTabsComponent
import uk.co.alviro.creditcard.credit_coach.ui.composables.ToolbarWithSettings
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * Uses the default AlveRioScreenState with no-op callbacks, so it shows whichever tab the
 * default tabIndex selects.
 */
@Composable
fun AlveRioTabsPreview() {
    // onWelcomeStateChange is the only callback that takes an argument, so its no-op lambda names
    // the Boolean and ignores it.
    AlveRioTabsScreen(state = AlveRioScreenState(),
        onCCBackAction = {},
        onACSBackAction = {},
        onTabChange = {},
        actionOnFindOutMore = {},
        onShowSettings = {},
        onLearnMore = {},
        onCreditReportSelected = {},
        onScoreSimulatorSelected = {},
        onRepaymentCalculatorSelected = {},
        onCreditHubSelected = {},
        onDismissSettingsBottomSheet = {},
        onUnregisterWarning ={},
        onViewCCAlerts ={},
        onViewTCs ={},
        onDismissUnregisterUserDialog ={},
        onUnregisterUser ={},
        onFeatureContinue ={},
        onFeatureDismiss ={},
        onRegisterUser ={},
        onViewFAQs ={},
        onRetryCreditViewUrl ={},
        onRetryCreditViewUrlDismiss ={},
        onACSMainScreenView = {},
        onACSErrorScreenView = {},
        onWelcomeStateChange = { isAlertWelcomeVisibleIn3Months -> },
        onOtherLevelSelected = {}
    )
}

/**
 * Stateless: it reads state and emits UI, and holds no remember or saved values. Some callbacks
 * are wired to more than one place. onCCBackAction and onShowSettings go to both the tab 1 toolbar
 * and the dashboard, so one handler serves both.
 */
@Composable
internal fun AlveRioTabsScreen(
    state: AlveRioScreenState,
    onCCBackAction: () -> Unit,
    onACSBackAction: () -> Unit,
    onTabChange: () -> Unit,
    actionOnFindOutMore: () -> Unit,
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
    onACSMainScreenView: () -> Unit,
    onACSErrorScreenView: () -> Unit,
    onWelcomeStateChange: (isAlertWelcomeVisibleIn3Months: Boolean) -> Unit,
    onOtherLevelSelected: () -> Unit,
) {
    // Children are stacked top to bottom in the order toolbar, tab row, body, so moving a block
    // changes the on-screen order.
    Column(
        modifier = Modifier
            .background(CreditColors.background)
            .fillMaxSize()
    ) {
        // Tab 0 is the steps screen, tab 1 the dashboard
        when (state.tabIndex) {
            // The steps tab gets a plain toolbar with no settings entry, and its back press goes
            // to onACSBackAction rather than onCCBackAction.
            0 -> Toolbar(
                title = stringResource(AlveRioStrings.toolbarTitle),
                onBackAction = onACSBackAction,
            )

            // The dashboard toolbar shows settings according to state.isSettingsEnabled, and its
            // onSaveChanges slot opens settings through onShowSettings.
            1 -> ToolbarWithSettings(
                title = stringResource(AlveRioStrings.toolbarTitle),
                isSettingsEnabled = state.isSettingsEnabled,
                action = onCCBackAction,
                onSaveChanges = onShowSettings,
            )
        }
        // The label list order must match the index mapping used in both when blocks: the steps
        // label at index 0 and the dashboard label at index 1. Swapping the labels alone would
        // mislabel the bodies.
        CCTabsComponent(
            selectedIndex = state.tabIndex,
            onTabChange = onTabChange,
            tabsList = listOf(
                AlveRioStrings.stepsTabLabel,
                AlveRioStrings.dashboardTabLabel
            )
        )
        // Neither when has an else branch. A tabIndex other than 0 or 1, for example 2, shows no
        // toolbar and no body, only the tab row.
        when (state.tabIndex) {
            0 -> {
                // The steps body receives the whole state but only the five callbacks it needs,
                // including the ACS view callbacks.
                AlveRioStepsScreen(
                    state = state,
                    actionOnFindOutMore = actionOnFindOutMore,
                    onACSMainScreenView = onACSMainScreenView,
                    onACSErrorScreenView = onACSErrorScreenView,
                    onWelcomeStateChange = onWelcomeStateChange,
                    onOtherLevelSelected = onOtherLevelSelected,
                )
            }

            1 -> {
                // The dashboard's onBackAction is the same onCCBackAction given to its toolbar, so
                // both back paths reach one handler.
                AlveRioDashboardScreen(
                    state = state,
                    onBackAction = onCCBackAction,
                    onShowSettings = onShowSettings,
                    onLearnMore = onLearnMore,
                    onCreditReportSelected = onCreditReportSelected,
                    onScoreSimulatorSelected = onScoreSimulatorSelected,
                    onRepaymentCalculatorSelected = onRepaymentCalculatorSelected,
                    onCreditHubSelected = onCreditHubSelected,
                    onDismissSettingsBottomSheet = onDismissSettingsBottomSheet,
                    onUnregisterWarning = onUnregisterWarning,
                    onViewCCAlerts = onViewCCAlerts,
                    onViewTCs = onViewTCs,
                    onDismissUnregisterUserDialog = onDismissUnregisterUserDialog,
                    onUnregisterUser = onUnregisterUser,
                    onFeatureContinue = onFeatureContinue,
                    onFeatureDismiss = onFeatureDismiss,
                    onRegisterUser = onRegisterUser,
                    onViewFAQs = onViewFAQs,
                    onRetryCreditViewUrl = onRetryCreditViewUrl,
                    onRetryCreditViewUrlDismiss = onRetryCreditViewUrlDismiss
                )
            }
        }
    }

}
