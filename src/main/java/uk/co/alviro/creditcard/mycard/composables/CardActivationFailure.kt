/*
 * Shows a full-screen card activation failure page with a warning image, a title, a subtitle and
 * one button, all on a white background. The incorrectCardNumber flag decides both which title and
 * subtitle pair is shown and what the button does. The system back gesture always dismisses,
 * whatever the flag.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import resources.DrawableResources
import resources.StringResources
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

@Composable
fun CardActivationFailure(
    incorrectCardNumber: Boolean,
    dismissAction: () -> Unit,
    retryAction: () -> Unit
) {
    // The outer column fills the screen and holds the scrolling content first and the button
    // column second, so the button sits below the text.
    Column (
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        // While this screen is composed, back calls dismissAction even in the incorrect-number
        // case, so back never triggers a retry.
        BackHandler {
            dismissAction()
        }
        // The weight gives this column all the height left after the button column is measured,
        // and the scroll lets long text scroll without pushing the button off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f, fill = true)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // With a null contentDescription, accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(id = DrawableResources.warningMark),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp, 48.dp, 8.dp, 16.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // The title and subtitle are both chosen from the same flag, so they always form a
            // matching pair.
            Text(
                text = stringResource(id = if (incorrectCardNumber) StringResources.cardActivationIncorrectNumberTitle else StringResources.cardActivationFailureTitle),
                modifier = Modifier.padding(16.dp, 8.dp),
                style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = if (incorrectCardNumber) StringResources.cardActivationIncorrectNumberSubtitle else StringResources.cardActivationFailureSubtitle),
                modifier = Modifier.padding(16.dp, 10.dp),
                style = MaterialTheme.typography.subtitle1,
                textAlign = TextAlign.Center
            )
        }
        Column(
            modifier = Modifier
                .padding(20.dp, 8.dp)
        ){
            // The label is the same in both cases and only the handler changes: true calls
            // retryAction, false calls dismissAction.
            PrimaryButton(
                text = stringResource(id = StringResources.anotherCardActivationButtonText),
                onClick = if (incorrectCardNumber) retryAction else dismissAction
            )
        }
    }
}

/**
 * Preview of the generic failure variant, with no-op handlers.
 */
@Preview(showBackground = true)
@Composable
fun CardActivationFailurePreview() {
    CardActivationFailure(
        incorrectCardNumber = false,
        dismissAction = {},
        retryAction = {}
    )
}

/**
 * Preview of the incorrect-number variant, which shows the retry wiring.
 */
@Preview(showBackground = true)
@Composable
fun CardActivationIncorrectNumberPreview() {
    CardActivationFailure(
        incorrectCardNumber = true,
        dismissAction = {},
        retryAction = {}
    )
}
