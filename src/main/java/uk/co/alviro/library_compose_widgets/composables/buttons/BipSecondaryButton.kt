/*
 * Draws a pill-shaped outlined button with a transparent fill, and a preview of it. The caller
 * supplies the label, the click handler and the enabled flag. Colours come from colour resources,
 * the brand palette and the theme.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.library_compose_widgets.theme.BrandColors
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import resources.BipColorIds
import unnamed.FontSizes

/**
 * The default modifier makes the button fill the width of its parent. A caller who passes their
 * own modifier replaces this default.
 */
@Composable
fun BipSecondaryButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    onClickAction: () -> Unit,
    enabled: Boolean = true
) {
    TextButton(
        modifier = modifier,
        onClick = onClickAction,
        enabled = enabled,
        shape = RoundedCornerShape(75f),
        border = BorderStroke(2.dp, color = BrandColors.success),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = colorResource(BipColorIds.secondaryButtonContent),
            disabledBackgroundColor = colorResource(BipColorIds.secondaryButtonDisabledBackground).copy(alpha = 0.2f),
            disabledContentColor = colorResource(BipColorIds.secondaryButtonDisabledContent),
        ),
        contentPadding = PaddingValues(12.dp),
    ) {
        // The explicit text colour overrides contentColor and disabledContentColor, so the label
        // stays the theme's primary colour whether or not the button is enabled.
        Text(
            text = text,
            color = MaterialTheme.colors.primary,
            fontSize = FontSizes.button,
            fontWeight = FontWeight.Bold
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun BipSecondaryButtonEnabled() {
    BipSecondaryButton(
        modifier = Modifier,
        text = "Close",
        onClickAction = { }
    )
}
