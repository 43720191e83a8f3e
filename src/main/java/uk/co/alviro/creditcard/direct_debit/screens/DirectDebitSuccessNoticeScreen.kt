/*
 * Shows a full-screen white success notice with a vertically centred scrollable area holding
 * DDSuccessIcon and a continue button beneath it, whose click goes straight to the caller's
 * onContinueAction. The screen keeps no state of its own, and DDImportantNoticeScreenInitial
 * renders it with a no-op callback.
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
fun DDSuccessNoticeScreen(
    onContinueAction: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        ScrollableContent(
            verticalArrangement = Arrangement.Center,
            content = { DDSuccessIcon() }
        )
        // The Column measures its children in order, so this Box gets only the height the scroll
        // area leaves. Its 8dp top corners sit on the same white as the Column, so they do not
        // show as a separate edge.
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
fun DDImportantNoticeScreenInitial() {
    DDSuccessNoticeScreen(
        onContinueAction = {}
    )
}
