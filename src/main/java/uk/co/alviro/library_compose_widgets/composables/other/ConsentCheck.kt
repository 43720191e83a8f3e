/*
 * Draws a full-width white row with a checkbox and a label, where tapping the row or the checkbox
 * calls the same onConsentChecked callback. The caller owns the checked state and must flip it in
 * that callback for the box to change. When enabled is false, the row click and the checkbox are
 * both disabled, and the unchecked box and the label switch to another brand colour. Two previews
 * show it checked and unchecked.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import uk.co.alviro.library_compose_widgets.theme.BrandColors

@Composable
fun ConsentCheck(
    text: String,
    enabled: Boolean = true,
    checked: Boolean,
    onConsentChecked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) {
                // The callback takes no argument, so callers toggle their own state instead of
                // receiving the new value.
                onConsentChecked()
            }
            .background(Color.White)
            .padding(
                start = 2.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .testTag("ConsentCheck"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = { onConsentChecked() },
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = BrandColors.secondary,
                uncheckedColor = if (enabled) BrandColors.divider else BrandColors.onPrimary
            )
        )
        Text(
            text = text,
            color = if (enabled) BrandColors.divider else BrandColors.onPrimary,
            fontSize = 16.sp
        )
    }
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
fun ConsentCheckedPreview() {
    // This preview reads its label from a string resource, while the unchecked preview passes a
    // literal.
    ConsentCheck(
        text = stringResource(R.string.consent_sample_text),
        checked = true,
        onConsentChecked = { }
    )
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
fun ConsentUncheckedPreview() {
    ConsentCheck(
        text = "Text to be consented to here.",
        checked = false,
        onConsentChecked = { }
    )
}
