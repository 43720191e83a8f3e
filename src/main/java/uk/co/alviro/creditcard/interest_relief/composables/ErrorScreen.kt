/*
 * Shows a full-screen white connection-error page whose only way out is a retry button that calls
 * the supplied callback. An upper scrolling column holds a centered illustration, a bold title and
 * a message, and a second column below it holds the button. The screen keeps no state: it only
 * draws the page and passes the click on, so the caller decides what retrying does.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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

import uk.co.alviro.creditcard.interest_relief.R

import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

/**
 * dismissAction runs on every retry click, and because back presses are consumed it is the only
 * way this screen reports that the user wants to leave.
 */
@Composable
public fun ErrorScreen(
    dismissAction: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        // Swallows back presses so the screen can only be left through the button
        BackHandler {}
        // Column measures unweighted children first, so the button column gets its natural height
        // and this weighted column takes the height that is left. With fill = true it uses all of
        // that height, which keeps the button pinned to the bottom while long text scrolls above
        // it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it and read only the title and the message.
            Image(
                painter = painterResource(R.drawable.ic_error_pookie),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 48.dp,
                        end = 8.dp,
                        bottom = 16.dp,
                    )
                    .align(Alignment.CenterHorizontally),
            )

            Text(
                text = stringResource(R.string.ir_just_lost_in_cloud_title),
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier
                    .padding(
                        vertical = 8.dp,
                        horizontal = 16.dp,
                    ),
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResource(R.string.ir_content_connection_error_text),
                style = MaterialTheme.typography.body2,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                textAlign = TextAlign.Center,
            )
        }

        Column(
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 8.dp,
                ),
        ) {
            // Retry goes straight to dismissAction with no handling of its own.
            PrimaryButton(
                text = stringResource(R.string.btn_text_retry),
                onClick = dismissAction
            )
        }
    }
}

@Preview
@Composable
public fun ErrorScreenPreview() {
    // The empty lambda lets the preview render with nothing behind the button.
    ErrorScreen {}
}
