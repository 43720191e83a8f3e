/*
 * Re-exports the two shared composable lambdas as properties of one object, so both keep a single
 * instance.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
object ComposableSingletonsCardItemsKt {
    /**
     * The RowScope receiver matches the content type of a Material Button, so this can be passed
     * directly as its content.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = ButtonTextLambda

    val `lambda-2`: @Composable () -> Unit = TextLambda
}
