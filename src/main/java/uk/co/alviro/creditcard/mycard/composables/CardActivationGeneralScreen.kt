/*
 * Chooses one of three screens from the activation state, checking in order, so cardsActivated
 * wins even if an error is also set, then any error, and otherwise the input screen.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.runtime.Composable

@Composable
fun CardActivationGeneralScreen(
    onBackAction: () -> Unit,
    screenState: CardActivationScreenState,
    onInputChanged: (String) -> Unit,
    onActivatePressed: () -> Unit,
    onDismissAction: () -> Unit,
    retryAction: () -> Unit
) {
    when {
        screenState.cardsActivated -> {
            CardsActivated(
                dismissAction = onDismissAction
            )
        }

        screenState.error != null -> {
            // The incorrect-number variant appears only when the message exactly equals "Invalid
            // card number". Any other message, or a null one, gives the generic failure.
            CardActivationFailure(
                incorrectCardNumber = screenState.error?.message == "Invalid card number",
                dismissAction = onDismissAction,
                retryAction = retryAction
            )
        }

        else -> {
            CardActivationScreen(
                onBackAction = onBackAction,
                screenState = screenState,
                onInputChanged = onInputChanged,
                onActivatePressed = onActivatePressed
            )
        }
    }
}
