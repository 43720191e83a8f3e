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
    textStyle: TextStyle = TextStyle.Default,
    ) {
    // Wrapped without spans, so textStyle alone styles the whole string.
    Text(
        text = AnnotatedString(text),
        modifier = modifier,
        style = textStyle
    )
}

@Composable
fun StyleableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
) {
    // textStyle is the base style; span styles inside text take precedence over it.
    Text(
        text = text,
        modifier = modifier,
        style = textStyle
    )
}

@Preview
@Composable
fun StyleableTextPreview() {
    StyleableText(
        text = "Styleable Text",
    )
}
