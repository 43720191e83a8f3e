package uk.co.alviro.library_compose_widgets.composables.text.display

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun StyleableText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    ) {
    // Wrapped without spans, so style alone styles the whole string.
    Text(
        text = AnnotatedString(text),
        modifier = modifier,
        style = style
    )
}

@Composable
fun StyleableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
) {
    // style is the base style; span styles inside text take precedence over it.
    Text(
        text = text,
        modifier = modifier,
        style = style
    )
}

@Preview
@Composable
fun StyleableTextPreview() {
    StyleableText(
        text = "Styleable Text",
    )
}
