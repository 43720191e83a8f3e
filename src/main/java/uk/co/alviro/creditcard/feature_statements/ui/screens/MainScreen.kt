/*
 * Chooses what the statements feature shows from the view model's navigation LiveData.
 * observeAsState turns the LiveData into Compose state, so each new value triggers recomposition.
 * The when block then picks StatementsScreen or NoStatementScreen by the state's type, passing
 * view model flags as parameters and view model methods as callbacks.
 */
package uk.co.alviro.creditcard.feature_statements.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState

import app.statement2.OnSuccessStatement as StatementsUiState

import uk.co.alviro.creditcard.feature_statements.StatementsViewModel

/**
 * Main screen that handles navigation based on LiveData state
 */
@Composable
fun ScreenNavigation(statementsViewModel: StatementsViewModel) {
    // Until the LiveData delivers a value, OnSuccessEmpty is used, so the first frame shows the
    // reduced StatementsScreen below rather than nothing.
    val navigationState by statementsViewModel.getNavigationEventsLive().observeAsState(initial = StatementsUiState.OnSuccessEmpty)

    // Binding the value to a local val lets the branches smart-cast it and read state.map, which a
    // delegated property does not allow; state types not listed fall through to else and render
    // nothing.
    when (val state = navigationState) {
        is StatementsUiState.OnSuccessEmpty -> {
            // Only the archive-loading flag is passed, so every other StatementsScreen parameter
            // keeps its default.
            StatementsScreen(
                isArchiveLoading = statementsViewModel.isArchiveLoading
            )
        }
        is StatementsUiState.OnSuccessBlank -> {
            // The no-statement content is shown with no retry callback supplied.
            NoStatementScreen(
                showNoStatementScreen = true
            )
        }
        is StatementsUiState.OnSuccessStatementList -> {
            // Passes the statement map with the address-lookup flags; showLoader is the inverse of
            // isContentVisible, so isContentVisible false gives showLoader true.
            StatementsScreen(
                statementMap = state.map,
                loadOlderStatement = statementsViewModel::onStatementClick,
                onFindArchiveClicked = statementsViewModel::loadStatementDates,
                isArchiveLoading = statementsViewModel.isArchiveLoading,
                olderStatementLoading = statementsViewModel.isOlderLoading,
                onfindOlderClicked = statementsViewModel::showOlderStatements,
                archiveVisible = statementsViewModel.isArchiveVisible,
                showLoader = !statementsViewModel.isContentVisible,
                isVerifyAddress = statementsViewModel.isPageLoading,
                isAddressLookupLoading = statementsViewModel.isLoading,
                onOtherAddressClicked = statementsViewModel::onMissingStatementLinkClick
            )
        }
        is StatementsUiState.OnSuccessStatementOlderList -> {
            // Same as the list branch, except that the address flags are fixed to false and
            // oldMonthVisible is set to true.
            StatementsScreen(
                statementMap = state.map,
                loadOlderStatement = statementsViewModel::onStatementClick,
                onFindArchiveClicked = statementsViewModel::loadStatementDates,
                isArchiveLoading = statementsViewModel.isArchiveLoading,
                olderStatementLoading = statementsViewModel.isOlderLoading,
                onfindOlderClicked = statementsViewModel::showOlderStatements,
                archiveVisible = statementsViewModel.isArchiveVisible,
                showLoader = !statementsViewModel.isContentVisible,
                isVerifyAddress = false,
                isAddressLookupLoading = false,
                onOtherAddressClicked = statementsViewModel::onMissingStatementLinkClick,
                oldMonthVisible = true
            )
        }
        is StatementsUiState.OnSuccessNone -> {
            // Passes false for the no-statement flag; the positive button calls loadStatementDates
            // again, the same method wired to onFindArchiveClicked in the list branches.
            NoStatementScreen(
                showNoStatementScreen = false,
                onErrorPositiveButton = {
                    statementsViewModel.loadStatementDates()
                }
            )
        }
        else -> Unit
    }
}
