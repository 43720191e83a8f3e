/*
 * Draws the transactions screen from two LiveData streams of the view model. The UI state picks
 * the content: an error dialog, an empty-state message or the transaction list. The loading flag
 * drives a pull-to-refresh indicator drawn on top of that content. Pulling down calls retryLoad.
 * The dialog's buttons call back into the view model, so a new state arrives and the screen
 * redraws.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import typography.bodyTextStyle

import uk.co.alviro.creditcard.feature_transactions.TransactionsColors
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel.UiState as ScreenState
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds
import uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions.TransactionsList
import uk.co.alviro.library_compose_widgets.composables.dialogs.ConfirmationDialog

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TransactionListScreen(viewModel: TransactionsListComposeViewModel) {

    // With no initial value, observeAsState gives null until the LiveData first emits. Null falls
    // to the else branch, so nothing is drawn until then.
    val uiState: ScreenState? by viewModel.uiState.observeAsState()

    val loadingState: Boolean? by viewModel.loading.observeAsState()

    // Refreshing is true only when loading is exactly true, so a null flag counts as not
    // refreshing. The lambda runs when the user completes a pull gesture.
    val state = rememberPullRefreshState(loadingState == true, { viewModel.retryLoad() })

    Box(modifier = Modifier
        .pullRefresh(state)
        .fillMaxSize()
        .background(colorResource(TransactionsColors.screenBackground))) {

        // Error is compared by equality, while the other two branches use type checks because
        // their states carry data.
        when (uiState) {

            ScreenState.Error -> {
                ConfirmationDialog(
                    title = stringResource(TransactionsStringIds.errorDialogTitle),
                    body = stringResource(TransactionsStringIds.errorDialogMessage),
                    positiveButtonText = stringResource(TransactionsStringIds.errorDialogButton1),
                    negativeButtonText = stringResource(TransactionsStringIds.errorDialogCancel),
                    onPositiveButton = viewModel::loadUnStatementedTransactions,
                    onNegativeButton = viewModel::loadEmptyScreenState
                )
            }

            is ScreenState.EmptyTransactionsScreen -> {
                // The explicit cast is needed because a delegated property cannot be smart-cast,
                // even after the is check.
                Text(
                    text = (uiState as ScreenState.EmptyTransactionsScreen).errorMsg,
                    color = colorResource(TransactionsColors.emptyStateText),
                    style = bodyTextStyle,
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                )
            }

            is ScreenState.Success -> {
                TransactionsList(
                    viewModel = viewModel,
                    list = (uiState as ScreenState.Success).list
                )
            }

            else -> {
            }
        }

        // The indicator appears only once loading has emitted. It is placed last in the Box so it
        // sits above the content.
        loadingState?.let {
            PullRefreshIndicator(
                it,
                state,
                modifier = Modifier.align(Alignment.TopCenter).testTag("pullToRefresh"),
                contentColor = colorResource(TransactionsColors.refreshIndicator),
                scale = true
            )
        }
    }
}
