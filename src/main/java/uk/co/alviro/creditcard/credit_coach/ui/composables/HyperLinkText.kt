/*
 * Renders text in which fixed link phrases, read from string resources, are styled as links and
 * made clickable. It builds an annotated string from the full text with a base style, then lays
 * link styles and "URL" annotations over the ranges where the phrases are found. On a tap, the
 * annotation under the tapped character supplies the URL passed to onOpenPolicyPage. The indexesOf
 * extension finds the start position of each occurrence of the policy phrase.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import uk.co.alviro.creditcard.credit_coach.R
import kotlin.text.RegexOption

@Composable
fun HyperlinkText(
    modifier: Modifier = Modifier,
    fullText: String,
    hyperLinks: List<String>, // URLs attached to the clickable parts
    textStyle: TextStyle = TextStyle.Default,
    linkTextColor: Color = colorResource(id = R.color.colorDivider),
    linkTextFontWeight: FontWeight = FontWeight.Normal,
    linkTextDecoration: TextDecoration = TextDecoration.None,
    onOpenPolicyPage: (policyPageUrl: String) -> Unit
) {

    // Font size is copied from textStyle so links match the surrounding text. Only colour, weight
    // and decoration differ.
    val linkTextStyle = SpanStyle(
        color = linkTextColor,
        fontSize = textStyle.fontSize,
        fontWeight = linkTextFontWeight,
        textDecoration = linkTextDecoration
    )

    val annotatedString = buildAnnotatedString {

        append(fullText)

        // The base style covers the whole text, from 0 to its length. Link spans are added after
        // it and laid over their own ranges.
        addStyle(
            style = SpanStyle(
                color = textStyle.color,
                fontSize = textStyle.fontSize,
                fontWeight = textStyle.fontWeight,
                letterSpacing = textStyle.letterSpacing
            ),
            start = 0,
            end = fullText.length
        )
        //every occurrence of the policy link text gets the hyperlink with the same position in the list,
        //then the two other link texts get the first and the second hyperlink

        if (hyperLinks.isNotEmpty()) {
            val policyLinkText = stringResource(id = R.string.credit_coach_policy_link_text)
            // The search is case-sensitive. For example, with "Read policy and policy" and the
            // phrase "policy", it returns [5, 16].
            val indexOfSubStrings = fullText.indexesOf(policyLinkText, ignoreCase = false)

            // The nth occurrence gets hyperLinks[n], so the list needs at least as many entries as
            // there are occurrences. Ranges end exclusive: a start of 5 with a 6-letter phrase
            // covers 5 until 11.
            indexOfSubStrings.forEachIndexed { index, first ->
                val last = policyLinkText.length + first
                addStyle(
                    style = linkTextStyle,
                    start = first,
                    end = last
                )
                addStringAnnotation(
                    tag = "URL",
                    annotation = hyperLinks[index],
                    start = first,
                    end = last
                )
            }


            // Only the first occurrence of this phrase is linked, since indexOf returns one
            // position, and it reuses hyperLinks[0].
            val linkText1 = stringResource(id = R.string.credit_coach_policy_link1_text)
            val first1 = fullText.indexOf(linkText1)
            val last1 = linkText1.length + first1
            addStyle(
                style = linkTextStyle,
                start = first1,
                end = last1
            )
            addStringAnnotation(
                tag = "URL",
                annotation = hyperLinks[0],
                start = first1,
                end = last1
            )

            // This phrase uses hyperLinks[1], so a non-empty list must hold at least two URLs.
            val linkText2 = stringResource(id = R.string.credit_coach_policy_link2_text)
            val first2 = fullText.indexOf(linkText2)
            val last2 = linkText2.length + first2
            addStyle(
                style = linkTextStyle,
                start = first2,
                end = last2
            )
            addStringAnnotation(
                tag = "URL",
                annotation = hyperLinks[1],
                start = first2,
                end = last2
            )

        }
    }

    // Querying start and end at the tap offset returns the annotations covering that character.
    // firstOrNull picks one where ranges overlap, and a tap outside any link does nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            ).firstOrNull()?.let { annotation ->
                onOpenPolicyPage(annotation.item)
            }
        }
    )
}

/**
 * The substring is compiled as a regex, so its characters are read as regex syntax. The default
 * ignores case, and findAll gives non-overlapping matches: "aaa" searched for "aa" yields [0].
 */
fun String.indexesOf(subString: String, ignoreCase: Boolean = true): List<Int> {
    return (if (ignoreCase) subString.toRegex(RegexOption.IGNORE_CASE) else subString.toRegex())
        .findAll(this)
        .map { it.range.first }
        .toList()
}
