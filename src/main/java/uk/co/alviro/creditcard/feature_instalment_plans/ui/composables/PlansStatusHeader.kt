/*
 * Shows a plan status header with its first character title-cased, drawn in the brand secondary
 * colour at 13sp semibold with fixed padding.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.BrandColors

@Composable
internal fun PlansStatusHeader(
    text: String
) {
    // The empty check prevents indexing `text[0]` on an empty string, which would throw. For
    // example, "active" becomes "Active", while "Active" and "" are returned unchanged.
    val displayText = if (text.isNotEmpty()) {
        val firstCharUpper = if (text[0].isLowerCase()) {
            // `Char.titlecase()` returns a `String`, which can be longer than one character for
            // some letters.
            text[0].titlecase()
        } else {
            text[0].toString()
        }
        "$firstCharUpper${text.substring(1)}"
    } else {
        text
    }

    Text(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 17.dp,
                bottom = 5.dp
            )
            .testTag("testTagPlansStatusHeader"),
        text = displayText,
        color = BrandColors.brandSecondary,
        fontSize = 13.sp,
        lineHeight = 18.sp,
        fontWeight = FontWeight.SemiBold
    )
}
