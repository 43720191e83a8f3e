/*
 * Draws a full-width white top bar with a leading cancel icon button that runs the caller's action
 * and a centred title filling the rest of the row. It holds no state: the caller supplies the
 * title and click handler, and the preview renders it with a fixed title and an empty action.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.feature_transactions.R

@Composable
fun Toolbar(title: String, action: () -> Unit) {
    // Box stacks its children, so the 1dp spacer drawn after the row overlays the row's bottom
    // edge instead of adding height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The action is wired twice: once through the clickable modifier, which supplies the
            // accessibility click label, and once through onClick.
            IconButton(
                modifier = Modifier
                    .clickable(
                        onClickLabel = stringResource(id = R.string.toolbar_action_label),
                    ) { action.invoke() }
                    .align(Alignment.CenterVertically),
                onClick = action,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cancel),
                    contentDescription = stringResource(id = R.string.toolbar_action_label)
                )
            }

            // weight(1f) gives the title all row width left after the icon. The trailing 20dp
            // padding sits inside that share, so centred text lands 10dp left of the share's
            // middle.
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = 18.dp)
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .padding(end = 20.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.W100,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
        // Bottom divider line
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = Color.White)
                .align(Alignment.BottomCenter)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun previewToolbar(){
    // The empty lambda means clicking the icon in the preview does nothing.
    Toolbar(title = "ARGOS", action = {})
}
