/*
 * Keeps two fixed composable lambdas for a full-screen dialogue, a dismiss icon and an empty body.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.CardImageDefaults

object ComposableSingletonsFullScreenDialogueKt {
    /**
     * Draws the CardImageDefaults.xIcon drawable and gives it a fixed, non-localised "Dismiss"
     * description for accessibility services.
     */
    val dismissIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = CardImageDefaults.xIcon),
            contentDescription = "Dismiss",
        )
    }

    // Empty body used as the default dialogue content
    val fullScreenBodyContent: @Composable ColumnScope.() -> Unit = {}
}
