/*
 * Draws a centred summary card for one transaction: a round 60dp logo, then the amount,
 * description and date, each shown only when present. The logo is loaded from a remote URL through
 * Coil when one is given; otherwise a local icon chosen from the category and amount sign is used.
 * The whole column is read by screen readers as one combined sentence, replacing what its children
 * would announce.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.material.Text

import coil.compose.AsyncImage

import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds
import app.transactions.ui.TransactionFilterUtils

@Composable
fun TransactionStatusCard(
    merchantName: String,
    logoUrl: String?,
    amount: String?,
    description: String?,
    date: String?,
    category: TransactionCategory,
    isTxnAmountNegative: Boolean? = false
) {
    // Builds the spoken label from the raw parameters; for example, "£99.99", "Coffee" and "16
    // September" give "£99.99 Coffee on 16 September".
    val txnStatusCardVoiceOver = "$amount $description on $date"

    // clearAndSetSemantics drops the children's own semantics, so the logo descriptions and the
    // three texts are not announced separately, only the combined label.
    Column(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = txnStatusCardVoiceOver
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shared by both logo branches so the placeholder icon and the remote image get the same
        // 60dp circular size, centring and shadow.
        val logoModifier = Modifier
            .clip(CircleShape)
            .width(60.dp)
            .height(60.dp)
            .align(Alignment.CenterHorizontally)
            .shadow(16.dp, clip = true)

        // A null or empty URL falls back to a drawable resource picked from the category and the
        // sign flag, which may be null because that parameter is nullable.
        if (logoUrl.isNullOrEmpty()) {
            Image(
                painter = painterResource(TransactionFilterUtils.categoryIconRes(category, isTxnAmountNegative)),
                contentDescription = stringResource(id = TransactionsStringIds.merchantLogoContentDescription),
                modifier = logoModifier,
                contentScale = ContentScale.Crop
            )
        } else {
            // The remote branch passes merchantName as a format argument to the same string
            // resource, while the fallback branch passes none.
            AsyncImage(
                model = logoUrl,
                contentDescription = stringResource(id = TransactionsStringIds.merchantLogoContentDescription, merchantName),
                modifier = logoModifier,
                contentScale = ContentScale.Crop
            )
        }


        // The amount row is skipped entirely when amount is null or empty, so its 8dp top and
        // bottom padding disappears with it.
        if (!amount.isNullOrEmpty()) {
            Text(
                text = amount,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 8.dp),
                color = Color.Unspecified,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        }


        // The description has no padding of its own; its spacing comes from the amount above and
        // the date below.
        if (!description.isNullOrEmpty()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = description,
                color = Color.Unspecified,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        }


        // The 16dp bottom padding here ends the card, so when the date is absent the card ends
        // without that gap.
        if (!date.isNullOrEmpty()) {
            Text(
                text = date,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 16.dp),
                color = Color.Unspecified,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        }
    }
}

/**
 * Preview with sample values; isTxnAmountNegative keeps its default of false.
 */
@Preview
@Composable
fun previewTransactionStatusCard() {
    TransactionStatusCard(
        merchantName = "Sample Store",
        logoUrl = "https://i.imgur.com/jvPwRze.png",
        amount = "£99.99",
        description = "This is a short description",
        date = "16 September, 6:21pm",
        category = TransactionCategory.TRANSACTION
    )
}
