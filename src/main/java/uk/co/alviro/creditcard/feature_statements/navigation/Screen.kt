/*
 * Lists each statements destination as a sealed subtype, whose route string is the key the nav
 * graph registers and navigates with.
 */
package uk.co.alviro.creditcard.feature_statements.navigation

sealed class Screen(val route: String) {
    object LoadingStatementScreen : Screen("loading_statement_screen")
    object StatementScreen : Screen("statement_screen")
    object NoStatementScreen : Screen("no_statement_screen")
    object ErrorStatementScreen : Screen("error_statement_screen")
    object StatementDetailsScreen : Screen("statement_details_screen")
}
