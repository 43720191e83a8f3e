/*
 * Embeds the platform GpayButtonView in a centred Compose column, wires the caller's tap handler
 * to the view's click listener, and dims it while isAdding is true. Two previews render it at a
 * fixed 240 by 64 dp, one normal and one dimmed.
 */
package uk.co.alviro.creditcard.gpay.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import uk.co.alviro.creditcard.gpay.ui.GpayButtonView

@Composable
fun AddToGPayButton(modifier: Modifier = Modifier, onTapAction: () -> Unit, isAdding: Boolean) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("Add_To_Wallet_Button")
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Half opacity changes only the look; the click listener is still attached, so taps still
        // reach onTapAction.
        val alpha = if(isAdding) 0.5f else 1f
        // With fill set to false, the box takes at most the column's remaining height instead of
        // being forced to fill it.
        Box(modifier = Modifier.weight(1f, false).alpha(alpha),
            contentAlignment = Alignment.Center) {
            // The caller's modifier is applied to both the outer column and the embedded view.
            AndroidView(
                modifier = modifier,
                factory = { context ->
                    GpayButtonView(context).apply {
                        setOnClickListener {
                            onTapAction()
                        }
                    }
                },
            )
        }

    }
}

@Preview
@Composable
fun AddToGPayPreview() {
    AddToGPayButton(modifier = Modifier.size(240.dp, 64.dp), onTapAction = {}, isAdding = false)
}

@Preview
@Composable
fun AddToGPayAddingPreview() {
    AddToGPayButton(modifier = Modifier.size(240.dp, 64.dp), onTapAction = {}, isAdding = true)
}
