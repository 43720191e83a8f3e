/*
 * Renders the fixed intro block of the direct debit confirm-details screen. It stacks three bold
 * string-resource lines in a full-width medium-gray column and closes it with a divider. It takes
 * no parameters, so its text changes only with the resources or the locale.
 */
package uk.co.alviro.creditcard.direct_debit.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import typography.TextStyles
import theme.colors.ColorTokens

@Composable
fun DDConfirmDetailsDescription() {
    // Column places its children top to bottom in call order, so the lines and the divider appear
    // in source order. The testTag lets UI tests find this block by that exact string.
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.mediumGray)
            .testTag("DDConfirmDetailsDescriptionTag")) {
        // Padding modifiers add up: the 24.dp top sits outside DirectDebitDimens.contentPadding,
        // so the first line's top gap is 24.dp plus whatever top inset contentPadding has.
        StyleableText(
            text = stringResource(id = StringResources.confirmDetailsDescriptionFirstLine),
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(DirectDebitDimens.contentPadding),
            style = TextStyles.body.copy(fontWeight = FontWeight.Bold, lineHeight = 16.sp)
        )
        StyleableText(
            text = stringResource(id = StringResources.confirmDetailsDescriptionSecondLine),
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(DirectDebitDimens.contentPadding),
            style = TextStyles.body.copy(
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp
            )
        )
        // Only the last line adds a 24.dp bottom gap, which matches the first line's 24.dp top.
        // The middle line uses just 8.dp above.
        StyleableText(
            text = stringResource(id = StringResources.confirmDetailsDescriptionThirdLine),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 24.dp)
                .padding(DirectDebitDimens.contentPadding),
            style = TextStyles.body.copy(
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp
            )
        )
        Divider()
    }
}

@Preview(showBackground = true)
@Composable
fun DDConfirmDetailsDescriptionPreview() {
    DDConfirmDetailsDescription()
}
