package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalColorIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalStringIds

/**
 * @see [uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.TextLambda]
 */
internal val ButtonTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(WelcomePortalStringIds.buttonText),
        color = colorResource(WelcomePortalColorIds.buttonTextColor)
    )
}
