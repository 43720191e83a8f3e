/*
 * Defines the closed set of navigation destinations, each object carrying the fixed route string a
 * navigation graph can match; because the class is sealed, a when over NavigationRoute can be
 * exhaustive without an else branch.
 */
package uk.co.alviro.creditcard.interest_relief.composables.navigation

sealed class NavigationRoute(val route: String) {
    object CheckingStatusRoute : NavigationRoute("checking_status")
    object DetailsScreenRoute : NavigationRoute("details_screen")
    object TermsAndConditionsScreenRoute : NavigationRoute("terms_and_conditions_screen")
    object ErrorRoute : NavigationRoute("error")
    object ActiveOfferRoute : NavigationRoute("active_offer")
    object PendingRoute : NavigationRoute("pending")
    object InvalidRoute : NavigationRoute("invalid")
}
