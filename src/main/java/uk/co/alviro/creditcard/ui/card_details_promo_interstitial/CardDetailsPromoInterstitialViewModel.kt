/*
 * Carries the interstitial's actions: storing that it was seen, and the two exits, either home
 * through the navigator or to the card tab of the main tabs screen.
 */
package uk.co.alviro.creditcard.ui.card_details_promo_interstitial

import android.content.Context
import analytics.Analytics
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.ui.main.MainTabsActivity

class CardDetailsPromoInterstitialViewModel(
    private val database: LocalCardDataStore,
    private val navigator: AppNavigator,
    private val analytics: Analytics
) : BaseViewModel() {

    fun navigateToHome(context: Context) {
        navigator.navigateTo(context, AppNavigator.Destination.HOME_ACTIVITY)
    }

    fun openCardTab(context: Context) {
        // Only the view-now exit logs an analytics event; navigateToHome records none.
        analytics.trackEvent("card_details_interstitial", "view_now")
        MainTabsActivity.startWithTab(context, MainTab.KEY_TAB_CARD, null)
    }

    fun markSeen() {
        // Writes true through setFirstRun on the local card store.
        database.setFirstRun(true)
    }
}
