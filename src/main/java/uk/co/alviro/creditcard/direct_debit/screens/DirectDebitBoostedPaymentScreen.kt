/*
 * Renders the boosted-payment step of a direct debit flow from a single DirectDebitScreenState,
 * and shows only a dialogue while isBoostedPaymentDialogueShowing is true. The screen holds no
 * state of its own. Each user action goes up through a callback, and the caller must pass back an
 * updated state (for example, flipping isConsent) before the checkbox and the Continue button
 * change. Three previews show it for each brand value and with consent given.
 */
package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.composables.BoostedDialogue
import uk.co.alviro.creditcard.direct_debit.composables.DDScreenBody
import uk.co.alviro.creditcard.direct_debit.composables.DDFootnote
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.ConsentCheck
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import theme.colors.ColorTokens

@Composable
fun DDBoostedPaymentScreen(
    state: DirectDebitScreenState,
    onBoostedPaymentLearnMore: () -> Unit,
    onConsentChecked: () -> Unit,
    onDialogueDismiss: () -> Unit,
    onContinueAction: () -> Unit,
    onBackAction: () -> Unit
) {
    // The dialogue replaces the toolbar, content and button instead of sitting over them. Back and
    // Continue are unreachable until onDialogueDismiss leads the caller to clear this flag.
    if (state.isBoostedPaymentDialogueShowing) {
        BoostedDialogue(onDialogueDismiss)
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ColorTokens.mediumGray),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Toolbar(
                title = stringResource(id = StringResources.boosted_payment_toolbar_title),
                onBackAction = onBackAction
            )

            ScrollableContent {
                val title = stringResource(id = StringResources.boosted_payment_title)
                // boostedAmount is passed as a format argument exactly as given, for example "500"
                // in the previews. Any currency symbol or number formatting must come from the
                // string resource or from the caller.
                val subtitle = stringResource(StringResources.boosted_payment_body, state.boostedAmount)
                DDScreenBody(
                    title = title,
                    subtitle = subtitle,
                    link = stringResource(id = StringResources.boosted_payment_learn_more),
                    onLinkClick = { onBoostedPaymentLearnMore() }
                )
                // The footnote takes the brand flag, so its content may differ between own-brand
                // and other brands.
                DDFootnote(isOwnBrand = state.isOwnBrand)

                // The resource chosen depends on the brand, and the resulting string is inserted
                // into the consent text as its format argument. This makes the consent wording
                // brand-dependent without a separate string per brand.
                val spacer = stringResource(id = DirectDebitDimens.getSpacingResId(state.isOwnBrand))
                ConsentCheck(
                    text = stringResource(StringResources.boosted_payment_consent, spacer),
                    checked = state.isConsent,
                    onConsentChecked = { onConsentChecked() }
                )
                Divider()
                Spacer(Modifier.height(50.dp))
            }

            // This box comes after ScrollableContent in the Column, so the button stays outside
            // the scrolling area. Only its top corners are rounded.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                    )
            ) {
                // Continue is enabled only while state.isConsent is true, so onContinueAction
                // cannot fire before consent is recorded in the state.
                PrimaryButton(
                    text = stringResource(id = StringResources.boosted_payment_continue),
                    onClick = onContinueAction,
                    enabled = state.isConsent
                )
            }
        }
    }
}

/**
 * Own-brand preview with a boosted amount of "500", leaving consent and the dialogue flag at their
 * defaults.
 */
@Preview
@Composable
fun DDBoostedPaymentScreenInitialD2CBrand() {
    DDBoostedPaymentScreen(
        state = DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.BoostedState,
            ddType = DirectDebitScreenState.DDType.Boosted,
            boostedAmount = "500",
            isOwnBrand = true
        ),
        onBoostedPaymentLearnMore = {},
        onConsentChecked = {},
        onDialogueDismiss = {},
        onContinueAction = {},
        onBackAction = {}
    )
}

/**
 * Same as the own-brand preview but with isOwnBrand false, so the brand-dependent footnote and
 * consent spacing can be compared.
 */
@Preview
@Composable
fun DDBoostedPaymentScreenInitialMOBrand() {
    DDBoostedPaymentScreen(
        state = DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.BoostedState,
            ddType = DirectDebitScreenState.DDType.Boosted,
            boostedAmount = "500",
            isOwnBrand = false
        ),
        onBoostedPaymentLearnMore = {},
        onConsentChecked = {},
        onDialogueDismiss = {},
        onContinueAction = {},
        onBackAction = {}
    )
}

/**
 * Consent is set to true here, so the preview shows the checkbox ticked and Continue enabled.
 */
@Preview
@Composable
fun DDBoostedPaymentScreenConsent() {
    DDBoostedPaymentScreen(
        state = DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.BoostedState,
            ddType = DirectDebitScreenState.DDType.Boosted,
            boostedAmount = "500",
            isConsent = true
        ),
        onBoostedPaymentLearnMore = {},
        onConsentChecked = {},
        onDialogueDismiss = {},
        onContinueAction = {},
        onBackAction = {}
    )
}
