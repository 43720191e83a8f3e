/*
 * Binds the e-mail confirmation screen to CallSignEmailConfirmationViewModel. The view model's
 * state drives the field text, the button's enabled flag and navigation, and field edits and
 * clicks go back to it. When the state's action asks for the next screen, the route clears it and
 * calls onContinue. On first composition it asks the view model to show the help text.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.callsign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import callsign.CallSignManager
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.feature_authentication_compose.callsign.model.CallSignEmailConfirmationState
import uk.co.alviro.creditcard.feature_authentication_compose.ui.composables.AuthenticationHeaderComposable
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton

/**
 * Asks for the e-mail address that confirms the call sign. The call-sign service's own view sits
 * above the field; continue is enabled once the address is valid.
 */
@Composable
fun CallSignEmailConfirmationRoute(
    callSignManager: CallSignManager,
    onContinue: () -> Unit,
) {
    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so its state outlives
    // recomposition.
    val viewModel: CallSignEmailConfirmationViewModel = hiltViewModel()
    // Reading state through by makes every state change recompose the route.
    val state by viewModel.state
    val context = LocalContext.current

    // The action is cleared before navigating, so it is handled once.
    if (state.action == CallSignEmailConfirmationState.Action.NavigateToNextScreen) {
        // The check runs during composition rather than in an effect, so it fires on the first
        // recomposition after the view model sets the action.
        viewModel.resetState()
        onContinue()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        AuthenticationHeaderComposable(
            title = stringResource(R.string.auth_callsign_title),
            logoContentDescription = state.brandLogoContentDescription,
        )
        // The inner column scrolls while the header stays fixed; the padding comes after
        // verticalScroll, so it scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.auth_callsign_message),
                style = MaterialTheme.typography.body1,
            )
            // The factory runs only when the view is first created, so createPermissionView is
            // called once while the route stays in composition; the empty lambda means this screen
            // ignores that view's callback.
            AndroidView(factory = { callSignManager.createPermissionView(it) {} })
            // The testTag lets UI tests find the field; every keystroke goes to onEmailChanged and
            // comes back as state.email.
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("email"),
                value = state.email,
                onValueChange = viewModel::onEmailChanged,
                label = { Text(stringResource(R.string.auth_callsign_email_label)) },
                singleLine = true,
            )
            // The button stays disabled while isLoading is true, even for a valid address, so a
            // second continue is blocked while a request runs.
            PrimaryButton(
                stringResource(R.string.auth_callsign_continue),
                viewModel::onContinueClicked,
                enabled = state.ctaEnabled && !state.isLoading,
            )
            // The context is read during composition because the click lambda cannot read
            // LocalContext itself.
            HyperlinkButton(
                stringResource(R.string.auth_callsign_more_help),
                { viewModel.openMoreHelp(context) },
            )
        }
    }

    // Keyed on Unit, the effect runs once when the route enters composition and not on
    // recomposition; leaving composition and coming back runs it again.
    LaunchedEffect(Unit) {
        viewModel.showHelpText()
    }
}
