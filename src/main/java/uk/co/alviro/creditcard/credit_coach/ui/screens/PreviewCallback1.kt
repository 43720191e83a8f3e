/*
 * Renders the full dashboard in the IDE preview with a default screen state and callbacks that do
 * nothing, on a tall canvas so the whole scrolling column fits.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState

@Preview("Dashboard User Registered Layout", showBackground = true, heightDp = 3300)
@Composable
private fun AlveRioDashboardScreenPreview() {
    // The defaults of the AlveRioScreenState constructor decide which flags are set, so the
    // preview shows whatever layout those defaults select.
    val alveRioScreenState = AlveRioScreenState()
    NewDayExpressTheme {
        AlveRioDashboardScreen(
            state = alveRioScreenState,
            callback = AlveRioDashboardScreenCallback(
                onViewFAQsSelected = {},
                onLearnMoreSelected = {},
                onRegisterUserSelected = {},
                onInfoBottomSheetDismissed = {},
                onScoreSimulatorSelected = {},
                onRepaymentCalculatorSelected = {},
                onCreditReportSelected = {},
                onCreditHubSelected = {}
            )
        )
    }
}
