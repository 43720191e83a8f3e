/*
 * Assembles the dashboard screen. It owns the modal bottom sheet state and passes it to
 * DashboardBottomSheetEffect, which opens or closes the sheet from the settings flag. The top bar,
 * a divider and the scrolling body sit inside the sheet layout. Each field of the callback bundle
 * is routed to the matching parameter of either the body or the sheet.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.backgroundSecondary
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState

@Composable
@OptIn(ExperimentalMaterialApi::class)
internal fun AlveRioDashboardScreen(
    state: AlveRioScreenState,
    callback: AlveRioDashboardScreenCallback,
    modifier: Modifier = Modifier,
) {
    // The sheet starts hidden, and a confirmValueChange that accepts every value means no drag or
    // tap on the sheet is ever vetoed.
    val bottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true }
    )

    DashboardBottomSheetEffect(
        state = state,
        bottomSheet = bottomSheet,
    )

    // The sheet content receives the same state object the effect drives, plus the dismiss
    // callback.
    ModalBottomSheetLayout(
        sheetState = bottomSheet,
        sheetContent = {
            ComposablesAlveRioBottomSheet(
                bottomSheetState = bottomSheet,
                actionOnDismiss = callback.onInfoBottomSheetDismissed,
            )
        }
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(space = 24.dp),
        ) {

            AlveRioDashboardScreenNewDayTopAppBar()
            Divider(
                color = backgroundSecondary,
                thickness = 1.dp
            )

            DashboardScrollableContent(
                state = state,
                onViewFAQs = callback.onViewFAQsSelected,
                onLearnMore = callback.onLearnMoreSelected,
                onRegisterUser = callback.onRegisterUserSelected,
                onCreditReportSelected = callback.onCreditReportSelected,
                onScoreSimulatorSelected = callback.onScoreSimulatorSelected,
                onRepaymentCalculatorSelected = callback.onRepaymentCalculatorSelected,
                onCreditHubSelected = callback.onCreditHubSelected,
                modifier = modifier
                    .fillMaxSize()
                    .padding(top = 16.dp)
                    .verticalScroll(rememberScrollState())
            )
        }
    }
}
