/*
 * Lays out the heading block of a direct debit screen: a white full-width column with a title, a
 * subtitle and, only when link text is given, a hyperlink button beneath. Both link and
 * onLinkClick default to hidden and no-op.
 */
package uk.co.alviro.creditcard.direct_debit.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText
import tokens.TextTokens
import typography.TextStyles

@Composable
internal fun DDScreenBody(
    title: String,
    subtitle: String,
    link: String = "",
    onLinkClick: () -> Unit = { },
) {
    // The background is set before both paddings, so white also fills the padded area. The 24 dp
    // bottom padding sits outside contentPadding.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 24.dp)
            .padding(DirectDebitDimens.contentPadding),
        horizontalAlignment = Alignment.Start
    ) {
        StyleableText(
            text = title,
            modifier = Modifier.padding(top = 24.dp),
            style = TextStyles.title.copy(color = TextTokens.title),
        )
        StyleableText(
            text = subtitle,
            modifier = Modifier.padding(top = 8.dp),
            style = TextStyles.body.copy(color = TextTokens.subtitle)
        )
        // An empty string, the default, hides the button, so onLinkClick is never used. Any
        // non-empty text shows the button 16 dp below the subtitle.
        if(link.isNotEmpty()) {
            HyperlinkButton(
                text = link,
                onClick = onLinkClick,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}

@Composable
@DefaultPreview
private fun DDScreenBodyPreview() {
    // Link is omitted here, so the preview shows only the title and subtitle.
    DDScreenBody("Title", "Subtitle")
}
