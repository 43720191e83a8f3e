/*
 * Renders a white column of labelled transaction details, reading each value from the given
 * TransactionDetailsViewModel while composing. Each of the six fields (merchant address,
 * transaction ID, MCC, transaction reference, network and carbon emissions) becomes one
 * TextThatFits row followed by a thin divider, but only when its value is non-null and non-empty.
 * Rows with no data therefore disappear instead of showing a blank entry. Screen-reader behaviour
 * is set per row through the container modifier. Only the emissions row is interactive: a tap on
 * its info icon is passed to the caller's callback.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.DividerColor
import theme.ValueTextColor
import uk.co.alviro.creditcard.feature_transactions.R
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsViewModel
import uk.co.alviro.library_compose_widgets.composables.other.TextThatFits

/**
 * Holds no state of its own; it only reads the view model and calls onCarbonCalculatedDataClick,
 * whose effect is decided by the caller.
 */
@Composable
fun TransactionDetailListCard(
    transactionDetailsViewModel: TransactionDetailsViewModel,
    onCarbonCalculatedDataClick: () -> Unit,
) {
    // Rows stack in source order, so moving a block below moves it on screen; the white background
    // lies under every row and divider.
    Column(
        modifier = Modifier
            .background(Color.White)
    ) {
        // takeIf followed by let drops the row and its divider together when the value is null or
        // empty, so nothing is drawn for a missing merchant address.
        transactionDetailsViewModel.merchantAddress.value?.takeIf { it.isNotEmpty() }?.let {
            TextThatFits(
                label = stringResource(R.string.merchant_address),
                value = it,
                labelStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
                valueStyle = MaterialTheme.typography.subtitle1.copy(color = ValueTextColor),
                containerModifier = Modifier.padding(16.dp)
            )
            // Every row, including the last one shown, ends with a 0.5 dp full-width divider, so
            // the card always closes with a line under its final visible row.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = DividerColor
            )
        }
        // Uses the same null-or-empty guard; if the ID is missing, the MCC row sits directly under
        // the previous divider.
        transactionDetailsViewModel.transactionId.value?.takeIf { it.isNotEmpty() }?.let {
            TextThatFits(
                label = stringResource(R.string.transaction_id),
                value = it,
                labelStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
                valueStyle = MaterialTheme.typography.subtitle1.copy(color = ValueTextColor),
                // Label and value are read out as one accessibility node
                containerModifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .padding(16.dp)
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = DividerColor
            )
        }
        // Follows the transaction ID pattern, with the label and value merged into one node for
        // screen readers.
        transactionDetailsViewModel.mcc.value?.takeIf { it.isNotEmpty() }?.let {
            TextThatFits(
                label = stringResource(R.string.mcc),
                value = it,
                labelStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
                valueStyle = MaterialTheme.typography.subtitle1.copy(color = ValueTextColor),
                containerModifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .padding(16.dp)
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = DividerColor
            )
        }
        // Unlike the merged rows, this row replaces its children's semantics with a custom spoken
        // sentence.
        transactionDetailsViewModel.transactionReference.value?.takeIf { it.isNotEmpty() }?.let {
            // stringResource is composable and cannot be called inside the semantics lambda, so
            // the spoken text is resolved here, with the reference passed as the format argument.
            val txnVoiceOverText = stringResource(R.string.transaction_reference_voice_over, it)
            TextThatFits(
                label = stringResource(R.string.transaction_reference),
                value = it,
                labelStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
                valueStyle = MaterialTheme.typography.subtitle1.copy(color = ValueTextColor),
                containerModifier = Modifier
                    .clearAndSetSemantics {
                        // clearAndSetSemantics hides the label and value text nodes beneath it, so
                        // a screen reader reads only this sentence.
                        contentDescription = txnVoiceOverText
                    }
                    .padding(16.dp)
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = DividerColor
            )
        }
        // Network row uses the same guard and merged-semantics pattern as the transaction ID row.
        transactionDetailsViewModel.network.value?.takeIf { it.isNotEmpty() }?.let {
            TextThatFits(
                label = stringResource(R.string.network),
                value = it,
                labelStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
                valueStyle = MaterialTheme.typography.subtitle1.copy(color = ValueTextColor),
                containerModifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .padding(16.dp)
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = DividerColor
            )
        }
        // This is the only row that adds an icon and a click action; both live on the icon
        // modifier, not on the row container.
        transactionDetailsViewModel.carbonEmissions.value?.takeIf { it.isNotEmpty() }?.let {
            // Resolved outside the semantics lambda for the same reason as the reference text.
            val tooltipInfo = stringResource(R.string.emission_tooltip)
            TextThatFits(
                label = stringResource(R.string.emissions),
                value = it,
                labelStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold),
                valueStyle = MaterialTheme.typography.subtitle1.copy(color = ValueTextColor),
                containerModifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .padding(16.dp),
                iconLabel = R.drawable.ic_info,
                iconLabelModifier = Modifier
                    .semantics {
                        // The localized tooltip text gets the fixed English word "icon" appended,
                        // so that part of the description is not translated.
                        contentDescription = "$tooltipInfo icon"
                    }
                    .clickable(onClickLabel = stringResource(R.string.emission_tooltip_click_label)) {
                        // The tap only notifies the caller and changes no view model state;
                        // onClickLabel above names this action for screen readers.
                        onCarbonCalculatedDataClick()
                    }
            )
            // The closing divider is drawn even when emissions is the only row shown.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp),
                color = DividerColor
            )
        }
    }
}
