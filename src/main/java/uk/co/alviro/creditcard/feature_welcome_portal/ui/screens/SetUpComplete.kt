/*
 * Draws the screen shown when account set-up is complete, as one full-screen column. The upper,
 * weighted part holds a looping confetti animation with an image centred over it. Below that come
 * a title, a message and a primary button. Colours, strings and the image come from the welcome
 * portal's resource-id holders. The button reports a continue action to the caller, and the screen
 * keeps no state beyond the animation's progress.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalColorIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalDrawableIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalStringIds
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

/**
 * onContinueClick is only called with true, and only from the button tap.
 */
@Composable
fun SetUpComplete(
    onContinueClick: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(colorResource(id = WelcomePortalColorIds.background))
            .fillMaxSize()
    ) {
        // weight(1f) gives this row all the height left over after the texts and button, which
        // pushes them to the bottom.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(top = 32.dp)
        ) {
            // The composition loads from the app's assets, and its value stays null until loading
            // finishes, so at first the animation draws nothing.
            val compositionResult = rememberLottieComposition(LottieCompositionSpec.Asset("confetti.json"))
            // IterateForever makes progress run from 0 to 1 again and again for as long as this
            // screen stays composed.
            val progress by animateLottieCompositionAsState(
                compositionResult.value,
                iterations = LottieConstants.IterateForever,
            )
            // Box draws its children in order, so the image sits on top of the confetti, and both
            // are centred.
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                LottieAnimation(
                    modifier = Modifier.align(Alignment.Center),
                    composition = compositionResult.value,
                    progress = progress,
                )
                Image(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(id = WelcomePortalDrawableIds.setUpComplete),
                    contentDescription = stringResource(WelcomePortalStringIds.setUpCompleteImageDescription),
                )
            }
        }
        // The 60 dp bottom padding sets the title apart from the message.
        Text(
            text = stringResource(id = WelcomePortalStringIds.setUpCompleteTitle),
            color = colorResource(id = WelcomePortalColorIds.text),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            fontFamily = FontFamily.Default,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 60.dp)
        )
        Text(
            text = stringResource(id = WelcomePortalStringIds.setUpCompleteMessage),
            color = colorResource(id = WelcomePortalColorIds.text),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            fontFamily = FontFamily.Default,
            modifier = Modifier
                .fillMaxWidth(),

            )
        PrimaryButton(
            text = stringResource(id = WelcomePortalStringIds.setUpCompleteButton),
            onClick = { onContinueClick(true) },
        )
    }
}


/**
 * Renders the screen with a callback that ignores the continue tap.
 */
@Composable
fun PreviewSetUpComplete() {
    SetUpComplete(onContinueClick = {})
}
