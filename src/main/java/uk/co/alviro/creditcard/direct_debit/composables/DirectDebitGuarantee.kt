/*
 * Draws the direct debit guarantee banner: a full-width white row holding a 50 dp icon beside
 * centred text, with a divider emitted after it. Tapping the row calls the caller's callback, and
 * the composable keeps no state.
 */
package uk.co.alviro.creditcard.direct_debit.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import uk.co.alviro.creditcard.direct_debit.DrawableResources
import uk.co.alviro.creditcard.direct_debit.StringResources
import theme.colors.ColorTokens

@Composable
internal fun DDGuarantee(
    onGuaranteeLearnMore: () -> Unit
) {
    // The whole row is the click target, so taps on the icon or the text both reach
    // onGuaranteeLearnMore. The test tag sits on this row so UI tests can find and click it.
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(Color.White)
            .clickable { onGuaranteeLearnMore() }
            .testTag("guarantee_button"),
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(DrawableResources.guarantee_icon),
            contentDescription = stringResource(StringResources.guarantee_icon_description),
            modifier = Modifier.size(50.dp)
        )
        // The two padding calls add up to 4 dp of start padding, separating the text from the
        // icon, plus 8 dp above and below.
        Text(
            text = stringResource(StringResources.guarantee_text),
            modifier = Modifier.align(Alignment.CenterVertically)
                .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .padding(vertical = 8.dp),
            color = ColorTokens.paleGray,
            fontSize = 14.sp,
            letterSpacing = 0.01.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Normal
        )
    }
    // The divider is emitted outside the Row as a sibling in the caller's layout, so where it
    // lands depends on that parent.
    Divider()
}

@DefaultPreview
@Composable
private fun DDGuaranteePreview() {
    // The no-op callback makes clicks do nothing in the preview.
    DDGuarantee(onGuaranteeLearnMore = {})
}
