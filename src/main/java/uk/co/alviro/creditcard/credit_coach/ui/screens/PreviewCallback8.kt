/*
 * Groups the dashboard's eight click handlers into one value, so AlveRioDashboardScreen can route
 * each handler to the body or the bottom sheet.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

internal data class AlveRioDashboardScreenCallback(
    val onViewFAQsSelected: () -> Unit,
    val onLearnMoreSelected: () -> Unit,
    val onRegisterUserSelected: () -> Unit,
    val onInfoBottomSheetDismissed: () -> Unit,
    val onScoreSimulatorSelected: () -> Unit,
    val onRepaymentCalculatorSelected: () -> Unit,
    val onCreditReportSelected: () -> Unit,
    val onCreditHubSelected: () -> Unit,
)
