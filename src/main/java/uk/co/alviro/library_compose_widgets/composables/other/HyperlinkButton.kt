/*
 * Draws one line of text in the brand secondary colour at the hyperlink font size and runs onClick
 * when tapped. Clickable is appended after the caller's modifier, so any caller padding lies
 * outside the touch area.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import uk.co.alviro.library_compose_widgets.theme.BrandColors

import unnamed.FontSizes

@Composable
fun HyperlinkButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        color = BrandColors.secondary,
        fontSize = FontSizes.hyperlink,
        modifier = modifier.clickable { onClick() }
    )
}

/**
 * Preview with fixed sample text and a no-op click handler.
 */
@Preview
@Composable
fun HyperlinkPreview() {
    HyperlinkButton(
        text = "Hyperlink text",
        onClick = {}
    )
}
