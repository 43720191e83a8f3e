/*
 * Hosts the interest-relief screens in Compose: onCreate gets an InterestReliefViewModel and
 * renders the nav host inside ComposableTheme with the view model's observed LiveData state. Each
 * action the nav host raises is a lambda that calls a view model method, passing this activity to
 * navigateHome and openWebView.
 */
package uk.co.alviro.creditcard.interest_relief

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.livedata.observeAsState
import state.InterestReliefState
import uk.co.alviro.creditcard.interest_relief.composables.navigation.InterestReliefNavHost
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class InterestReliefActivity : InterestReliefHiltActivity() {

    /**
     * Must be assigned before the content first composes, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var theme: ThemeColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The viewModels() delegate creates the view model lazily, scoped to this activity, so it
        // survives configuration changes.
        val viewModel: InterestReliefViewModel by viewModels()

        setContent {
            ComposableTheme(theme = theme) {
                // Until the view model's LiveData emits, the nav host receives a default
                // InterestReliefState.
                InterestReliefNavHost(
                    state = viewModel.state.observeAsState(
                        InterestReliefState()
                    ).value,
                    loadStatusAction = {
                        viewModel.checkInterestReliefOfferStatus()
                    },
                    clearStateAction = { viewModel.resetStatus() },
                    dismissAction = { viewModel.navigateHome(this) },
                    optInAction = { viewModel.optIn() },
                    openWebView = { url: String, title: String -> viewModel.openWebView(url, title, this) },
                    logScreen = { screenName -> viewModel.trackScreen(screenName) }
                )
            }
        }
    }

    override fun isInjectionEnabled() = false
}
