/*
 * Hosts the card activation screen, where a Compose UI renders state observed from
 * CardActivationViewModel and passes input, retry, back and dismiss events to it. Creating the
 * activity asks the view model to load cards. Pressing activate has the view model launch a
 * passcode flow through a result launcher, and only a RESULT_OK return calls activateCard.
 */
package uk.co.alviro.creditcard.mycard.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import uk.co.alviro.creditcard.mycard.composables.CardActivationScreenState
import uk.co.alviro.creditcard.mycard.composables.CardActivationGeneralScreen
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme

@AndroidEntryPoint
internal class CardActivationActivity : BaseHiltMyCardActivity() {
    override fun isInjectionEnabled(): Boolean
        = false

    private val viewModel: CardActivationViewModel by viewModels()

    // Activates the card once the launched flow returns successfully.
    private val activationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.activateCard()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // A default CardActivationScreenState is shown until the LiveData has a value.
            val screenState by viewModel.state.observeAsState(CardActivationScreenState())

            ComposableTheme(theme = viewModel.theme) {
                CardActivationGeneralScreen(
                    onBackAction = { onBackPressedDispatcher.onBackPressed() },
                    screenState = screenState,
                    onInputChanged = { viewModel.onCardNumberChanged(it) },
                    onActivatePressed = { viewModel.launchPasscode(this, activationLauncher) },
                    onDismissAction = { viewModel.completeActivation(this) },
                    retryAction = { viewModel.clearCardNumber() }
                )
            }
        }

        // This runs on every onCreate, so cards are loaded again when the activity is recreated.
        viewModel.loadCardsToActivate()
    }
}
