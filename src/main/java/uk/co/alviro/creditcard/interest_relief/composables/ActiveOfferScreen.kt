/*
 * Shows a full-screen white page for an active offer. A scrolling column holds an image, a title,
 * a body and a footer, and a fixed button below it calls dismissAction. The inner column takes the
 * remaining height through weight, so the button stays in view however long the text is. Back
 * presses are swallowed, so leaving the screen depends on what the caller does in dismissAction.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import resources.R
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

@Composable
fun ActiveOfferScreen(dismissAction: () -> Unit) {
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxSize()
    ) {
        // Back presses are consumed and ignored on this screen
        BackHandler {}
        // weight(1f, true) gives this column all the height left after the button column is
        // measured, and verticalScroll lets its content exceed that height without pushing the
        // button off screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image has a null contentDescription, so accessibility services treat it as
            // decorative and skip it.
            Image(
                painter = painterResource(id = R.drawable.offer_image),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 8.dp, end = 8.dp, top = 48.dp, bottom = 16.dp
                    )
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(id = R.string.offer_title),
                modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = stringResource(id = R.string.offer_body),
                modifier = Modifier.padding(vertical = 10.dp, horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = stringResource(id = R.string.offer_footer),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
        ) {
            // dismissAction is passed straight through as the click handler, so this composable
            // makes no state change of its own.
            PrimaryButton(
                text = stringResource(id = R.string.offer_button),
                onClick = dismissAction
            )
        }
    }
}

/**
 * Renders the screen at design time with a no-op dismiss action.
 */
@Preview
@Composable
fun ActiveOfferScreenPreview() {
    ActiveOfferScreen(dismissAction = {})
}
