/*
 * Builds the confirmation screen that shows how the chosen name will look on the card before the
 * user commits to it. The name, text colour, card drawable and brand name pass straight through to
 * NameOnCardArt, and the two callbacks are wired to the toolbar back action and the primary
 * button. No state is kept here apart from the remembered scroll position, so the caller owns
 * loading and navigation. The layout stacks a weighted, scrollable preview area above a
 * fixed-height bottom panel that holds the confirm button.
 */
package uk.co.alviro.creditcard.feature_card_name_options.ui

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import theme.AppTextStyles

import uk.co.alviro.creditcard.feature_card_name_options.CardNameDrawableIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameStringIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDimenIds
import uk.co.alviro.creditcard.feature_card_name_options.ui.composables.NameOnCardArt
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * Stateless composable: to stop repeat confirmations the caller must recompose it with
 * isLoadingPrimaryButton set to true once the confirm action starts.
 */
@Composable
fun CardNameOptionsConfirmScreen(
    name: String,
    onBackClick: () -> Unit,
    onConfirmClick: () -> Unit,
    @DrawableRes idRes: Int = CardNameDrawableIds.drawableOne,
    @ColorInt nameTextColor: Int = android.graphics.Color.BLACK,
    isLoadingPrimaryButton: Boolean = false,
    brandName: String = "",
) {
    // The content padding from Scaffold is applied to the root Column, which keeps the preview
    // from being drawn under the toolbar.
    Scaffold(
        modifier = Modifier.background(Color.White),
        topBar = {
            Toolbar(
                title = stringResource(CardNameStringIds.toolbarTitle),
                onBackAction = onBackClick,
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
            ) {
                // Scrollable card preview fills the space above the bottom panel
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(dimensionResource(CardNameDimenIds.dimenOne))
                ) {
                    // Centred in the weighted Box, which gives it a bounded maximum height, so
                    // verticalScroll can scroll the heading, art and footer when together they are
                    // taller than the space left, for example on short screens or at large font
                    // scales.
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Text(
                            text = stringResource(CardNameStringIds.cardHeading),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = dimensionResource(CardNameDimenIds.dimenTwo)),
                            style = AppTextStyles.heading(),
                        )
                        // A full-width wrapper is needed because the art's align modifier centres
                        // it within this Box, not within the scrolling Column.
                        Box(Modifier.fillMaxWidth()) {
                            // The name goes through unchanged, so the art shows exactly the string
                            // the caller passes, multi-word names included.
                            NameOnCardArt(
                                name = name,
                                textColor = nameTextColor,
                                cardArt = idRes,
                                modifier = Modifier.align(Alignment.Center),
                                brandName = brandName
                            )
                        }
                        // Unlike the heading, the footer has no horizontal alignment, so it sits
                        // at the start of the Column.
                        Text(
                            text = stringResource(CardNameStringIds.cardFooter),
                            modifier = Modifier.padding(top = dimensionResource(CardNameDimenIds.dimenTwo)),
                            style = AppTextStyles.body(),
                        )
                    }
                }
                // This panel has no weight, so it is measured at its natural height and the
                // weighted Box above takes whatever height remains.
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = stringResource(CardNameStringIds.buttonHeader),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(dimensionResource(CardNameDimenIds.dimenOne)),
                        style = AppTextStyles.label(),
                    )
                    // Only the top corners are rounded, so the white panel reads as a sheet
                    // resting on the bottom edge, and the shadow uses the same dimension as the
                    // text spacing.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(
                                elevation = dimensionResource(CardNameDimenIds.dimenTwo),
                            )
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            ),
                    ) {
                        // While loading, enabled is false, so onConfirmClick cannot fire again;
                        // the testTag lets Compose tests find this button by name.
                        PrimaryButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("confirmNameButton"),
                            text = stringResource(CardNameStringIds.confirmButtonLabel),
                            onClick = onConfirmClick,
                            enabled = !isLoadingPrimaryButton
                        )
                    }
                }
            }
        }
    )
}

@Composable
@Preview
fun PreviewCardNameOptionsConfirmScreen() {
    // Only the required arguments are passed, so the preview uses the defaults: drawableOne, black
    // name text and an enabled button.
    CardNameOptionsConfirmScreen(
        name = "Smith Jane John Doe",
        onBackClick = {},
        onConfirmClick = {}
    )
}
