package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalStringIds

/**
 * @see [uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.ButtonTextLambda]
 */
internal val TextLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(WelcomePortalStringIds.contentText)
    )
}
