/*
 * Shows a row label in capitals at a fixed size and weight.
 */
package uk.co.alviro.creditcard.payments.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.sp

/**
 * Callable only inside a RowScope; for example "pay now" is shown as "PAY NOW", at 14sp and medium
 * weight.
 */
@Composable
fun RowScope.BottomBarText(text: String) {
    // Upper-casing follows the current locale, so the capitals can differ between device
    // languages.
    Text(
        text = text.toUpperCase(Locale.current),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium
    )
}
