/*
 * Runs the direct debit flow as a single Compose activity, where the view model's screen state
 * alone decides what is shown. onCreate passes the launch origin to the view model, then observes
 * its state LiveData and, for each ScreenState, either draws one screen or ends the activity.
 * Screen callbacks call back into the view model, which emits a new state and so changes the
 * screen. The flow's own exits go through finishCompleted (RESULT_OK) or finishCancelled
 * (RESULT_CANCELED), and system back is handed to the view model instead of closing the activity.
 */
package uk.co.alviro.creditcard.direct_debit.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import common.origin.DirectDebitOrigin.Unknown
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.alviro.creditcard.direct_debit.screens.DDAccountDetailsScreen
import uk.co.alviro.creditcard.direct_debit.screens.DDBoostedPaymentScreen
import uk.co.alviro.creditcard.direct_debit.screens.DDRequestedPaymentScreen
import uk.co.alviro.creditcard.direct_debit.screens.DDSetupScreen
import uk.co.alviro.creditcard.direct_debit.screens.DDSuccessNoticeScreen
import uk.co.alviro.creditcard.direct_debit.screens.DDSuccessScreen
import uk.co.alviro.creditcard.direct_debit.screens.DDConfirmDetailsScreen
import uk.co.alviro.creditcard.direct_debit.screens.DDStatementBalanceScreen
import uk.co.alviro.creditcard.direct_debit.screens.DDFixedPlusScreen
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

/**
 * Activities that launch this one pass where the flow was started from in the "dd_origin" extra.
 */
@AndroidEntryPoint
class DirectDebitActivity : DirectDebitActivityHiltBase(){
    override fun isInjectionEnabled(): Boolean = false
    /**
     * Scoped to this activity by the viewModels delegate, so the same instance and its state
     * survive configuration changes.
     */
    internal val viewModel: DirectDebitViewModel by viewModels()

    /**
     * Declared lateinit, so reading it before injection throws; the only read here is inside
     * setContent, which runs after super.onCreate.
     */
    @Inject
    lateinit var theme: ThemeColors

    /**
     * Tells the view model before setting RESULT_OK and finishing, so the launching activity
     * receives success. Reached from the continue buttons of both success screens and directly
     * when the state becomes InitialStateFour.
     */
    private fun finishCompleted() {
        //report success to the launching activity
        viewModel.onContinueClicked()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Sets RESULT_CANCELED without calling the view model. Reached from the setup screen's back
     * action and when the state becomes InitialStateThree.
     */
    private fun finishCancelled() {
        //report cancellation to the launching activity
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * super is not called, so pressing back never finishes the activity here; it only asks the
     * view model to move back, and the screen then follows whatever state it emits.
     */
    override fun onBackPressed(){
        viewModel.goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras and a missing key both fall back to the name of the Unknown origin, so
        // the view model always gets a non-null string. For example, a launch with no extras
        // passes Unknown.name.
        val DDOrigin = intent.extras?.getString("dd_origin") ?: Unknown.name
        viewModel.setDdOrigin(DDOrigin)
        setContent {
            // Until the LiveData first emits, a default DirectDebitScreenState() is used. Each
            // later emission recomposes this block and can switch the branch below.
            val state by viewModel.state.observeAsState(DirectDebitScreenState())
            ComposableTheme(theme){
                // Branches that call finish draw no UI; every other branch draws exactly one
                // screen.
                when(state.screenState) {
                    DirectDebitScreenState.ScreenState.InitialStateFive -> {
                        // Unlike the later screens, this screen's back action cancels the whole
                        // flow instead of calling goBack.
                        DDSetupScreen(
                            state = state,
                            onTypeSelected = { viewModel.onTypeSelected(it) },
                            onBackAction = { finishCancelled() },
                            onContractualMinimumLearnMore = viewModel::onShowContractualMinimumLearnMore,
                            onGuaranteeLearnMore = viewModel::onGuaranteeLearnMore,
                            onDialogueDismiss = viewModel::dismissDialogues,
                            onRetryFetchData = viewModel::fetchData
                        )
                    }

                    DirectDebitScreenState.ScreenState.BoostedState -> {
                        DDBoostedPaymentScreen(
                            state = state,
                            onBoostedPaymentLearnMore = viewModel::onShowBoostedPaymentLearnMore,
                            onConsentChecked = viewModel::onConsentChecked,
                            onDialogueDismiss = viewModel::dismissDialogues,
                            onContinueAction = viewModel::goNext,
                            onBackAction = viewModel::goBack
                        )
                    }

                    DirectDebitScreenState.ScreenState.StatementState -> {
                        DDStatementBalanceScreen(
                            state = state,
                            onConsentChecked = viewModel::onConsentChecked,
                            onContinueAction = viewModel::goNext,
                            onBackAction = viewModel::goBack,
                        )
                    }

                    DirectDebitScreenState.ScreenState.FixedState -> {
                        DDFixedPlusScreen(
                            state = state,
                            onConsentChecked = viewModel::onConsentChecked,
                            onRecommendedPaymentLearnMore = viewModel::onRecommendedLearnMore,
                            onAmountChanged = viewModel::onAmountChanged,
                            onDone = viewModel::onDone,
                            onDialogueDismiss = viewModel::dismissDialogues,
                            onContinueAction = viewModel::goNext,
                            onBackAction = viewModel::goBack
                        )
                    }

                    DirectDebitScreenState.ScreenState.RequestedState -> {
                        DDRequestedPaymentScreen(
                            state = state,
                            onContractualMinimumLearnMore = viewModel::onShowContractualMinimumLearnMore,
                            onDialogueDismiss = viewModel::dismissDialogues,
                            onConsentChecked = viewModel::onConsentChecked,
                            onContinueAction = viewModel::goNext,
                            onBackAction = viewModel::goBack
                        )
                    }

                    DirectDebitScreenState.ScreenState.InitialStateOne -> {
                        // Continue and try again call two separate view model methods,
                        // initialSetUp and retrySetUp.
                        DDConfirmDetailsScreen(
                            state = state,
                            onContinueAction = viewModel::initialSetUp,
                            onTryAgainAction = viewModel::retrySetUp,
                            onBackAction = viewModel::goBack,
                            onGuaranteeLearnMore = viewModel::onGuaranteeLearnMore,
                            onDialogueDismiss = viewModel::dismissDialogues,
                        )
                    }

                    DirectDebitScreenState.ScreenState.InitialStateTwo -> {
                        // Sort code and account number edits reach the view model as they are
                        // typed. Continue asks it to validate the account, and retry repeats that
                        // validation.
                        DDAccountDetailsScreen(
                            state = state,
                            onSortCodeChanged = viewModel::onSortCodeChanged,
                            onAccountNumberChanged = viewModel::onAccountNumberChanged,
                            onDialogueDismiss = viewModel::dismissDialogues,
                            onContinueAction = viewModel::validateAccount,
                            onRetryAction = viewModel::retryValidate,
                            onBackAction = viewModel::goBack,
                        )
                    }

                    DirectDebitScreenState.ScreenState.InitialStateThree -> {
                        // Runs during composition, so reaching this state ends the activity as
                        // cancelled without showing a screen.
                        finishCancelled()
                    }

                    DirectDebitScreenState.ScreenState.InitialStateFour -> {
                        // Also runs during composition: reaching this state reports success and
                        // finishes with nothing drawn.
                        finishCompleted()
                    }

                    DirectDebitScreenState.ScreenState.InitialStateSix -> {
                        // Both success screens complete the flow only when the user taps continue,
                        // unlike InitialStateFour, which completes it at once.
                        DDSuccessScreen(onContinueAction = ::finishCompleted)
                    }
                    DirectDebitScreenState.ScreenState.InitialStateSeven -> {
                        DDSuccessNoticeScreen(onContinueAction = ::finishCompleted)
                    }
                }
            }
        }
    }
}
