package uk.co.alviro.creditcard.feature_card_name_options.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDimenIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDrawableIds

/**
 * List item that shows an image centred in a full-width box with spacing below it.
 */
internal val tellUsInfoCardImageItem: @Composable LazyItemScope.() -> Unit = {
  Box(
      modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = dimensionResource(CardNameDimenIds.dimenFour))
  ) {
    // The box spans the full width, so centre alignment places the image in the middle of the list
    // item, with the dimenFour padding below it.
    Image(
        painter = painterResource(CardNameDrawableIds.drawableFour),
        contentDescription = "",
        modifier = Modifier.align(Alignment.Center)
    )
  }
}
