/*
 * Renders a tappable white card with rounded corners and a single row inside it: an optional offer
 * badge on the left, a bold title in the middle and a black-tinted trailing icon on the right, all
 * centred vertically. The whole box takes the tap and passes clickVoiceOverString as the
 * accessibility label for the click action. The preview shows the version with the badge.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.feature_transactions.TransactionsColors
import uk.co.alviro.creditcard.feature_transactions.TransactionsDrawables
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds

@Composable
fun OtherTransactionCard(
    showOffer: Boolean = false,
    cardTitle: String,
    onClick: () -> Unit,
    clickVoiceOverString: String? = ""
) {
    // Clip comes before background so the white fill follows the 10dp corners. Clickable comes
    // before padding so the ripple and touch area cover the full card, including its 16dp inset.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .clickable(
                onClickLabel = clickVoiceOverString,
                onClick = { onClick() }
            )
            .padding(16.dp)

    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When showOffer is false, no badge is composed and the title starts at the card's
            // inner left edge.
            if (showOffer) {
                Column(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    // The badge background is clipped to 8dp corners. The label's padding (10dp at
                    // the sides, 4dp above and below) sets the badge's size around the text.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(colorResource(TransactionsColors.offerBadgeBackground))
                    ) {
                        Text(
                            text = stringResource(TransactionsStringIds.offerLabel),
                            fontSize = 12.sp,
                            color = Color.Black,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 12.sp,
                            modifier = Modifier
                                .padding(start = 10.dp, top = 4.dp, end = 10.dp, bottom = 4.dp)
                        )
                    }
                }
            }
            // weight(1f) gives the title all the width left over after the badge and the icon,
            // which pushes the icon to the right edge. The end padding keeps a 4dp gap before the
            // icon.
            Text(
                text = cardTitle,
                fontSize = 16.sp,
                color = Color.Black,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 20.sp,
                modifier = Modifier
                    .weight(1.0f)
                    .padding(end = 4.dp)
                    .align(Alignment.CenterVertically)
            )
            // The icon is decorative. Its null description and cleared semantics stop screen
            // readers from announcing it apart from the card.
            Image(
                painter = painterResource(TransactionsDrawables.cardTrailingIcon),
                contentDescription = null,
                modifier = Modifier
                    .clearAndSetSemantics { }
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }
    }
}

@Composable
@Preview
fun previewOtherTransactionCard() {
    // The preview turns the badge on and uses a click handler that does nothing.
    OtherTransactionCard(showOffer = true, cardTitle = "View Offer", onClick = {})
}
