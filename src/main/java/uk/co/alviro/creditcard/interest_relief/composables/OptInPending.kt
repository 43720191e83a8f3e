/*
 * Shows a full-screen white result page whose scrolling upper area holds an image, a bold title, a
 * body and a footer from the shared widgets library's resources, with one primary button pinned
 * beneath it. Back presses are consumed, so the button's dismissAction is the screen's only way
 * out, and the caller decides where it leads. A preview renders it with a no-op action.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

/**
 * The outer Column lays out two children from top to bottom. The weighted scroll area takes
 * whatever height the button column leaves, so on a short screen the text scrolls instead of
 * pushing the button off screen.
 */
@Composable
internal fun OptInPending(
    dismissAction: () -> Unit,
) = Column(
    modifier = Modifier
        .background(Color.White)
        .fillMaxSize(),
    verticalArrangement = Arrangement.Top,
) {
    // back presses are swallowed while this screen is shown
    BackHandler(onBack = {})
    // scroll-able content whilst the button remains at the bottom
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1.0F)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services treat the image as decorative and
        // skip it.
        Image(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 48.dp,
                    end = 8.dp,
                    bottom = 16.dp
                )
                .align(Alignment.CenterHorizontally),
            painter = painterResource(id = uk.co.alviro.library_compose_widgets.R.drawable.opt_in_pending_result_img),
            contentDescription = null
        )
        // Title, body and footer are all centred but step down in weight: h4 bold, then subtitle1
        // semibold, then plain subtitle1.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(id = uk.co.alviro.library_compose_widgets.R.string.opt_in_pending_result_tlt),
            style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            text = stringResource(id = uk.co.alviro.library_compose_widgets.R.string.opt_in_pending_result_body),
            style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.SemiBold),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            text = stringResource(id = uk.co.alviro.library_compose_widgets.R.string.opt_in_pending_result_footer),
            style = MaterialTheme.typography.subtitle1,
            textAlign = TextAlign.Center
        )
    }
    // This column has no weight, so it is measured first at its natural height, which is why it
    // stays visible at the bottom.
    Column(
        modifier = Modifier.padding(
            horizontal = 20.dp,
            vertical = 8.dp,
        ),
        verticalArrangement = Arrangement.Top,
    ) {
        // A tap goes straight to dismissAction with no state change here, so any navigation or
        // cleanup belongs to the caller.
        PrimaryButton(
            text = stringResource(id = uk.co.alviro.library_compose_widgets.R.string.dashboard),
            onClick = dismissAction
        )
    }
}

/**
 * Uses an empty lambda because the preview has no navigation to perform.
 */
@LightDarkPreviews
@Composable
internal fun OptInPendingPreview() = OptInPending({})
