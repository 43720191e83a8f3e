/*
 * Hosts the Compose rewards screen. It renders the view model's state and forwards the refresh,
 * back and URL actions to the view model. After setting the content, it starts the first points
 * load. Whenever the content composes with a pending URL navigation in the state, that navigation
 * is handed back to the view model. The system back button and the screen's back action both go
 * home through the view model.
 */
package uk.co.alviro.creditcard.rewards.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import javax.inject.Inject
import uk.co.alviro.creditcard.rewards.composables.PendingNavigation
import uk.co.alviro.creditcard.rewards.composables.RewardsScreen
import uk.co.alviro.creditcard.rewards.composables.RewardsScreenState
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class RewardsActivity : RewardsHiltActivity() {

    @Inject
    lateinit var theme: ThemeColors

    private val viewModel: RewardsViewModel by viewModels()

    public override fun isInjectionEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Starts from a default loading state until the view model publishes one.
            val state by viewModel.uiState.observeAsState(RewardsScreenState())
            ComposableTheme(theme) {
                RewardsScreen(
                    state = state ?: RewardsScreenState(),
                    onRefresh = { viewModel.loadPoints() },
                    onBackAction = { viewModel.navigateHome(this) },
                    openUrlAction = { action -> viewModel.handleAction(action) }
                )
            }
            // Observe side-effect actions
            when (val pending = state?.pendingNavigation) {
                is PendingNavigation.NavigateToUrl -> {
                    viewModel.openInternalWebView(pending, this)
                }
                null -> { /* No-op */ }
            }
        }

        // This load is requested after setContent, so the screen first shows its default loading
        // state.
        viewModel.loadPoints()

        // Back press navigates home
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.navigateHome(this@RewardsActivity)
            }
        })
    }
}
