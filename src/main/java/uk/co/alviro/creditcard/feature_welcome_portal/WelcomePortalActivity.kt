/*
 * Hosts the welcome portal's Compose navigation graph and turns view-model events into screen
 * launches, a move to the main tab, or a process exit. onCreate sets the content, registers three
 * result launchers, then subscribes to the view model's events. For each click event, the
 * navigator gets a small ActivityLauncher wrapper that forwards the intent to the matching
 * registered launcher. A RESULT_OK from that screen then reaches the view model as a completion
 * call.
 */
package uk.co.alviro.creditcard.feature_welcome_portal

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.core.os.bundleOf
import launcher.ActivityLauncher
import common.origin.DirectDebitOrigin
import kotlin.system.exitProcess
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.feature_welcome_portal.ui.navigation.SetUpNavGraph
import uk.co.alviro.creditcard.navigation.AppNavigator

class WelcomePortalActivity : ViewModelActivity() {

    private val viewModel: WelcomePortalViewModel by viewModels { viewModelFactory }

    private lateinit var eStatementsLauncher: ActivityResultLauncher<Intent>

    private lateinit var directDebitLauncher: ActivityResultLauncher<Intent>

    private lateinit var cardActivationLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // checkAccountDetails runs inside the composable lambda, so it is called on first
        // composition and again whenever this block recomposes.
        setContent {
            MaterialTheme {
                SetUpNavGraph(
                    viewModel,
                    { viewModel.addToWallet(this@WelcomePortalActivity) },
                )
            }
            viewModel.checkAccountDetails()
        }
        // The launchers are registered in onCreate because androidx requires registration before
        // the activity is started; any result code other than RESULT_OK is ignored.
        eStatementsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onStatementCompleted()
            }
        }
        directDebitLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onDirectDebitCompleted()
            }
        }
        cardActivationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.onCardActivationCompleted()
            }
        }

        // The observer is attached only after all three lateinit launchers are assigned, so an
        // event handled now cannot reach an uninitialised field.
        setupViewModel()
    }

    private fun setupViewModel() {
        // Observing with the activity as lifecycle owner means events are handled only while the
        // activity is at least started.
        viewModel.eventLive.observe(this) {
            when (it) {
                is WelcomePortalViewModel.WelcomeEvent.EStatementClick -> {
                    // The wrapper routes whatever intent it receives to eStatementsLauncher, so
                    // the outcome lands in the callback registered in onCreate.
                    navigator.navigateForResult(
                        activity = this,
                        destination = AppNavigator.Destination.E_STATEMENT_ACTIVITY,
                        launcher = EStatementLauncher(this),
                    )
                    // Called right after the launch so the slide animation applies to that
                    // transition.
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                }
                is WelcomePortalViewModel.WelcomeEvent.DirectDebitClick -> {
                    // The dd_origin extra carries the Welcome origin value to the direct debit
                    // screen.
                    navigator.navigateForResult(
                        activity = this,
                        destination = AppNavigator.Destination.DIRECT_DEBIT_ACTIVITY,
                        bundle = bundleOf(
                            "dd_origin" to DirectDebitOrigin.Welcome.value,
                        ),
                        launcher = DirectDebitLauncher(this),
                    )
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                }
                is WelcomePortalViewModel.WelcomeEvent.CardActivationClick -> {
                    navigator.navigateForResult(
                        activity = this,
                        destination = AppNavigator.Destination.CARD_ACTIVATION_ACTIVITY,
                        launcher = CardActivationLauncher(this),
                    )
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                }
                is WelcomePortalViewModel.WelcomeEvent.StatementClick -> {
                    // A StatementClick event ends the app rather than opening a screen.
                    exitApp()
                }
                is WelcomePortalViewModel.WelcomeEvent.FinishClick -> {
                    navigateToMainTab()
                }
            }
        }
    }

    private fun navigateToMainTab() {
        // The is_opening_from_log_in flag is set to true for this route into the main tab.
        navigator.navigateTo(
            context = this,
            destination = AppNavigator.Destination.MAIN_TAB_LAUNCH_FROM_LOGIN_ACTIVITY,
            bundle = bundleOf("is_opening_from_log_in" to true),
        )
        // Finishing removes the portal from the back stack, so Back from the main tab does not
        // return here.
        finish()
    }

    private fun exitApp() {
        // Any exception thrown before the process exits is logged instead of propagating.
        try {
            finish()
            exitProcess(0)
        } catch (exception: java.lang.Exception) {
            logger.logError(exception)
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model is notified on every resume, including when a launched screen closes and
        // this activity returns.
        viewModel.onResume()
    }

    /**
     * Holds the activity and reads the launcher field only when launch is called, so that field
     * needs to be set only by then.
     */
    private class EStatementLauncher(
        private val activity: WelcomePortalActivity,
    ) : ActivityLauncher {
        override fun launch(intent: Intent) {
            activity.eStatementsLauncher.launch(intent)
        }
    }

    private class DirectDebitLauncher(
        private val activity: WelcomePortalActivity,
    ) : ActivityLauncher {
        override fun launch(intent: Intent) {
            activity.directDebitLauncher.launch(intent)
        }
    }

    private class CardActivationLauncher(
        private val activity: WelcomePortalActivity,
    ) : ActivityLauncher {
        override fun launch(intent: Intent) {
            activity.cardActivationLauncher.launch(intent)
        }
    }
}
