/*
 * Draws a full-width, tappable white list row with a leading icon from the caller's drawable id, a
 * text label and a fixed trailing drawable. The row's children merge into one semantics node, and
 * both images pass null content descriptions, so the text is what the merged node carries. The two
 * preview functions call it with a short string and a long string.
 */
package uk.co.alviro.library_compose_widgets.composables.lineitems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import resources.DrawableResources

@Composable
fun LineItemWithIcon(
  iconId: Int,
  text: String,
  tapAction: () -> Unit,
) {
  // The whole row is one clickable, white, full-width node; its children merge into one
  // semantics node.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .background(Color.White)
      .clickable(onClick = tapAction)
      .semantics(mergeDescendants = true) { },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // Leading icon
    val iconSize = 36.dp
    // The same 16.dp start padding sits inside the leading icon's fixed 36.dp size, so the icon is
    // drawn in a 20.dp by 36.dp area.
    val horizontalPadding = 16.dp
    Image(
      painter = painterResource(iconId),
      contentDescription = null,
      modifier = Modifier.size(iconSize, iconSize).padding(start = horizontalPadding).align(Alignment.CenterVertically),
    )

    // Text filling the remaining width
    val verticalPadding = 12.dp
    // weight(1f, fill = true) gives the text the width left after both icons are measured, so long
    // text wraps instead of pushing the trailing icon out of the row.
    Text(
      text = text,
      modifier = Modifier.weight(1f, fill = true).padding(start = horizontalPadding, top = verticalPadding, bottom = verticalPadding),
      color = Color.Black,
      fontSize = 16.sp,
      fontWeight = FontWeight.Normal,
      textAlign = TextAlign.Start,
    )

    // Trailing icon
    Image(
      painter = painterResource(DrawableResources.trailingIcon),
      contentDescription = null,
      modifier = Modifier.padding(end = horizontalPadding).align(Alignment.CenterVertically),
    )
  }
}

/**
 * The long string makes the text wrap over several lines inside its weighted width.
 */
@Composable
fun LineItemWithIconLongTextPreview() {
  LineItemWithIcon(
    DrawableResources.previewIcon,
    "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
    {},
  )
}

@Composable
fun LineItemWithIconPreview() {
  LineItemWithIcon(DrawableResources.previewIcon, "This is the sample text", {})
}
