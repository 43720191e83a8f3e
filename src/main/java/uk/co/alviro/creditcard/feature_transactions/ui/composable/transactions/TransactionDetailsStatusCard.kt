/*
 * Renders a transaction summary card as a vertical column: a round category icon, then the amount,
 * status and date as centred text lines. Each text line appears only when its value is non-null
 * and non-empty, and the icon resource is picked by TransactionFilterUtils.categoryIconRes from
 * the category and the negative-amount flag. The whole card is exposed to accessibility services
 * as a single node, with one spoken description built from the three strings.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.android.dataclasses.TransactionCategory
import app.transactions.ui.TransactionFilterUtils
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds

/**
 * Card showing the status of a transaction
 * @param [amount] Amount of transaction
 * @param [status] Current status of transaction
 * @param [date] Date of transaction
 * @param [category] Category of transaction
 * @param [isTxnAmountNegative] [Boolean] variable to determine if transaction amount is negative
 */
@Composable
fun TransactionDetailsStatusCard(
    amount: String? = null,
    status: String? = null,
    date: String? = null,
    category: TransactionCategory,
    isTxnAmountNegative: Boolean? = false
) {
    // The spoken description joins the three strings in a fixed order; with the preview's values
    // it reads as the amount followed by "Completed on 07 SEPTEMBER".
    val txnStatusCardVoiceOver =  "$amount $status on $date"

    // Column with Icon, amount, transaction status and date
    Column(
        modifier = Modifier
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of every child, including the icon's
                // contentDescription and the three Text nodes, so a screen reader announces only
                // this one string for the whole card.
                contentDescription = txnStatusCardVoiceOver
            },
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Image
        Image(
            painter = painterResource(
                id = TransactionFilterUtils.categoryIconRes(
                    category, isTxnAmountNegative
                )
            ),
            contentDescription = stringResource(TransactionsStringIds.categoryIconDescription),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .clip(CircleShape)
                .width(60.dp)
                .height(60.dp)
                .align(Alignment.CenterHorizontally)
                .shadow(16.dp, clip = true)
        )
        // Amount
        amount?.takeIf { it.isNotEmpty() }?.let {
            // The amount is the largest, bold line, and its top padding of 16dp spaces it from the
            // 60dp icon above.
            Text(
                text = it,
                fontSize = 20.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = Color.Black,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
        }

        // Status
        status?.takeIf { it.isNotEmpty() }?.let {
            // The status uses the same non-null, non-empty rule as the amount; it has no top
            // padding, so it sits directly under the amount, or under the icon when the amount is
            // hidden.
            Text(
                text = it,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                color = Color.Black,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Date
        date?.takeIf { it.isNotEmpty() }?.let {
            // The date follows the same rule and style as the status, so a missing date simply
            // leaves the status as the last line.
            Text(
                text = it,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                color = Color.Black,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

}

/**
 * This preview lets the card be viewed in the IDE without any screen or data behind it.
 */
@Preview
@Composable
fun previewTransactionDetailsStatusCard() {
    // isTxnAmountNegative is not passed here, so it keeps its default of false and the icon is
    // chosen for a non-negative amount.
    TransactionDetailsStatusCard(
        amount = "\u00a399.99",
        status = "Completed",
        date = "07 SEPTEMBER",
        category = TransactionCategory.TRANSACTION
    )
}
