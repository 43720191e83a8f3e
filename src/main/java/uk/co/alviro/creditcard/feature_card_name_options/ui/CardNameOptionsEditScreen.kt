/*
 * Builds the card-name choice screen from caller data and keeps two pieces of local state. The
 * selected option feeds the card preview, the radio list and the continue button, and a flag swaps
 * the whole screen for the customer-services card. Picking a radio only changes local state:
 * continue hands the selected option to selectNameCallback, and the toolbar back goes to
 * dismissCallback. The flag is set by tapping the annotated link text and cleared by the close
 * icon or by system back.
 */
package uk.co.alviro.creditcard.feature_card_name_options.ui

import androidx.activity.compose.BackHandler
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import theme.AppTextStyles
import uk.co.alviro.android.dataclasses.CSAddress
import uk.co.alviro.android.dataclasses.NameOptionKey
import uk.co.alviro.android.dataclasses.Option
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDimenIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDrawableIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameStringIds
import uk.co.alviro.creditcard.feature_card_name_options.ui.composables.InfoTextWithHyperlink
import uk.co.alviro.creditcard.feature_card_name_options.ui.composables.NameOnCardArt
import uk.co.alviro.creditcard.feature_card_name_options.ui.composables.RadioButtonWithName
import uk.co.alviro.creditcard.feature_card_name_options.ui.composables.TellUsInfoCard
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * First step of choosing the name on the card: the name options as radio buttons over a preview
 * of the card, starting from the option the card has now (otherOptionsLink). "Tell us more" opens
 * the customer services details for a name that none of the options fit. The choice and the close
 * action only go back through the callbacks.
 */
@Composable
fun CardNameOptionsEditScreen(
    options: List<Option>,
    dismissCallback: () -> Unit,
    selectNameCallback: (Option) -> Unit,
    screenTitle: String,
    showScreenTitle: Boolean,
    otherOptionsLink: NameOptionKey,
    csaPhoneNumber: CSAddress,
    @DrawableRes cardArt: Int = CardNameDrawableIds.drawableOne,
    @ColorInt textColor: Int = android.graphics.Color.BLACK,
    buildFlavor: String = "",
) {
    // Keyed on options and otherOptionsLink, so a new list or link resets the choice. The start is
    // the option whose id equals otherOptionsLink, else the first option, else null for an empty
    // list. With the preview's data, the link SHORT_SHORT picks "J Doe".
    var selected by remember(options, otherOptionsLink) {
        mutableStateOf(options.firstOrNull { it.id == otherOptionsLink } ?: options.firstOrNull())
    }
    // Plain remember: the flag survives recomposition but not a configuration change or leaving
    // composition, and a new options list does not reset it.
    var showingTellUs by remember { mutableStateOf(false) }

    // While the flag is set, the early return keeps the Scaffold, toolbar and button out of
    // composition. The selection remembered above stays, so closing the card shows the same
    // choice, but the scroll position inside the Scaffold starts again at the top.
    if (showingTellUs) {
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            IconButton(onClick = { showingTellUs = false }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
            }
            TellUsInfoCard(csAddress = csaPhoneNumber)
        }
        // Composed only in this branch, so system back closes the card here; otherwise back goes
        // to whatever handles it outside this screen.
        BackHandler(enabled = true) { showingTellUs = false }
        return
    }

    // The toolbar's back action leaves through dismissCallback without reporting a selection.
    Scaffold(
        modifier = Modifier.background(Color.White),
        topBar = {
            Toolbar(
                title = stringResource(CardNameStringIds.toolbarTitle),
                onBackAction = dismissCallback,
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
            ) {
                // weight(1f) gives this scrolling column all the height the button does not need,
                // so the button stays pinned at the bottom and only the content above it scrolls.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(dimensionResource(CardNameDimenIds.screenPadding))
                ) {
                    // The caller's title is used only when showScreenTitle is true and the title
                    // is not blank; for example, showScreenTitle true with "   " still shows the
                    // default edit heading.
                    Text(
                        text = if (showScreenTitle && screenTitle.isNotBlank()) screenTitle
                        else stringResource(CardNameStringIds.editHeading),
                        modifier = Modifier.padding(bottom = dimensionResource(CardNameDimenIds.sectionSpacing)),
                        style = AppTextStyles.heading(),
                    )
                    Box(Modifier.fillMaxWidth()) {
                        // At most the first 26 characters of the selected name are drawn, so a
                        // 30-character name loses its last 4; with no selection an empty name is
                        // drawn.
                        NameOnCardArt(
                            name = selected?.name?.take(26).orEmpty(),
                            cardArt = cardArt,
                            textColor = textColor,
                            modifier = Modifier.align(Alignment.Center),
                            brandName = buildFlavor
                        )
                    }
                    Column(modifier = Modifier.padding(top = dimensionResource(CardNameDimenIds.sectionSpacing))) {
                        // Rows are matched to the selection by id, not by object, so a row shows
                        // as selected whenever its id equals the selected option's id.
                        options.forEach { option ->
                            RadioButtonWithName(
                                option = option,
                                onRadioButtonClick = { selected = it },
                                isSelected = option.id == selected?.id
                            )
                        }
                    }
                    // The annotated text is built once per composition and also read inside
                    // onClick, so the tap check runs against the same string that is on screen.
                    val infoText = InfoTextWithHyperlink()
                    // onClick receives the offset of the tapped character; the screen switches
                    // only when a "tell_us_more" annotation spans that offset, so taps on the
                    // plain text do nothing.
                    ClickableText(
                        text = infoText,
                        modifier = Modifier
                            .padding(top = dimensionResource(CardNameDimenIds.sectionSpacing))
                            .testTag("tell_us_more"),
                        style = AppTextStyles.body(),
                        onClick = { offset ->
                            infoText.getStringAnnotations("tell_us_more", offset, offset)
                                .firstOrNull()?.let { showingTellUs = true }
                        }
                    )
                }
                // With no selection, as with an empty options list, the button is disabled and the
                // onClick guard sends nothing.
                PrimaryButton(
                    text = stringResource(CardNameStringIds.continueButtonLabel),
                    onClick = { selected?.let(selectNameCallback) },
                    enabled = selected != null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(CardNameDimenIds.screenPadding))
                        .testTag("continueNameButton")
                )
            }
        }
    )
}

/**
 * Renders the screen with two sample options and the default card art, colour and flavour; the
 * link key selects the first option.
 */
@Composable
@Preview
fun PreviewCardNameOptionsEditScreen() {
    CardNameOptionsEditScreen(
        options = listOf(
            Option(id = NameOptionKey.SHORT_SHORT, name = "J Doe"),
            Option(id = NameOptionKey.LONG_LONG, name = "Mr John Doe")
        ),
        dismissCallback = {},
        selectNameCallback = {},
        screenTitle = "",
        showScreenTitle = false,
        otherOptionsLink = NameOptionKey.SHORT_SHORT,
        csaPhoneNumber = CSAddress("line1", "line2", "city", "postcode")
    )
}
