/*
 * Draws a payment card picture inside a rounded card, with a short label in its bottom-left
 * corner. A Box stacks its children in declaration order: the card image first, then an overlay
 * image only when isFrozen is true, then the label on top. Freezing dims the card image to half
 * opacity, adds the overlay at the same aspect ratio and forces the label to black. Two previews
 * show the normal and frozen states.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.CardImageDefaults

@Composable
fun CreditCardImage(
  modifier: Modifier = Modifier,
  @DrawableRes imageId: Int = CardImageDefaults.creditCard,
  @ColorInt textColor: Int = android.graphics.Color.BLACK,
  text: String = "",
  isFrozen: Boolean = false,
  contentDescription: String? = null,
) {
  Card(
    modifier = modifier.fillMaxWidth(),
    shape = RoundedCornerShape(8.dp),
  ) {
    Box {
      val painter = painterResource(
        id = imageId
      )
      // Width divided by height of the drawable's intrinsic size; a 300 by 190 image gives about
      // 1.58, so the image height follows whatever width fillMaxWidth provides.
      val imageAspectRatio = painter.intrinsicSize.width / painter.intrinsicSize.height
      Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier
          .aspectRatio(imageAspectRatio)
          .fillMaxWidth(),
        contentScale = ContentScale.FillHeight,
        alpha = if (isFrozen) 0.5f else 1f,
      )

      // The frozen overlay is sized by the card image's aspect ratio so both line up
      if (isFrozen) {
        Image(
          painter = painterResource(
            id = CardImageDefaults.frozenOverlay,
          ),
          contentDescription = null,
          modifier = Modifier
            .aspectRatio(imageAspectRatio)
            .fillMaxWidth(),
          contentScale = ContentScale.FillHeight,
        )
      }

      // Declared after the images so it draws over them; align comes from the Box scope and pins
      // the label to the bottom-left corner, inset by the padding.
      Text(
        text = text,
        modifier = Modifier
          .align(Alignment.BottomStart)
          .padding(
            start = 16.dp,
            bottom = 12.dp,
          ),
        color = if (isFrozen) {
          // When frozen, textColor is ignored.
          Color.Black
        } else {
          // textColor is an ARGB colour Int, converted to a Compose Color here.
          Color(color = textColor)
        },
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
      )
    }
  }
}

@Preview
@Composable
fun CreditCardImagePreview() {
  CreditCardImage(
    text = "1234",
  )
}

@Preview
@Composable
fun CreditCardImageFrozenPreview() {
  CreditCardImage(
    text = "1234",
    isFrozen = true,
  )
}
