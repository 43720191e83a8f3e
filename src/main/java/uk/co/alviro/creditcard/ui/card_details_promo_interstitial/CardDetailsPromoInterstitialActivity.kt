/*
 * Shows the card-details promo interstitial in Compose, themed with the injected colours, and
 * records it as seen each time it is created. Both buttons finish the activity first and then pass
 * it, as a context, to the view model to navigate onward.
 */
package uk.co.alviro.creditcard.ui.card_details_promo_interstitial

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.alviro.creditcard.ui.card_details_promo_interstitial.composables.CardDetailsPromoScreen
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

@AndroidEntryPoint
class CardDetailsPromoInterstitialActivity() : CardDetailsPromoInterstitialHiltActivity() {

    override fun isInjectionEnabled(): Boolean = false

    @Inject
    lateinit var theme: ThemeColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel: CardDetailsPromoInterstitialViewModel by viewModels()
        // Runs on every onCreate, including recreation after a configuration change, because
        // savedInstanceState is not checked.
        viewModel.markSeen()
        setContent {
            ComposableTheme(theme) {
                // finish() only schedules teardown, so the activity is still usable as the context
                // for the navigation call that follows it.
                CardDetailsPromoScreen(
                    onViewNowClick = {
                        finish()
                        viewModel.openCardTab(this@CardDetailsPromoInterstitialActivity)
                    },
                    onContinueClick = {
                        finish()
                        viewModel.navigateToHome(this@CardDetailsPromoInterstitialActivity)
                    }
                )

            }
        }
    }
}
