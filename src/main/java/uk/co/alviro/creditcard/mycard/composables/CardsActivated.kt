/*
 * Shows a full-screen white confirmation screen with an image, a bold title, a message and one
 * primary button at the bottom. The outer column stacks a scrolling content area over a fixed
 * button area. The system back gesture and the button both end in the same caller-supplied dismiss
 * action, so the caller decides what leaving the screen means.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.mycard.R as MyCardR
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

@Composable
internal fun CardsActivated(dismissAction: () -> Unit) {
    Column(
        Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back presses are consumed while this screen is composed and sent to dismissAction, the
        // same path as the button.
        BackHandler { dismissAction.invoke() }

        // weight(1f) gives this column all the height left after the button column is measured.
        // Scrolling keeps long text inside that space instead of pushing the button off screen.
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = MyCardR.drawable.ic_cards_login),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp, 48.dp, 8.dp, 16.dp)
                    .align(Alignment.CenterHorizontally),
            )
            Text(
                text = stringResource(MyCardR.string.onboarding_success_text),
                modifier = Modifier
                    .padding(16.dp, 8.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.W700)
            )
            Text(
                text = stringResource(MyCardR.string.onboarding_success_message),
                modifier = Modifier
                    .padding(16.dp, 10.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
            )
        }
        Column(
            Modifier
                .padding(20.dp, 8.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The lambda is passed straight through, so a tap behaves exactly like a back press.
            PrimaryButton(
                text = stringResource(id = MyCardR.string.onboarding_go_to_cards_url_button),
                onClick = dismissAction,
            )
        }
    }

}

@Composable
fun CardsActivatedPreview() {
    // A no-op lambda lets the screen render with nothing happening on back or tap.
    CardsActivated(dismissAction = {})
}
