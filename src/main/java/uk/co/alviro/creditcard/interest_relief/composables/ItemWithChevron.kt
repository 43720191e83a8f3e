/*
 * Draws one tappable list row: a bold title over body text on the left, a chevron icon on the
 * right, and a thin divider in the brand background colour. A preview renders one sample row.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.library_compose_widgets.theme.BrandColors
import resources.DrawableResources

@Composable
fun ItemWithChevron(title: String, bodyText: String, tapAction: () -> Unit) {

    // The whole row runs tapAction when tapped. semantics(true) merges the children, so screen
    // readers announce the title and body as one element.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(onClick = tapAction)
            .semantics(true) {},
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ){
        // weight(1f) gives this column all the width the chevron leaves free, so long text wraps
        // instead of pushing the icon off the row.
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
        ) {
            Text(
                title,
                color = Color.Black,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                bodyText,
                color = Color.Black,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.subtitle1
            )
        }
        // A null content description marks the chevron as decorative, so accessibility services
        // skip it.
        Image(
            painter = painterResource(id = DrawableResources.chevron),
            null,
            modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.CenterVertically)
        )
    }
    // The divider is a sibling of the Row, so the caller's layout places it; inside a Column it
    // sits below the row.
    Divider(color = BrandColors.background, thickness = 1.dp)


}

@Preview
@Composable
fun ItemWithChevronPreview() {
    // The trailing empty lambda is the tapAction, so tapping the preview does nothing.
    ItemWithChevron(
        title = "Find help and support",
        bodyText = "View helpful resources and get in touch",
) { }
}
