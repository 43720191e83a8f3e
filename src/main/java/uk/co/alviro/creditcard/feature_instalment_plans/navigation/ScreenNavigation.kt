package uk.co.alviro.creditcard.feature_instalment_plans.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import uk.co.alviro.creditcard.feature_instalment_plans.InstalmentPlanViewModel
import app.navigation3.Screen as ScreenState

@Composable
fun ScreenNavigation(
    actions: ObsaVexNavActions,
    viewModel: InstalmentPlanViewModel
) {
    val state = viewModel.uiState.observeAsState()
    // The value is null before LiveData emits and falls to else, so nothing navigates. Navigation
    // runs in an effect keyed on the state, so it repeats only when the state changes.
    val screen = state.value
    LaunchedEffect(screen) {
        when (screen) {
            ScreenState.EmptyScreen -> actions.navigateToEmptyScreen()
            ScreenState.ErrorScreen -> actions.navigateToErrorScreen()
            ScreenState.ListScreen -> actions.navigateToListScreen()
            ScreenState.DetailScreen -> actions.navigateToHome()
            is ScreenState.ConfirmScreen -> actions.navigateToConfirm(screen.id)
            is ScreenState.StatusScreen -> actions.navigateToStatus(screen.isPlanCanceled)
            else -> {}
        }
    }
}
