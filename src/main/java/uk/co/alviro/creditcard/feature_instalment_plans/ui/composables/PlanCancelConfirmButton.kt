/*
 * Draws a full-width black surface with rounded top corners that holds one white confirm button.
 * Tapping the button sets a remembered flag and then calls the caller's action. Once the flag is
 * set, the button is disabled and its label is replaced by a small spinner. Nothing in this code
 * sets the flag back to false, so the loading state lasts until the composable leaves composition.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.feature_instalment_plans.R

/**
 * The text parameter is the button label, shown only until the first tap; onAction runs once per
 * accepted tap.
 */
@Composable
internal fun PlanCancelConfirmButton(
    text: String,
    onAction: () -> Unit
) {
    // remember keeps this flag across recompositions of this call site, so the loading state isn't
    // lost when the parent redraws.
    var showLoadingButton by remember { mutableStateOf(false) }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        elevation = 4.dp,
        color = Color.Black,
        // Rounded top corners only, given in percent
        shape = RoundedCornerShape(20, 20)
    ) {
        // The clickable modifier supplies the accessibility click label, and like the button
        // itself it is disabled while loading.
        TextButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .testTag("confirm button")
                .clickable(
                    enabled = !showLoadingButton,
                    onClickLabel = stringResource(R.string.plan_cancel_confirm_click_label)
                ) {
                    // The flag is set before onAction runs, so the following recomposition
                    // disables both click paths even if the action starts slow work.
                    showLoadingButton = true
                    onAction()
                },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                contentColor = Color.Black
            ),
            contentPadding = PaddingValues(vertical = 12.dp),
            enabled = !showLoadingButton,
            onClick = {
                showLoadingButton = true
                onAction()
            }
        ) {
            // Picks the button content, with the text while idle and the spinner after a tap.
            if (!showLoadingButton) {
                Text(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                    text = text
                )
            } else {
                CircularProgressIndicator(
                    modifier = Modifier.size(19.dp),
                    color = Color.Black,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

/**
 * Preview with a no-op action, so tapping it only shows the spinner.
 */
@Preview
@Composable
internal fun previewBottomBar() {
    PlanCancelConfirmButton(
        text = stringResource(R.string.plan_cancel_button_text),
        onAction = {}
    )
}
