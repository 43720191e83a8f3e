/*
 * Names two navigation destinations by fixed route strings.
 */
package uk.co.alviro.creditcard.mycard.composables

/**
 * Sealed, so a when over these routes needs no else branch.
 */
sealed class ScreenRoute(val route: String) {
    object CardDetailsRoute : ScreenRoute("card_details")
    object MyCardRoute : ScreenRoute("my_card")
}
