/*
 * Builds a full-screen, vertically scrolling white panel explaining the contractual minimum, with
 * all its copy taken from string resources. The close button only calls the caller's onDismiss, so
 * the caller decides when the panel is shown or hidden. The only state the composable keeps is its
 * scroll position. An intro text comes first, then a gray summary box that repeats the title and
 * holds two label/value rows split by a heavy divider, then footer text.
 */
package uk.co.alviro.creditcard.payments.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.payments.R

@Composable
fun ContractualMinimumLearnMoreDialog(onDismiss: () -> Unit) {
    // Remembered so the scroll offset survives recomposition; handing it to verticalScroll lets
    // copy taller than the screen scroll instead of being clipped.
    val scrollState = rememberScrollState()

    // Modifier order matters here: fillMaxSize sets the viewport, background paints it white, and
    // verticalScroll then lets the children measure with unbounded height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(scrollState)
    ) {
        // Has no layout modifiers, so it sits at the top-left corner above the title and scrolls
        // away with the rest of the content.
        IconButton(
            onClick = onDismiss
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }

        // Title
        Text(
            text = stringResource(R.string.contractual_minimum_title),
            modifier = Modifier
                .padding(16.dp),
            fontSize = 24.sp
        )

        // Introduction
        Text(
            text = stringResource(R.string.contractual_minimum_description),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = ColorTokens.dark,
            fontSize = 14.sp,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp
        )

        // The top padding comes before the background, so the 16dp gap above the box stays white.
        // The second padding sits inside the gray area and insets the text.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .background(ColorTokens.lightGray)
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.contractual_minimum_title),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ) {
                Text(
                    text = stringResource(R.string.contractual_minimum_first_label),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
                // The weighted Spacer takes all the width the two texts leave, pushing the value
                // to the right edge. This only works because the Row fills the width.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.contractual_minimum_first_value),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Its 10dp top padding matches the second row's top padding, so the line sits 10dp
            // below the first pair and 10dp above the second.
            Divider(
                modifier = Modifier
                    .padding(top = 10.dp),
                color = Color.Black,
                thickness = 2.dp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ) {
                Text(
                    text = stringResource(R.string.contractual_minimum_second_label),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.contractual_minimum_second_value),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Text(
            text = stringResource(R.string.contractual_minimum_footer),
            modifier = Modifier
                .padding(16.dp),
            color = ColorTokens.dark,
            fontSize = 14.sp,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp
        )
    }
}

/**
 * Preview with an empty dismiss lambda, so tapping the close button does nothing here.
 */
@Preview(showBackground = true)
@Composable
fun CMPPreview() {
    ContractualMinimumLearnMoreDialog { }
}
