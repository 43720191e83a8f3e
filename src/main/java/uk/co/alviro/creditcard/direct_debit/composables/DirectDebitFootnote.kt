/*
 * Draws the direct debit footnote as a full-width medium-gray column with dividers above and
 * below. Inside are a headline title, a caption body and a headline brand notice. The isOwnBrand
 * flag picks which string resource supplies the brand name, and that name is formatted into the
 * notice.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText
import typography.TextStyles
import theme.colors.ColorTokens

@Composable
fun DDFootnote(isOwnBrand: Boolean) {
    // The resource id returned for isOwnBrand is read as a string, so whatever resource
    // getSpacingResId gives for each flag value becomes the brand name text.
    val brandName = stringResource(id = DirectDebitDimens.getSpacingResId(isOwnBrand))

    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.mediumGray)
            .testTag("Footnote")) {
        Divider()
        StyleableText(
            text = stringResource(id = StringResources.footnoteTitle),
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(DirectDebitDimens.contentPadding),
            style = TextStyles.headline
        )
        StyleableText(
            text = stringResource(id = StringResources.footnoteBody),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(DirectDebitDimens.contentPadding),
            style = TextStyles.caption
        )
        // The spread operator passes brandName as the single format argument, which fills the
        // notice's placeholder. The 24.dp bottom here matches the title's 24.dp top.
        StyleableText(
            text = stringResource(id = StringResources.footnoteBrandNotice, formatArgs = *arrayOf(brandName)),
            modifier = Modifier
                .padding(top = 8.dp, bottom = 24.dp)
                .padding(DirectDebitDimens.contentPadding),
            style = TextStyles.headline
        )
        Divider()
    }
}

/**
 * The two previews cover both isOwnBrand values, so each brand-name branch can be checked
 * visually.
 */
@Preview(showBackground = true)
@Composable
fun DDFootnotePreview() {
    DDFootnote(false)
}

@Preview(showBackground = true)
@Composable
fun DDFootnoteIsOwnBrandPreview() {
    DDFootnote(true)
}
