/*
 * Refreshes the dashboard only for registered users; otherwise does nothing.
 */
package uk.co.alviro.creditcard.credit_coach.summary

suspend fun updateDashboardAfterTCs(viewModel: AlveRioViewModelCompose, isUserRegistered: Boolean) {
    if (isUserRegistered) viewModel.refreshDashboard()
}
