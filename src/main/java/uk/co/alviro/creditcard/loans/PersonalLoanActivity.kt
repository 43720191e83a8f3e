/*
 * Shows the personal loan flow in Compose and picks what to display from the view model's screen
 * state: the eligibility screen, the not-eligible screen, or leaving the flow to open the loan
 * URL. onCreate passes the "preselected_for_offer" extra to the view model, then observes its
 * screenState LiveData, so each state change causes a recomposition that takes a new branch.
 * Continue calls loadPersonalLoanData, whose result drives the next branch. Every close path goes
 * through dismissWithButton, which tracks the click, finishes this activity and navigates home.
 */
package uk.co.alviro.creditcard.loans

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.alviro.creditcard.core.utils.openExternalBrowser
import uk.co.alviro.creditcard.core.utils.postDelayed2
import uk.co.alviro.creditcard.loans.composables.NotEligibleForALoanScreen
import uk.co.alviro.creditcard.loans.composables.PersonalLoanScreen
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

@AndroidEntryPoint
class PersonalLoanActivity : PersonalLoanHiltActivity() {

    val viewModel: PersonalLoanViewModel by viewModels()

    @Inject
    lateinit var theme: ThemeColors

    override fun isInjectionEnabled() = false

    companion object

    private fun dismissWithButton(name: String) {
        viewModel.trackButtonClick(name)
        finish()
        navigator.navigateTo(this, AppNavigator.Destination.HOME_ACTIVITY)
        // Applies the enter and exit animations to the home navigation started just above.
        overridePendingTransition(R.anim.transition_enter, R.anim.transition_exit)
    }

    override fun onBackPressed() {
        // Home is opened first, then the press goes to the dispatcher so any registered callbacks
        // or the default back handling still run.
        navigator.navigateTo(this, AppNavigator.Destination.HOME_ACTIVITY)
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle and a missing key both give false.
        viewModel.setPreselected(intent.extras?.getBoolean("preselected_for_offer") ?: false)
        setContent {
            ComposableTheme(theme) {
                // The default state is shown only until the LiveData delivers its value, which the
                // view model always sets at construction.
                val screenState by viewModel.screenState.observeAsState(PersonalLoanScreenState())
                when (screenState.screenState) {
                    // On success the activity closes and, only when personalLoanData is present,
                    // the loan URL opens through postDelayed2 after a delay of 500; with null data
                    // the flow just closes.
                    ScreenState.SUCCESS_SCREEN -> {
                        dismissWithButton("close")
                        screenState.personalLoanData?.let {
                            postDelayed2({
                                openExternalBrowser(it.url)
                            }, 500)
                        }
                    }

                    ScreenState.NO_VALID_OFFER -> {
                        // The close button is tracked as "not_eligible_close", separate from the
                        // ordinary "close".
                        NotEligibleForALoanScreen(
                            isAqua = screenState.isAqua,
                            tapCloseAction = { dismissWithButton("not_eligible_close") },
                            navigateToAlveRio = { viewModel.openAlveRio(this@PersonalLoanActivity) }
                        )
                        viewModel.trackScreenView("personal_loan_not_eligible")
                    }

                    else -> {
                        // Every other state, including INITIALISATION, LOADING and ERROR_SCREEN,
                        // renders PersonalLoanScreen with the whole state; dismissing its alert
                        // resets the state to INITIALISATION so Continue can be tried again.
                        PersonalLoanScreen(
                            state = screenState,
                            onContinueAction = {
                                viewModel.loadPersonalLoanData()
                            },
                            onCloseAction = {
                                dismissWithButton("close")
                            },
                            onDismissAlertAction = {
                                viewModel.resetState()
                            }
                        )
                        viewModel.trackScreenView("personal_loan_eligibility")
                    }
                }
            }
        }
    }
}
