/*
 * Renders a list of FAQ body lines in a vertical column, each as plain text or, when it contains
 * the word "website", as an annotated string in which that word is styled and tagged with a URL
 * annotation. Lines flagged as bulleted sit in a row behind a bullet character, and any sub-items
 * of a line appear below it as expanded collapsible cards. The single-argument ClickableText
 * wrapper at the end takes the tapped character offset, looks up a "URL" annotation there and
 * opens it through the platform URI handler. Two previews pass sample string resources through the
 * same composable.
 */
package uk.co.alviro.creditcard.carbon_calculator.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import uk.co.alviro.creditcard.carbon_calculator.R

@Composable
fun CarbonFaqContent(lines: List<CarbonCalculatorFAQBody>) {
    Column(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 8.dp),
    ) {
        lines.forEach { line ->
            val textSpanned = line.bodyText
            // The check is case-sensitive, so "Website" gives plain text; the same flag later
            // chooses ClickableText over Text in both the bulleted and unbulleted layouts.
            val linkPresent = textSpanned.contains("website")
            val linkTargetUrl = "https://www.cogo.co/newday"

            val annotatedLinkString: AnnotatedString = buildAnnotatedString {
                // If text contains the word "website", turn it into link element
                if (linkPresent) {
                    // Only the first occurrence is linked: for "see our website or website",
                    // offset is 8 and the styled span covers indices 8 up to 15.
                    val offset = textSpanned.indexOf("website")
                    // Holds the exclusive end index, offset plus the seven characters of
                    // "website", so the span covers exactly that word.
                    val length = offset + 7

                    // The text must be appended before styling, because addStyle and
                    // addStringAnnotation index into the builder's existing content.
                    append(textSpanned)

                    // Attach styles to the entire text
                    addStyle(
                        style = SpanStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        ), start = 0, end = textSpanned.count()
                    )

                    // Attach styles to url in the text
                    addStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.chocolate),
                            fontSize = 16.sp,
                            textDecoration = TextDecoration.Underline
                        ), start = offset, end = length
                    )
                    // attach URL to the word 'website' in the text
                    addStringAnnotation(
                        tag = "URL", annotation = linkTargetUrl, start = offset, end = length
                    )

                }
            }
            // If subject is bulleted point text, prepend bullet point string
            if (line.isBulleted) {
                // The bullet and the text share one row, and the 8dp top padding separates
                // consecutive bulleted entries.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 0.dp)
                        .fillMaxWidth()) {
                    Text(
                        text = stringResource(id = R.string.charBullet),
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                    // Only the 8dp width matters here; it sets the gap between the bullet and the
                    // text.
                    Spacer(modifier = Modifier
                        .height(1.dp)
                        .width(8.dp))
                    if (linkPresent) {
                        // The annotatedLinkString parameter name makes this call resolve to the
                        // wrapper at the end of the file, not to the foundation ClickableText.
                        ClickableText(annotatedLinkString = annotatedLinkString)
                    } else {
                        Text(
                            text = textSpanned,
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            } else {
                if (linkPresent) {
                    ClickableText(annotatedLinkString = annotatedLinkString)
                } else {
                    // Plain unbulleted text gets 4dp of top padding, while the clickable variant
                    // just above gets none.
                    Text(
                        text = textSpanned,
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start
                    )
                }
            }
            // Null sub-items render nothing; each present item is shown expanded with an 18sp
            // title, still inside the column and directly below its parent line.
            line.subItems?.let {
                it.forEach { detailSubject ->
                    CollapsibleCard(
                        card = detailSubject,
                        initiallyCollapsed = false,
                        titleSize = 18.sp
                    )

                }
            }
        }
    }
}

@Composable
@Preview
fun CardPreviewWithoutBullet() {
    // The "Bip" argument fills the format placeholder in the string resource.
    CarbonFaqContent(
        listOf(
            CarbonCalculatorFAQBody(
                bodyText = stringResource(id = R.string.explanationSubjectOneTwoThree, "Bip")
            )
        )
    )
}

@Composable
@Preview
fun CardPreviewWithBullet() {
    // Passes false for the first entry and true for the other two as the second constructor
    // argument.
    CarbonFaqContent(
        lines = listOf(
            CarbonCalculatorFAQBody(bodyText = stringResource(id = R.string.explanationSubjectOne), false),
            CarbonCalculatorFAQBody(bodyText = stringResource(id = R.string.explanationSubjectTwo), true),
            CarbonCalculatorFAQBody(
                bodyText = stringResource(id = R.string.explanationSubjectThree),
                true
            )
        )
    )
}

@Composable
fun ClickableText(annotatedLinkString: AnnotatedString) {
    // The handler is read during composition because a CompositionLocal cannot be accessed inside
    // the onClick lambda.
    val uriHandler = LocalUriHandler.current
    // ClickableText slot's lambda body is run when a user clicks on a text
    ClickableText(text = annotatedLinkString, onClick = { offset ->
        // We check if there is an *URL* annotation attached to the text
        // at the clicked position
        annotatedLinkString.getStringAnnotations(tag = "URL", start = offset, end = offset)
            .firstOrNull()?.let { urlAnnotation ->
            // If yes, we open its target
            uriHandler.openUri(urlAnnotation.item)

        }
    })
}
