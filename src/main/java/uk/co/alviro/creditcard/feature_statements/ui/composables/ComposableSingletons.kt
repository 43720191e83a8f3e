/*
 * Keeps one composable lambda in an object so the toolbar icon, drawn from the feature's drawable
 * and tinted with its toolbar colour resource, is created once and reused wherever it is passed.
 */
package uk.co.alviro.creditcard.feature_statements.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import uk.co.alviro.creditcard.feature_statements.StatementsColors
import uk.co.alviro.creditcard.feature_statements.StatementsDrawables

internal object ComposableSingletons {
    val toolbarIconLambda = @Composable {
        Image(
            painterResource(StatementsDrawables.toolbarIcon), "",
            colorFilter = ColorFilter.tint(colorResource(id = StatementsColors.toolbarIconTint))
        )
    }
}
