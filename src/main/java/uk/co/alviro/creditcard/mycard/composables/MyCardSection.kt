/*
 * Draws a list of pager items inside one rounded card, stacked in a white column with thin
 * dividers between neighbours. MyCardSection calls each item's content in list order, so the list
 * order is the on-screen order. The two previews render it with one and three empty items, which
 * shows when dividers appear.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.library_compose_widgets.composables.pagers.PagerItem
import uk.co.alviro.library_compose_widgets.theme.BrandColors

@Composable
fun MyCardSection(
    list: List<PagerItem>
) {
    // The card sits 16dp in from each side and 8dp from whatever is above and below it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        shape = RoundedCornerShape(8.dp),
    ) {

        // Only the start edge is padded, and padding comes before background, so the white fill
        // begins 8dp in from the card's left edge.
        Column(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = 0.dp,
                )
                .background(
                    color = Color.White
                )
        ) {
            list.forEachIndexed { index, item ->
                item.content()

                // A divider follows every item but the last, so three items give two dividers, one
                // item gives none, and an empty list draws nothing.
                if (index < list.size - 1) {
                    // The divider is indented 52dp from the start, so it does not span the full
                    // row width.
                    Divider(
                        color = BrandColors.background,
                        thickness = 0.5.dp,
                        modifier = Modifier.padding(
                            start = 52.dp,
                            end = 0.dp,
                            top = 0.dp,
                            bottom = 0.dp,
                        ),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun CardSectionPreviewOneItem() {

    MyCardSection(
        list = listOf(
            PagerItem {}
        )
    )
}

@Preview
@Composable
fun CardSectionPreviewThreeItems() {

    MyCardSection(
        list = listOf(
            PagerItem {},
            PagerItem {},
            PagerItem {}
        )
    )
}
