/*
 * Lays out the same screen as DDSuccessNoticeScreen but centres SuccessIcon instead of
 * DDSuccessIcon. It is a white full-screen column with a scrollable, vertically centred icon area
 * above a continue button, and the button's click is passed through to onContinueAction. No state
 * is held here.
 */
package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent

@Composable
fun DDSuccessScreen(
    onContinueAction: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        ScrollableContent(
            verticalArrangement = Arrangement.Center,
            content = { SuccessIcon() }
        )
        // This Box comes after the scroll area, so the Column gives it only the remaining height.
        // Only its top corners are rounded by 8dp, and against the white Column they leave no
        // visible edge.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topEnd = 8.dp,
                        bottomEnd = 0.dp,
                        topStart = 8.dp,
                        bottomStart = 0.dp
                    )
                )
        ) {
            PrimaryButton(
                text = stringResource(id = StringResources.continueLabel),
                onClick = onContinueAction
            )
        }
    }
}

@Composable
fun DDSuccessScreenInitial() {
    // The empty lambda lets the screen render without any navigation.
    DDSuccessScreen(
        onContinueAction = {}
    )
}
