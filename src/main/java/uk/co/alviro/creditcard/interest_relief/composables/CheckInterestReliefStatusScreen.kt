/*
 * Turns one interest relief state snapshot into either a full-screen spinner or exactly one
 * callback chosen by status and error. The caller owns the state and the callbacks.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import state.InterestReliefState

import uk.co.alviro.creditcard.interest_relief.model.InterestReliefStatus
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner

/**
 * Actions run in effects keyed on status and error, so they fire once per change of that
 * state; unlisted statuses show an empty box.
 */
@Composable
fun CheckInterestReliefStatusScreen(
        state: InterestReliefState,
        loadStatusAction: () -> Unit,
        viewOfferAction: () -> Unit,
        showInvalidAction: () -> Unit,
        showInitiatedAction: () -> Unit,
        showAcceptedAction: () -> Unit,
        showErrorAction: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Swallow back presses while this screen is shown
        BackHandler { }
        when {
            // Loading is checked first, so no callback fires while a request is in flight.
            state.isLoading -> FullScreenLoadingSpinner(0f)
            // INITIALISED is tested before the error check, so an INITIALISED state carrying an
            // error triggers another load rather than the error action.
            state.status == InterestReliefStatus.INITIALISED  -> LaunchedEffect(state.status, state.error) { loadStatusAction() }
            // A non-null error outranks the remaining statuses, so AVAILABLE with an error calls
            // showErrorAction instead of viewOfferAction.
            state.error != null -> LaunchedEffect(state.status, state.error) { showErrorAction() }
            state.status == InterestReliefStatus.AVAILABLE -> LaunchedEffect(state.status, state.error) { viewOfferAction() }
            state.status == InterestReliefStatus.INVALID -> LaunchedEffect(state.status, state.error) { showInvalidAction() }
            state.status == InterestReliefStatus.INITIATED -> LaunchedEffect(state.status, state.error) { showInitiatedAction() }
            state.status == InterestReliefStatus.ACCEPTED -> LaunchedEffect(state.status, state.error) { showAcceptedAction() }
        }
    }
}
