package uk.co.alviro.creditcard.mycard.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import dagger.hilt.android.AndroidEntryPoint
import uk.co.alviro.creditcard.mycard.composables.CardActivationScreenState
import uk.co.alviro.creditcard.mycard.composables.showCardActivationGeneralScreen
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme

@AndroidEntryPoint
internal class CardActivationActivity : BaseHiltMyCardActivity() {
    override val isInjectionEnabled: Boolean
        get() = false

    private val viewModel: CardActivationViewModel by viewModels()

    // Activates the card once the launched flow returns, whatever its result.
    private val activationLauncher = registerForActivityResult(k.c_2()) {
        viewModel.activateCard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val screenState by viewModel.state.observeAsState(CardActivationScreenState())

            ComposableTheme(theme = viewModel.theme) {
                showCardActivationGeneralScreen(
                    onClose = { onBackPressedDispatcher.onBackPressed() },
                    state = screenState,
                    onCardNumberChanged = { viewModel.onCardNumberChanged(it) },
                    onPasscodeActivation = { viewModel.launchPasscode(this, activationLauncher) },
                    onContactlessActivation = { viewModel.completeActivation(this) },
                    onResetCardNumber = { viewModel.clearCardNumber() }
                )
            }
        }

        viewModel.loadCardsToActivate()
    }
}
