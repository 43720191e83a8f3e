/*
 * Shows a date header on a coloured background. The header string is reformatted with the pattern
 * "EEE, dd MMM", which gives a short weekday, a two-digit day and a short month name.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import uk.co.alviro.creditcard.core.utils.reformatIsoDateTime
import uk.co.alviro.creditcard.feature_transactions.R

@Composable
internal fun StickyHeaderContent(header: String) {
    Box(
        modifier = Modifier.background(colorResource(R.color.transaction_header_background))
    ) {
        TransactionHeader(header.reformatIsoDateTime("EEE, dd MMM"))
    }
}
