/*
 * Shows one transaction's details as a white card with rounded corners, holding up to four
 * label/value rows: card number, reference number, post date and carbon emissions. Each row
 * appears only when its source string is non-null and non-empty, so a transaction with none of
 * them gives an empty card. Every row is drawn through TextThatFits with the same label and value
 * styling, and each row is followed by a thin divider, including the last row shown. The only
 * interaction is the carbon row's info icon, which calls the supplied callback.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import theme.blackDC
import theme.grey6F747A

import transactions.TransactionDetailsModelUI

import uk.co.alviro.creditcard.feature_transactions.TransactionsDrawables
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds
import uk.co.alviro.library_compose_widgets.composables.other.TextThatFits

/**
 * The callback is invoked only from the carbon row's info icon, so it never fires when the cO2Kg
 * value is null or empty.
 */
@Composable
fun TransactionDetailCard(transactionUidModel: TransactionDetailsModelUI, onCarbonCalculatedDataClick : () -> Unit) {
    // Clip comes before background so the white fill is drawn inside the 10dp rounded shape; with
    // the order reversed, the background would paint square corners.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
    ) {

        // Both enrichedData and cardNumber may be null, and takeIf turns an empty string into null
        // too, so null and "" both skip the row instead of showing a label with a blank value.
        transactionUidModel.enrichedData?.cardNumber?.takeIf { it.isNotEmpty() }?.let {
            // The card number is displayed exactly as stored, with no masking or formatting
            // applied here.
            TextThatFits(stringResource(TransactionsStringIds.cardNumberLabel),
                it,
                labelStyle = MaterialTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
                valueStyle = MaterialTheme.typography.subtitle1.copy(
                    color = grey6F747A,
                ),
                containerModifier = Modifier
                    .semantics(mergeDescendants = true) {
                        // Merge labels into one for voice over when double tap
                    }
                    .padding(16.dp),
            )

            // The divider is full width and 0.5dp high and sits inside the row's block, so it
            // disappears together with its row and never leaves a dangling line for a skipped
            // field.
            Divider(color = blackDC, modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp))
        }

        // run makes the reference string this inside the block, so the same value feeds both the
        // spoken text and the displayed value.
        transactionUidModel.statementTransaction.refNo?.takeIf { it.isNotEmpty() }?.run {

            // The reference is formatted into a resource sentence ahead of time, because the
            // semantics block below needs a ready string.
            val accessibilityText = stringResource(
                TransactionsStringIds.referenceNumberAccessibility,
                this
            )

            // Unlike the other rows, clearAndSetSemantics drops the label and value semantics of
            // the children, so a screen reader announces only accessibilityText, not the raw label
            // and number.
            TextThatFits(
                stringResource(TransactionsStringIds.referenceNumberLabel),
                this,
                labelStyle = MaterialTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
                valueStyle = MaterialTheme.typography.subtitle1.copy(
                    color = grey6F747A,
                ),
                containerModifier = Modifier
                    .clearAndSetSemantics {
                        // Read the row as a single description for voice over
                        contentDescription = accessibilityText
                    }
                    .padding(16.dp),
            )

            Divider(color = blackDC, modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp))
        }

        // postDateText is read without a safe call; only the empty check decides whether this row
        // shows.
        transactionUidModel.postDateText.takeIf { it.isNotEmpty() }?.let {

            TextThatFits(stringResource(TransactionsStringIds.postDateLabel),
                it,
                labelStyle = MaterialTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
                valueStyle = MaterialTheme.typography.subtitle1.copy(
                    color = grey6F747A,
                ),
                containerModifier = Modifier
                    .semantics(mergeDescendants = true) {
                        // Merge labels into one for voice over when double tap
                    }
                    .padding(16.dp),
            )

            Divider(color = blackDC, modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp))
        }

        // The raw cO2Kg string is not parsed or rounded; a value such as "1.25" is inserted as it
        // is into the carbonEmissionsValue resource.
        transactionUidModel.statementTransaction.cO2Kg?.takeIf { it.isNotEmpty() }?.let { newCo2Kg ->

            stringResource(TransactionsStringIds.carbonEmissionsTitle)
            // Only the trailing icon is clickable, not the whole row. The click label gives screen
            // readers an action name for it, and the value text is built by formatting the raw
            // cO2Kg string into a resource.
            TextThatFits(stringResource(TransactionsStringIds.carbonEmissionsLabel),
                stringResource(TransactionsStringIds.carbonEmissionsValue, newCo2Kg),
                labelStyle = MaterialTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
                valueStyle = MaterialTheme.typography.subtitle1.copy(
                    color = grey6F747A,
                ),
                containerModifier = Modifier
                    .semantics(mergeDescendants = true) {
                        // Merge labels into one for voice over when double tap
                    }
                    .padding(16.dp),
                iconLabel = TransactionsDrawables.carbonInfoIcon,
                iconLabelModifier = Modifier.clickable(
                    onClickLabel = stringResource(TransactionsStringIds.carbonInfoClickLabel)
                ) { onCarbonCalculatedDataClick.invoke() }
            )

            // This divider follows the carbon row even when it is the last row, so the card always
            // ends with a line below its final shown row.
            Divider(color = blackDC, modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp))
        }
    }
}
