/*
 * Draws a borderless button that shows only text and is sized to its label, and a preview of it.
 * It is tagged "bipTextButton" so UI tests can find it.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import unnamed.FontSizes

@Composable
fun BipTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    textColor: Color = MaterialTheme.colors.primary
) {
    TextButton(
        onClick = onClick,
        modifier = modifier
            .wrapContentSize()
            .testTag("bipTextButton")
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = FontSizes.button
        )
    }
}

@Composable
@Preview(widthDp = 320, heightDp = 50)
fun BipTextButtonPreview() {
    BipTextButton(
        onClick = { },
        text = "Ok"
    )
}
