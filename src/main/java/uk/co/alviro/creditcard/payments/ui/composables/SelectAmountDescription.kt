/*
 * Renders a styled description under the amount choices, and a tap on its tagged span asks the
 * caller to show more information.
 */
package uk.co.alviro.creditcard.payments.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.colors.ColorTokens

/**
 * Callable only inside AnimatedVisibility content, though the receiver is not used in the body.
 * For example, with a "learn_more" annotation over characters 10 to 19, a tap at offset 12 calls
 * onShowMoreInfo and a tap at offset 3 does nothing.
 */
@Composable
fun AnimatedVisibilityScope.SelectAmountDescription(
    mainDescBodyText: AnnotatedString,
    onShowMoreInfo: () -> Unit
) = ClickableText(
    text = mainDescBodyText,
    modifier = Modifier.padding(
        top = 8.dp
    ),
    style = TextStyle(
        color = ColorTokens.overlayTint,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    ),
    onClick = { offset ->
        // Only clicks on the "learn_more" annotated range open the extra info
        mainDescBodyText.getStringAnnotations(
            "learn_more",
            offset,
            offset
        ).firstOrNull()?.run {
            // firstOrNull keeps this to one call even when several "learn_more" annotations
            // overlap at the tapped offset.
            onShowMoreInfo()
        }
    }
)
