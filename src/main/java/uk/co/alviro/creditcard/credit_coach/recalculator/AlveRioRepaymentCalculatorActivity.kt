/*
 * Hosts a Compose repayment calculator whose content follows the view model's state LiveData. Each
 * emitted state selects one branch: a full-screen spinner while loading, the calculator screen
 * wired to view model handlers, or closing the activity on exit. Any other screen state draws
 * nothing inside the theme.
 */
package uk.co.alviro.creditcard.credit_coach.recalculator

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.credit_coach.models.AlveRioCalculatorState
import uk.co.alviro.creditcard.credit_coach.models.AlveRioCalculatorState.ScreenState
import uk.co.alviro.creditcard.credit_coach.ui.screens.AlveRioRepaymentCalculatorScreen
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class AlveRioRepaymentCalculatorActivity : ViewModelActivity() {

    /**
     * Created lazily through the factory supplied by ViewModelActivity, so the first state read
     * inside setContent builds it.
     */
    val viewModel: AlveRioCalculatorViewModel by viewModels { viewModelFactory }

    /**
     * Must be assigned before the first composition reads it in ComposableTheme, because reading
     * an unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var theme: ThemeColors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Until the LiveData emits, a default AlveRioCalculatorState drives the first
            // frame.
            val state by viewModel.getStateLiveData().observeAsState(AlveRioCalculatorState())
            ComposableTheme(theme = theme) {
                when (state.screenState) {
                    ScreenState.LOADING -> FullScreenLoadingSpinner()
                    ScreenState.REPAYMENT_ACTIVITY -> AlveRioRepaymentCalculatorScreen(
                        state,
                        { finish() },
                        viewModel::onLearnMore,
                        viewModel::onSliderValueChange,
                        viewModel::onManualPaymentAmountEntry,
                        viewModel::onManualEndDateEntry,
                        viewModel::onSliderValueChange,
                        viewModel::dismissDialog,
                        viewModel::onDismissErrorDialog,
                        viewModel::clearSliderValueChanging,
                        viewModel::onToggleMode
                    )
                    // EXIT renders no UI, and finish() runs while this branch is being composed.
                    ScreenState.EXIT -> finish()
                    else -> Unit
                }
            }
        }
    }
}
