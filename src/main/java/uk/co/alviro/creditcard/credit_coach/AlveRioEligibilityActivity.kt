/*
 * Picks this screen's content from the eligibility state its view model publishes, observed as
 * LiveData inside Compose. Pending or Error forward to the interstitial and Loading forwards to
 * the dashboard; each passes on the launch intent's extras and then finishes. Ineligible finishes
 * without navigating. Any other state draws AlveRioEligibilityScreen, whose retry and dismiss
 * callbacks go back to the view model and so produce new states for this same branch.
 */
package uk.co.alviro.creditcard.credit_coach

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.summary.AlveRioEligibilityViewModel
import uk.co.alviro.creditcard.credit_coach.ui.screens.AlveRioEligibilityScreen
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class AlveRioEligibilityActivity : ViewModelActivity() {
    /**
     * Read when setContent first composes, so it must be assigned before then or the lateinit
     * access throws.
     */
    lateinit var theme: ThemeColors

    /**
     * Created lazily on first access with the base class's factory and kept across configuration
     * changes.
     */
    private val viewModel: AlveRioEligibilityViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Until the LiveData emits, a default AlveRioScreenState decides which branch
            // renders first.
            val uiState by viewModel.getScreenState().observeAsState(AlveRioScreenState())
            ComposableTheme(theme) {
                when (uiState.alveRioEligibilityState) {
                    // Both states share one LaunchedEffect call site, so moving between Pending
                    // and Error does not relaunch the navigation.
                    AlveRioScreenState.AlveRioEligibilityState.Pending, AlveRioScreenState.AlveRioEligibilityState.Error -> {
                        // This navigation runs once when this state enters composition.
                        LaunchedEffect(Unit) {
                            navigator.navigateTo(
                                this@AlveRioEligibilityActivity,
                                AppNavigator.Destination.CREDIT_COACH_INTERSTITIAL_ACTIVITY,
                                Bundle().apply {
                                    // With no extras the bundle stays empty; otherwise the
                                    // destination gets every extra of the launch intent.
                                    intent.extras?.let(::putAll)
                                }
                            )
                            // Ends this activity once navigateTo returns, so it is not kept behind
                            // the destination.
                            finish()
                        }
                    }
                    AlveRioScreenState.AlveRioEligibilityState.Loading -> {
                        LaunchedEffect(Unit) {
                            navigator.navigateTo(
                                this@AlveRioEligibilityActivity,
                                AppNavigator.Destination.CREDIT_COACH_DASHBOARD,
                                Bundle().apply {
                                    intent.extras?.let(::putAll)
                                }
                            )
                            finish()
                        }
                    }
                    // Called directly during composition rather than in an effect, so it runs
                    // again on each recomposition while the state is Ineligible.
                    AlveRioScreenState.AlveRioEligibilityState.Ineligible -> finish()
                    else -> {
                        AlveRioEligibilityScreen(
                            state = uiState,
                            onTryAgainAction = viewModel::checkAlveRioEligibility,
                            onErrorDialogueDismiss = viewModel::setStateIdle
                        )
                    }
                }
            }
        }
    }
}
