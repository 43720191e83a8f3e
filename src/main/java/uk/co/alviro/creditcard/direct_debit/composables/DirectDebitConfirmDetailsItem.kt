/*
 * Shows one confirm-details entry as a bold, highlight-coloured title over a smaller body text,
 * both indented 16.dp from the start edge.
 */
package uk.co.alviro.creditcard.direct_debit.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText
import uk.co.alviro.library_compose_widgets.theme.BrandColors
import typography.TextStyles

/**
 * Emits two text nodes with no wrapping layout, so the caller's parent decides how they are
 * arranged. Inside a Column, the 4.dp title bottom and 16.dp body bottom space successive entries
 * apart.
 */
@Composable
fun DDConfirmDetailsItem(itemTitle: String, itemBody: String) {
    StyleableText(
        text = itemTitle,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
        style = TextStyles.body.copy(fontWeight = FontWeight.Bold, color = BrandColors.highlight)
    )
    // The body starts from bodySmall but overrides its font size to 18.sp, so only the size
    // differs from that theme style.
    StyleableText(
        text = itemBody,
        modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
        style = TextStyles.bodySmall.copy(fontSize = 18.sp)
    )
}

@Preview(showBackground = true)
@Composable
fun DDConfirmDetailsItemPreview() {
    DDConfirmDetailsItem(itemTitle = "Title item", itemBody = "Body")
}

@Preview(showBackground = true)
@Composable
fun DDConfirmDetailsItemLastItemPreview() {
    DDConfirmDetailsItem(itemTitle = "Title", itemBody = "Body")
}
