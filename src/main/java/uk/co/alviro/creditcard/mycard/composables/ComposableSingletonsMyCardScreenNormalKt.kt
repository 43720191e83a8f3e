/*
 * Holds one composable lambda for a row's content: a single text label, read from string
 * resources, drawn in pale gray with the theme's caption style.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringResources
import theme.colors.ColorTokens

object MyCardScreenNormalContent {
    // Content of the text button: the label styled with the theme's typography
    @JvmField
    var lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                StringResources.buttonLabel,
            ),
            color = ColorTokens.paleGray,
            style = MaterialTheme.typography.caption,
        )
    }
}
