/*
 * Keeps one reusable composable lambda that draws a black-tinted image with a spoken description.
 */
package uk.co.alviro.creditcard.payments.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import uk.co.alviro.creditcard.payments.DrawableIds
import uk.co.alviro.creditcard.payments.StringIds

object ComposableSingletonsComposablesKt {
    /**
     * ColorFilter.tint uses SrcIn blending by default, so every visible pixel turns black and
     * transparency stays as it is. The description comes from a string resource, so it follows the
     * app's language.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Image(
            painter = painterResource(DrawableIds.tintedImage),
            contentDescription = stringResource(StringIds.tintedImageDescription),
            colorFilter = ColorFilter.tint(Color.Black)
        )
    }

}
