/*
 * Builds a new annotated string: the original text, a space, and then the link text in an
 * underlined, annotated span.
 */
package links

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

/**
 * Appends [linkText] after [text], underlined and annotated with the tag "learn_more", so a
 * ClickableText can tell a tap on the link from a tap on the rest of the text.
 */
fun withLearnMoreLink(text: AnnotatedString, linkText: String): AnnotatedString = buildAnnotatedString {
    append(text)
    append(" ")
    // The annotation's value is the link text itself, so a tap handler that reads annotations by
    // this tag gets the link text back.
    pushStringAnnotation(tag = "learn_more", annotation = linkText)
    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
        append(linkText)
    }
    // Closes the annotation opened above; withStyle closes its own span.
    pop()
}
