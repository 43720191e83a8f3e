/*
 * Builds one reusable row composable whose icon carries a string resource as its accessibility
 * description.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.payments.DrawableIds
import uk.co.alviro.creditcard.payments.StringIds

// Row with a text that takes the remaining width and an icon next to it.
internal object ComposableSingletonsSelectAmountScreen {
    /**
     * Padding follows fillMaxWidth, so the 16dp inset sits inside the full width.
     * IntrinsicSize.Max sets the row height to the tallest child's maximum intrinsic height.
     */
    val lambda1: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp).height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weighted child is measured after the icon and takes all the leftover width. For
            // example, a 360dp row minus 32dp of padding minus a 24dp icon leaves 304dp, so
            // SpaceBetween has no spare space to spread.
            Text(
                text = stringResource(StringIds.selectAmountRowText),
                modifier = Modifier.weight(1f),
            )
            Image(
                painter = painterResource(DrawableIds.selectAmountIcon),
                contentDescription = stringResource(StringIds.selectAmountIconDescription),
                alignment = Alignment.Center,
            )
        }
    }
}
