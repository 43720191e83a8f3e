/*
 * Shows a full-screen, vertically scrolling explanation of boosted payments: a close button, a
 * title, body text, a gray worked-example table and a footer, with every string taken from
 * resources. The only state is the scroll position. Closing is left to the caller, because the
 * close button just invokes onDismiss and nothing here hides the screen. The preview at the end
 * renders it with a no-op callback.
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
import androidx.compose.ui.unit.sp
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.payments.R

/**
 * Callers must remove this composable from composition themselves when onDismiss fires; otherwise
 * a tap on the close icon leaves the screen unchanged.
 */
@Composable
fun BoostedPaymentLearnMoreDialog(
    onDismiss: () -> Unit
)
{
    // Remembered so the scroll offset survives recomposition; without the verticalScroll that uses
    // it, content taller than the screen would be clipped.
    val scrollState = rememberScrollState()

    // The background comes before verticalScroll, so the white fills the whole viewport rather
    // than only the scrolled content.
    Column (
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(scrollState)
    ) {
        // Placed first in the column, so it sits at the top-left above the title and scrolls away
        // with the rest of the content.
        IconButton (
            onClick = onDismiss,
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }

        Text(
            text = stringResource(R.string.boosted_payment_learn_more_title),
            modifier = Modifier
                .padding(all = 16.dp),
            fontSize = 24.sp
        )

        Text(
            text = stringResource(R.string.boosted_payment_learn_more_body),
            color = ColorTokens.materialBlue,
            modifier = Modifier
                .padding(horizontal = 16.dp),
            fontSize = 14.sp,
            letterSpacing = 0.02.sp,
            lineHeight = 20.sp
        )

        // Modifier order matters here: the first padding adds a 16dp gap above that stays white,
        // then the gray background is drawn, and the second padding insets the rows by 16dp inside
        // the gray.
        Column (
            modifier = Modifier
                .padding(top = 16.dp)
                .background(color = ColorTokens.mediumGray)
                .padding(all = 16.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.boosted_payment_example_title),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // In this row and each row below, the Spacer with weight 1f takes all leftover width,
            // which pushes the value text to the right edge while the label stays left.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ) {
                Text(
                    text = stringResource(R.string.boosted_payment_example_column_label),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(Modifier.weight(1f))

                Text (
                    text = stringResource(R.string.boosted_payment_example_column_value),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // The thick 2dp rule divides the header from the example entries; the thinner 0.5dp
            // rule further down divides the entries from the summary rows.
            Divider(
                modifier = Modifier
                    .padding(top = 10.dp),
                color = Color.Black,
                thickness = 2.dp
            )

            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ) {
                Text(
                    text = stringResource(R.string.boosted_payment_example_first_label),
                    fontSize = 13.sp
                )

                Spacer(Modifier.weight(1f))

                Text (
                    text = stringResource(R.string.boosted_payment_example_first_value),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ) {
                Text(
                    text = stringResource(R.string.boosted_payment_example_second_label),
                    fontSize = 13.sp
                )

                Spacer(Modifier.weight(1f))

                Text (
                    text = stringResource(R.string.boosted_payment_example_second_value),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Divider(
                modifier = Modifier
                    .padding(top = 10.dp),
                color = Color.Black,
                thickness = 0.5.dp
            )

            // Reuses the header's column label and value strings, but without bold weight, so it
            // reads as an ordinary row under the thin divider.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ) {
                Text(
                    text = stringResource(R.string.boosted_payment_example_column_label),
                    fontSize = 13.sp
                )

                Spacer(Modifier.weight(1f))

                Text (
                    text = stringResource(R.string.boosted_payment_example_column_value),
                    fontSize = 13.sp
                )
            }

            // Label and value are both bold, which sets the total apart from the plain row above
            // it.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ) {
                Text(
                    text = stringResource(R.string.boosted_payment_example_total_label),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(Modifier.weight(1f))

                Text (
                    text = stringResource(R.string.boosted_payment_example_total_value),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Its padding on all sides leaves a 16dp margin under the last line when the content is
        // scrolled to the end.
        Text(
            text = stringResource(R.string.boosted_payment_learn_more_footer),
            color = ColorTokens.materialBlue,
            modifier = Modifier
                .padding(all = 16.dp),
            fontSize = 14.sp,
            letterSpacing = 0.02.sp,
            lineHeight = 20.sp
        )
    }
}

/**
 * Passes an empty onDismiss, so tapping the close icon in the preview has no effect.
 */
@Preview
@Composable
fun BoostedDialogPreview()
{
    BoostedPaymentLearnMoreDialog (
        onDismiss = { }
    )
}
