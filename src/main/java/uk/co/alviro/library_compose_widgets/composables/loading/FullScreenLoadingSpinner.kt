/*
 * Draws a full-screen black overlay with a centred spinner and a backdrop opacity the caller
 * chooses. Unlike the Bip variant, it has no caption or done state.
 */
package uk.co.alviro.library_compose_widgets.composables.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import resources.Colors

@Composable
fun FullScreenLoadingSpinner(
    backgroundAlpha: Float = 0.5f,
) {
    // backgroundAlpha goes straight into the black fill, so 0 gives a clear overlay and 1 an
    // opaque one, and the empty pointerInput again takes taps off the content underneath.
    Box(
        modifier = Modifier
            .background(color = Color.Black.copy(alpha = backgroundAlpha))
            .fillMaxSize()
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center,
    ) {
        // Shares its test tag with the Bip spinner, so a test that looks up that tag matches
        // either one.
        CircularProgressIndicator(
            modifier = Modifier.testTag("core.ui.circularProgressIndicator"),
            color = colorResource(Colors.loadingSpinner),
        )
    }
}
