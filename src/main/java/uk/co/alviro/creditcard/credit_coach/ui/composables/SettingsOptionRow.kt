/*
 * Draws one tappable settings row: the name at the start and the drawable at the far end, both
 * centred vertically, with the click supplied by the caller.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.CreditColors

/**
 * One option of the credit coach settings sheet: its name and a trailing arrow; a tap anywhere on
 * the row calls click.
 */
@Composable
fun SettingsOptionRow(name: String, click: () -> Unit, @DrawableRes drawable: Int) {
    // clickable comes before padding, so the 16dp padding is part of the tap area and the whole
    // full-width row reacts.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { click() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = name, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = CreditColors.text)
        // The weighted Spacer takes whatever width the text and image leave, which pushes the
        // image to the end edge; with a long name the spacer gets nothing.
        Spacer(Modifier.weight(1f))
        // A null contentDescription marks the image as decorative, so accessibility services read
        // only the name.
        Image(painter = painterResource(drawable), contentDescription = null)
    }
}
