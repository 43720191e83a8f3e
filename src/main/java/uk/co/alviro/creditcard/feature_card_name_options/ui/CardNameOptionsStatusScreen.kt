/*
 * Shows the outcome of a card name options action as a full-screen scaffold: a toolbar whose back
 * action calls onCancelClick, and a status card that draws the success or failure state given by
 * isSuccess. The screen keeps no state of its own; the caller decides the outcome and handles
 * leaving.
 */
package uk.co.alviro.creditcard.feature_card_name_options.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDimenIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDrawableIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameStringIds
import uk.co.alviro.creditcard.feature_card_name_options.ui.composables.StatusCard
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

@Composable
fun CardNameOptionsStatusScreen(
    onCancelClick: () -> Unit,
    isSuccess: Boolean
) {
    // Scaffold passes its content padding as it; the Box applies that first so the card is not
    // drawn under the toolbar, then fills the screen and adds the screen-wide inset.
    Scaffold(
        modifier = Modifier.background(Color.White),
        topBar = {
            Toolbar(
                title = stringResource(CardNameStringIds.statusToolbarTitle),
                onBackAction = onCancelClick,
                idRes = CardNameDrawableIds.toolbarIcon
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .padding(dimensionResource(CardNameDimenIds.screenPadding)),
            ) {
                // Aligned to the top centre of the padded Box and pushed lower by its own top
                // padding, rather than centred vertically.
                StatusCard(
                    isSuccess = isSuccess,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = dimensionResource(CardNameDimenIds.statusCardTopPadding))
                )
            }
        })
}

@Composable
@Preview
fun PreviewCardNameOptionsStatusScreenFailure() {
    // The positional second argument is isSuccess, here true; the back action does nothing.
    CardNameOptionsStatusScreen(onCancelClick = {}, true)
}

@Composable
@Preview
fun PreviewCardNameOptionsStatusScreenSuccess() {
    // Same preview with isSuccess set to false.
    CardNameOptionsStatusScreen(onCancelClick = {}, false)
}
