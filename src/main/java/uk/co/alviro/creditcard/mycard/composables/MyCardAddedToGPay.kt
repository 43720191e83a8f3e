/*
 * Builds a white, vertically scrolling confirmation screen: a header icon, a main image, two lines
 * of text, a footer image and a primary button, all centred horizontally. The caller supplies the
 * card name shown in the second text and the action run by the button. No state is kept here
 * beyond the scroll position.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.R
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

/**
 * The card name only feeds the sub text's format argument, and onDismissAction is the only
 * callback, passed straight to the button's onClick.
 */
@Composable
fun MyCardAddedToGpay(
    cardDisplayName: String,
    onDismissAction: () -> Unit
) {
    // Fills the width and scrolls, so the content stays reachable when the screen is too short to
    // show it all.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(color = Color.White)
    ) {

        // Takes the remaining height so the button stays below the content
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .weight(1f)
                .background(color = Color.White)
        ) {

            // A null contentDescription marks each image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.added_to_gpay_header_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(36.dp)
            )

            Image(
                painter = painterResource(id = R.drawable.added_to_gpay_main_image),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .size(80.dp)
            )


            Text(
                text = stringResource(R.string.adde_to_gpay_main_text),
                modifier = Modifier.padding(top = 24.dp),
                fontWeight = FontWeight.Normal,
                fontSize = 18.sp
            )
            // stringResource substitutes cardDisplayName into the format placeholder, for example
            // "Aqua Card" from the preview. Centring plus the 16dp side padding lets long names
            // wrap evenly.
            Text(
                text = stringResource(R.string.adde_to_gpay_sub_text, cardDisplayName),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                modifier = Modifier.padding(top = 16.dp, end = 16.dp, start = 16.dp),
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp
            )

            Image(
                painter = painterResource(id = R.drawable.added_to_gpay_footer_image),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .size(80.dp)
            )
        }

        // Placed after the inner column, so the button is drawn below the footer image. Clicking
        // it only calls onDismissAction, with no other effect here.
        PrimaryButton(
            text = stringResource(id = R.string.mycards_gpay_button),
            onClick = onDismissAction
        )
        }
}

@Composable
@Preview
internal fun AddedToGPayPreview() {
    // The empty trailing lambda makes the button do nothing in the preview.
    MyCardAddedToGpay(cardDisplayName = "Aqua Card") {}
}
