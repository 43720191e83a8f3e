/*
 * Renders a vertically scrollable status panel whose image, title and message all switch on one
 * Boolean, which picks between success and error drawable and string resources. The image and text
 * are centred horizontally and separated by dimension-resource spacing. The title and message sit
 * in an inner column with merged semantics, so they form one accessibility node. Two previews
 * render each state with the default modifier.
 */
package uk.co.alviro.creditcard.feature_card_name_options.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import typography.bodyTextStyle
import typography.TextStyles.title as titleTextStyle
import uk.co.alviro.creditcard.feature_card_name_options.R

/**
 * Shows a success or failure status with an image, a title and a message.
 *
 * @param isSuccess Whether to show the success or failure state.
 */
@Composable
fun StatusCard(
    isSuccess: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before verticalScroll, so its size constraints hold, and
    // the content scrolls when it is taller than that space.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        // The content description switches on the same flag as the drawable, so the spoken label
        // always matches the icon shown.
        Image(
            painter = painterResource(
                if (isSuccess) R.drawable.ic_status_success else R.drawable.ic_status_error
            ),
            contentDescription = if (isSuccess) "Success" else "Error",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )

        // This gap is set only by a dimension resource, so changing the resource changes the
        // spacing for both states.
        Spacer(
            modifier = Modifier.height(
                dimensionResource(
                    R.dimen.status_card_image_spacing
                )
            )
        )

        // Title and message are read out together by accessibility services
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) {}
        ) {
            // The bottom padding on the title is the only space between the title and the message.
            Text(
                text = stringResource(
                    if (isSuccess) R.string.status_success_title else R.string.status_error_title
                ),
                style = titleTextStyle,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        bottom = dimensionResource(
                            R.dimen.status_card_title_bottom_padding
                        )
                    )
            )

            // The align modifier centres only the text box, so TextAlign.Center is what centres
            // each line of a message that wraps.
            Text(
                text = stringResource(
                    if (isSuccess) R.string.status_success_message else R.string.status_error_message
                ),
                style = bodyTextStyle,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            )
        }
    }

}

/**
 * Success state preview.
 */
@Preview
@Composable
fun PreviewStatusCardSuccess() {
    // Only isSuccess differs between the two previews.
    StatusCard(
        isSuccess = true
    )
}

/**
 * Failure state preview.
 */
@Preview
@Composable
fun PreviewStatusCardFailure() {
    StatusCard(
        isSuccess = false
    )
}
