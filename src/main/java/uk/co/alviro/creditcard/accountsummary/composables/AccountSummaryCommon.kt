/*
 * Lays the account summary screen over a full-size box and, when a refresh fails, shows an error
 * dialog on top of it. Every callback is passed straight through to the screen. The dialog's text
 * depends on the state's error: a Connection error gets a title and a message, and any other
 * non-null error gets a title with an empty message. Dismissing the dialog is local UI state that
 * resets when the refresh-error flag or the error changes, so a new failure shows the dialog
 * again.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.model.ActionNotification
import uk.co.alviro.creditcard.accountsummary.AccountSummaryStyles
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.library_compose_widgets.composables.dialogs.ErrorDialog

@Composable
fun AccountSummaryCommon(
    state: AccountSummaryState,
    onTransactionClick: (StatementTransaction) -> Unit,
    scrollToBannerAction: (Int) -> Unit,
    onBannerClick: (String, ActionNotification) -> Unit,
    onDismissBannerNotification: (String) -> Unit,
    onCardArtClick: () -> Unit,
    onBalanceInfoClick: () -> Unit,
    onPayInfoClick: () -> Unit,
    onBrimeDexButtonClick: () -> Unit,
    onShowMore: () -> Unit,
    onPullRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box stacks the dialog above the screen, and the caller's modifier applies only to this
    // outer container.
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The arguments are positional and in a different order from this function's parameters,
        // with dismiss before scroll and transaction click after banner click, so any change to
        // AccountSummaryScreen's parameter order must be matched here.
        AccountSummaryScreen(
            state,
            onDismissBannerNotification,
            scrollToBannerAction,
            onBannerClick,
            onTransactionClick,
            onCardArtClick,
            onBalanceInfoClick,
            onPayInfoClick,
            onBrimeDexButtonClick,
            onShowMore,
            onPullRefresh
        )
        // Keyed on both values, so after a dismissal, a change to either value, such as a
        // different apiError object, recreates the flag as false. Because this is remember and not
        // rememberSaveable, the flag is also lost on configuration changes.
        var refreshErrorDismissed by remember(state.showRefreshError, state.apiError) { mutableStateOf(false) }
        if (state.showRefreshError && !refreshErrorDismissed) {
            when {
                // Connection is checked first because it also satisfies the non-null branch.
                // Swapping the branches would show the generic dialog for connection failures.
                state.apiError is Connection -> {
                    ErrorDialog(
                        title = stringResource(AccountSummaryStyles.connectionErrorTitle),
                        message = stringResource(AccountSummaryStyles.connectionErrorMessage),
                        onDismiss = { refreshErrorDismissed = true }
                    )
                }

                // The when has no else, so a null apiError shows no dialog even when
                // showRefreshError is true.
                state.apiError != null -> {
                    ErrorDialog(
                        title = stringResource(AccountSummaryStyles.refreshErrorTitle),
                        message = "",
                        onDismiss = { refreshErrorDismissed = true }
                    )
                }
            }
        }
    }
}

/**
 * Each preview passes no-op callbacks, so only the sample state differs between them.
 */
@Preview
@Composable
fun normalPreview() {
    MaterialTheme {
        AccountSummaryCommon(
            state = AccountSummaryScreenPreviewParameterProvider.normal(),
            onTransactionClick = {},
            scrollToBannerAction = {},
            onBannerClick = { _, _ -> },
            onDismissBannerNotification = {},
            onCardArtClick = {},
            onBalanceInfoClick = {},
            onPayInfoClick = {},
            onBrimeDexButtonClick = {},
            onShowMore = {},
            onPullRefresh = {}
        )
    }
}

/**
 * Uses the offline sample state.
 */
@Preview
@Composable
fun noInternetPreview() {
    MaterialTheme {
        AccountSummaryCommon(
            state = AccountSummaryScreenPreviewParameterProvider.offline(),
            onTransactionClick = {},
            scrollToBannerAction = {},
            onBannerClick = { _, _ -> },
            onDismissBannerNotification = {},
            onCardArtClick = {},
            onBalanceInfoClick = {},
            onPayInfoClick = {},
            onBrimeDexButtonClick = {},
            onShowMore = {},
            onPullRefresh = {}
        )
    }
}

/**
 * Uses the error sample state.
 */
@Preview
@Composable
fun errorPreview() {
    MaterialTheme {
        AccountSummaryCommon(
            state = AccountSummaryScreenPreviewParameterProvider.error(),
            onTransactionClick = {},
            scrollToBannerAction = {},
            onBannerClick = { _, _ -> },
            onDismissBannerNotification = {},
            onCardArtClick = {},
            onBalanceInfoClick = {},
            onPayInfoClick = {},
            onBrimeDexButtonClick = {},
            onShowMore = {},
            onPullRefresh = {}
        )
    }
}
