/*
 * Shows a one-off interstitial and then hands the user on to another screen. onCreate reads the
 * intent extras and passes the interstitial type and the entry-point flags to the view model. It
 * then renders from the view model's screen state. The Continue and Skip actions go back to the
 * view model, and the state it sets next decides the route: the credit coach dashboard, or home
 * (or the More tab). Each route finishes this activity.
 */
package uk.co.alviro.creditcard.credit_coach

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.content.ContextCompat
import javax.inject.Inject
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.summary.AlveRioViewModelCompose
import uk.co.alviro.creditcard.credit_coach.ui.screens.AlveRioInterstitialScreen
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class AlveRioInterstitialActivity : ViewModelActivity() {
    /**
     * Created lazily on first access with the factory from ViewModelActivity, and kept across
     * configuration changes.
     */
    private val viewModel: AlveRioViewModelCompose by viewModels { viewModelFactory }

    @Inject
    lateinit var theme: ThemeColors

    companion object

    private fun navigateToHome(isOpenedFromMyAccount: Boolean, isOpenedFromMoreMenu: Boolean) {
        // A missing extras bundle or key counts as not a deeplink, and a deeplink overrides both
        // entry-point flags below.
        val isDeeplink = intent.extras?.getBoolean("KEY_CC_DEEPLINK") ?: false
        // For example, opened from the More menu with no deeplink gives TAB_MORE. The same flag
        // with a deeplink falls back to HOME_ACTIVITY.
        val destination = when {
            isOpenedFromMoreMenu && !isDeeplink -> AppNavigator.Destination.TAB_MORE
            else -> AppNavigator.Destination.HOME_ACTIVITY
        }
        // Extras are attached only for a non-deeplink My Account entry. Every other case passes
        // null.
        val extras = when {
            isOpenedFromMyAccount && !isDeeplink -> Bundle().apply {
                putBoolean("MY_ACCOUNT", true)
                putBoolean("is_opening_from_log_in", true)
            }

            else -> null
        }
        navigator.navigateTo(this, destination, extras, this)
        finish()
    }

    private fun navigateToDashboard(isOpenedFromMyAccount: Boolean, isOpenedFromMoreMenu: Boolean) {
        val destination = AppNavigator.Destination.CREDIT_COACH_DASHBOARD
        // Unlike navigateToHome, all three flags are always forwarded as they are, so the
        // dashboard can work out the return route itself.
        val extras = Bundle().apply {
            putBoolean("MY_ACCOUNT", isOpenedFromMyAccount)
            putBoolean("MORE_MENU", isOpenedFromMoreMenu)
            putBoolean("KEY_CC_DEEPLINK", intent.extras?.getBoolean("KEY_CC_DEEPLINK") ?: false)
        }
        navigator.navigateTo(this, destination, extras)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val vm = viewModel

        // getBoolean gives false for an absent key, but null when the intent carries no extras at
        // all. That is why these arguments can be null.
        vm.setupScreen(
            type = AlveRioScreenState.InterstitialType.findByName(intent.extras?.getString("INTERSTITIAL_TYPE")),
            isOpenedFromMyAccount = intent.extras?.getBoolean("MY_ACCOUNT"),
            iconAppName = applicationInfo.loadLabel(packageManager).toString(),
            icon = ContextCompat.getDrawable(this, uk.co.alviro.creditcard.credit_coach.R.drawable.ic_4_dots_correct),
            isOpenedFromMoreMenu = intent.extras?.getBoolean("MORE_MENU")
        )

        setContent {
            // The default state is rendered until the LiveData delivers its first value.
            val state by viewModel.screenState.observeAsState(initial = AlveRioScreenState())

            ComposableTheme(theme = theme) {
                when (state.interstitialScreenState) {
                    AlveRioScreenState.InterstitialState.INTERSTITIAL_SCREEN -> {
                        AlveRioInterstitialScreen(
                            state = state,
                            onContinueAction = { viewModel.onContinueAction() },
                            onSkipForNowAction = { viewModel.onSkipForNowAction() },
                        )
                    }

                    AlveRioScreenState.InterstitialState.DASHBOARD_SCREEN -> {
                        // Called once when this state enters composition.
                        // finish() closes this screen after the hand-off.
                        LaunchedEffect(Unit) {
                            navigateToDashboard(
                                isOpenedFromMyAccount = state.isOpenedFromMyAccount,
                                isOpenedFromMoreMenu = state.isOpenedFromMoreMenu,
                            )
                        }
                    }

                    AlveRioScreenState.InterstitialState.EXIT_INTERSTITIAL_SCREEN -> {
                        // The spinner covers the screen while navigation and finish() are under
                        // way.
                        FullScreenLoadingSpinner()
                        // The Unit key makes this run once each time the branch enters
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            navigateToHome(
                                isOpenedFromMyAccount = state.isOpenedFromMyAccount,
                                isOpenedFromMoreMenu = state.isOpenedFromMoreMenu,
                            )
                        }
                    }

                    // Nothing is drawn before setupScreen has chosen a state.
                    AlveRioScreenState.InterstitialState.INITIAL -> {}
                }
            }
        }
    }
}
