/*
 * Holds three ready-made AuthenticationHeaderComposable variants as @JvmField lambdas, so each is
 * one stored function object. The first two colour the background and icon tint from
 * MaterialTheme.colors.k() and g() and share one subtitle. They differ only in whether a login
 * icon is passed. The third builds its header from drawable images and a person logo, with no
 * colours or subtitle.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.ui.composables

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import icons.getPerson
import iconsets.IconSets
import auth.DrawableResourceIds

internal object ComposableSingletons {

    /**
     * This variant shows the login vector icon. vectorResource loads it during composition, so the
     * lambda must be invoked inside a composable.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        AuthenticationHeaderComposable(
            backgroundColor = MaterialTheme.colors.k(),
            iconImageColorFilter = MaterialTheme.colors.g(),
            iconImage = ImageVector.vectorResource(id = DrawableResourceIds.loginIcon),
            subTitle = "Please provide your Login details blah blah blah",
        )
    }

    /**
     * The same as lambda1 but without iconImage, so the header uses that parameter's default.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        AuthenticationHeaderComposable(
            backgroundColor = MaterialTheme.colors.k(),
            iconImageColorFilter = MaterialTheme.colors.g(),
            subTitle = "Please provide your Login details blah blah blah",
        )
    }

    /**
     * Every image here comes from a resource id or the default icon set. The header's colour and
     * subtitle parameters keep their defaults.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        AuthenticationHeaderComposable(
            backgroundImageId = DrawableResourceIds.headerBackground,
            iconImage = ImageVector.vectorResource(id = DrawableResourceIds.headerIcon),
            overlayImage = ImageVector.vectorResource(id = DrawableResourceIds.headerOverlay),
            logoImage = IconSets.Default.getPerson(),
        )
    }
}
