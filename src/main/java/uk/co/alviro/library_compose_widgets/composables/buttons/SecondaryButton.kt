/*
 * Renders a full-width text button filled with the primary colour from ColorResources, with its
 * label upper-cased in the current locale, and calls onClickAction on tap. When enabled is false,
 * the fill fades to 20% alpha but the text keeps the onPrimary colour. A semantics block attaches
 * onClickLabel as the accessibility label for the click. Two previews show the enabled and
 * disabled states.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import resources.ColorResources
import unnamed.TextSizes

@Composable
fun SecondaryButton(
    text: String,
    onClickAction: () -> Unit,
    enabled: Boolean = true,
    onClickLabel: String = "",
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, then padding before fillMaxWidth, so the 12dp margin sits
    // outside the button's fill and the button spans the width left inside it.
    TextButton(
        onClick = onClickAction,
        modifier = modifier
            .padding(12.dp)
            .fillMaxWidth()
            .semantics {
                // This sets onClickLabel as the click action's accessibility label; action is
                // null, so the block adds no handler, and taps go through TextButton's onClick.
                onClick(
                    label = onClickLabel, action = null
                )
            },
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = ColorResources.primary),
            contentColor = colorResource(id = ColorResources.onPrimary),
            disabledBackgroundColor = colorResource(id = ColorResources.primary).copy(alpha = 0.2f),
            disabledContentColor = colorResource(id = ColorResources.onPrimary)
        ),
        contentPadding = PaddingValues(vertical = 12.dp)
    ) {
        // Upper-casing uses the current locale's rules, so "ok" shows as "OK", and results can
        // differ for letters whose case mapping depends on the locale.
        Text(
            text = text.toUpperCase(LocaleList.current),
            fontSize = TextSizes.buttonText,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Preview of the enabled state with a no-op click.
 */
@Preview
@Composable
fun SecondaryButtonEnabled() {
    SecondaryButton(
        text = "OK",
        onClickAction = {},
        enabled = true
    )
}

/**
 * Preview of the disabled state, showing the faded 0.2-alpha fill.
 */
@Preview
@Composable
fun SecondaryButtonDisabled() {
    SecondaryButton(
        text = "OK",
        onClickAction = {},
        enabled = false
    )
}
