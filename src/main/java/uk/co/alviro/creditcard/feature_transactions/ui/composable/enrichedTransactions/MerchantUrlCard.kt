/*
 * Draws a white, rounded, tappable card that shows a title and a URL through TextThatFits and
 * hands that URL to the caller's onClick when tapped. The caller decides what to do with the URL;
 * the card only displays it and reports the tap.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.feature_transactions.TransactionsColors
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds
import uk.co.alviro.library_compose_widgets.composables.other.TextThatFits

@Composable
fun MerchantUrlCard(
    cardTitle: String,
    onClick: (String) -> Unit,
    url: String
) {
    // Read from string resources and passed as onClickLabel, so accessibility services can
    // describe the tap action.
    val clickLabel = stringResource(id = TransactionsStringIds.merchantUrlClickLabel)
    // Modifier order matters: clip comes before background so the white fill keeps the rounded
    // corners, and clickable comes before padding so the 16dp padding is also tappable.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .clickable(onClickLabel = clickLabel, onClick = { onClick(url) })
            .padding(16.dp)
            .testTag("merchant url"),

        contentAlignment = Alignment.Center
    ) {
        // Both styles use body1 and differ only in the colour resource they apply.
        TextThatFits(
            label = cardTitle,
            value = url,
            labelStyle = MaterialTheme.typography.body1.copy(colorResource(TransactionsColors.merchantUrlPrimaryText)),
            valueStyle = MaterialTheme.typography.body1.copy(colorResource(TransactionsColors.merchantUrlSecondaryText)),
        )
    }
}

@Preview
@Composable
fun previewMerchantUrlCard() {
    // The empty lambda makes taps do nothing in the preview.
    MerchantUrlCard("View Offer", {}, "https://www.apple.com")
}
