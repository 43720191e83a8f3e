/*
 * Renders a card account summary in Compose, top to bottom: a row with the balance and the
 * available-to-spend amount, a rounded progress bar filled by balancePercentage, and a centred
 * credit-limit line. All amounts arrive as preformatted strings, and only the bar's fill fraction
 * is numeric. Two preview functions call it with the same sample figures, once at full width and
 * once at 220 dp.
 */
package uk.co.alviro.library_compose_widgets.composables.accountdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * Callers pass currency text ready to show; balancePercentage goes straight to the progress bar as
 * its fill fraction, where 0 is empty and 1 is full, so 0.925 fills 92.5%.
 */
@Composable
fun AccountDetails(
    modifier: Modifier = Modifier,
    balance: String,
    balanceInfoClick: () -> Unit,
    availableToSpend: String,
    balancePercentage: Float,
    creditLimit: String,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Row {
            // Both label columns carry weight 2f, so they split equally the width left after the
            // spacer; only this one receives an onClick, wired to balanceInfoClick.
            LabelAndValueWithInfoIcon(
                modifier = Modifier.weight(2f),
                title = stringResource(R.string.cardbalance_balance_title),
                value = balance,
                contentDescription = stringResource(R.string.cardbalance_balance_acc, balance),
                onClick = balanceInfoClick,
            )
            // The spacer is unweighted, so its 0.2 fraction is measured before the weighted
            // children share the rest; at 220 dp this gives a 44 dp gap and 88 dp for each column.
            Spacer(modifier = Modifier.Companion.fillMaxWidth(0.2f))
            LabelAndValueWithInfoIcon(
                modifier = Modifier.weight(2f),
                title = stringResource(R.string.cardbalance_available_to_spend_title),
                value = availableToSpend,
                contentDescription = stringResource(R.string.cardbalance_available_to_spend_acc, availableToSpend),
            )
        }
        // Clip is applied after padding and before height, so the circle shape rounds the ends of
        // the 12 dp bar within the padded inset.
        LinearProgressIndicator(
            progress = balancePercentage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp, start = 16.dp, end = 16.dp)
                .clip(CircleShape)
                .height(12.dp),
            color = MaterialTheme.colors.primary,
            backgroundColor = BrandColors.icon,
        )
        // The credit limit is inserted into a formatted string resource, so the words around the
        // amount come from resources.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 14.dp, start = 16.dp, end = 16.dp),
            text = stringResource(R.string.cardbalance_credit_limit, creditLimit),
            fontSize = 16.sp,
            color = BrandColors.surface,
        )
    }
}

/**
 * Sample data: a balance of 1849.25 against a 2000 limit is about 0.925, the fill fraction used
 * here.
 */
@Composable
fun AccountDetailsPreview() {
    AccountDetails(
        modifier = Modifier.fillMaxWidth(),
        balance = "£1849.25",
        balanceInfoClick = {},
        availableToSpend = "£150.75",
        balancePercentage = 0.925f,
        creditLimit = "£2000",
    )
}

/**
 * Same data at a fixed 220 dp width, to check how the row's columns and spacer fit on a narrow
 * screen.
 */
@Composable
fun AccountDetailsNarrowScreenPreview() {
    AccountDetails(
        modifier = Modifier.width(220.dp),
        balance = "£1849.25",
        balanceInfoClick = {},
        availableToSpend = "£150.75",
        balancePercentage = 0.925f,
        creditLimit = "£2000",
    )
}
