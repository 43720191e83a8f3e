/*
 * Defines the fixed set of navigation destinations for the transactions feature; each object
 * carries the route string that the nav graph registers and navigates to.
 */
package uk.co.alviro.creditcard.feature_transactions.navigation

sealed class ScreenRoute(val routeName: String) {
    object LoadingTransactionsRoute : ScreenRoute("loading_transactions_screen")
    object TransactionsRoute : ScreenRoute("transactions_screen")
    object NoTransactionsRoute : ScreenRoute("no_transactions_screen")
    object ErrorTransactionsRoute : ScreenRoute("error_transactions_screen")
    object TransactionDetailsRoute : ScreenRoute("transaction_details_screen")
    object TransactionsFilterRoute : ScreenRoute("transactions_filter_screen")
}
