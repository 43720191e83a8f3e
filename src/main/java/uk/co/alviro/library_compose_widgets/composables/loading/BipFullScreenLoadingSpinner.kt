/*
 * Shows a full-screen dark overlay that blocks touches and centres either a progress spinner or,
 * once done is true, a white completed icon, with an optional caption beneath. The caller flips
 * done to switch between the two. All strings, colours and the icon come from the shared resources
 * objects. The preview renders the finished state.
 */
package uk.co.alviro.library_compose_widgets.composables.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.Colors
import resources.Drawables
import resources.Strings
import theme.AppTypography

@Composable
fun BipFullScreenLoadingSpinner(
    loadingTextStringRes: Int? = Strings.loadingText,
    done: Boolean = false,
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block further down.
    val loadingCompletedAccessibilityText = stringResource(Strings.loadingCompleted)
    // Black at 70% opacity fills the screen, and the empty pointerInput handler makes the overlay
    // a hit target, so taps land on it instead of the content behind.
    Box(
        modifier = Modifier
            .background(color = Color.Black.copy(alpha = 0.7f))
            .fillMaxSize()
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Exactly one of spinner or icon is drawn, and both keep a 16dp bottom gap, so the
            // caption sits the same distance below either.
            if (!done) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .testTag("core.ui.circularProgressIndicator"),
                    color = colorResource(Colors.bipLoadingSpinner),
                )
            } else {
                // Tinted white and fixed at 55 by 45dp whatever the drawable's own size.
                Icon(
                    painter = painterResource(Drawables.loadingCompleted),
                    contentDescription = stringResource(Strings.loadingCompleted),
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .height(45.dp)
                        .width(55.dp)
                        .semantics {
                            contentDescription = loadingCompletedAccessibilityText
                        },
                    tint = Color.White,
                )
            }
            // A null resource id leaves out the caption entirely, while the default shows the
            // loading text.
            loadingTextStringRes?.let {
                Text(
                    text = stringResource(loadingTextStringRes),
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
                    color = Color.White,
                    style = AppTypography.heading.copy(
                        fontSize = 30.sp,
                    ),
                )
            }
        }
    }
}

/**
 * Passes done = true, so the preview shows the icon rather than the spinner.
 */
@Preview
@Composable
fun BipFullScreenLoadingSpinnerPreview() {
    BipFullScreenLoadingSpinner(
        done = true,
    )
}
