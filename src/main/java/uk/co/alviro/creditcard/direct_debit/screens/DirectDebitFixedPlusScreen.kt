package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.direct_debit.R
import uk.co.alviro.creditcard.direct_debit.composables.DDScreenBody
import uk.co.alviro.creditcard.direct_debit.composables.DDFootnote
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.ConsentCheck
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import uk.co.alviro.library_compose_widgets.composables.text.input.TextInputLayoutField

@Composable
fun DDFixedPlusScreen(
    state: DirectDebitScreenState,
    onConsentChecked: () -> Unit,
    onRecommendedPaymentLearnMore: () -> Unit,
    onAmountChanged: (String) -> Unit,
    onDone: () -> Unit,
    onDialogueDismiss: () -> Unit,
    onContinueAction: () -> Unit,
    onBackAction: () -> Unit
) {

    // While the recommended-payment dialogue is showing, only it is composed and none of the
    // amount form below is shown. Dismissing it goes through onDialogueDismiss.
    if (state.isRecommendedDialogueShowing) {
        RecommendedDialogue(onDialogueDismiss)

    } else {

        Column(
            Modifier
                .fillMaxSize()
                .background(ColorTokens.mediumGray),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            Toolbar(stringResource(id = R.string.direct_debit_fixed_plus_title), onBackAction)
            ScrollableContent {
                // The learn-more callback is passed to the body as paragraph3, so the body's third
                // slot is where the recommended-payment link is handled.
                DDScreenBody(
                    title = stringResource(id = R.string.direct_debit_fixed_plus_heading),
                    subtitle = stringResource(id = R.string.direct_debit_fixed_plus_body_one),
                    link = stringResource(id = R.string.direct_debit_fixed_plus_body_two),
                    onLinkClick = onRecommendedPaymentLearnMore
                )

                Divider()

                Box(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(16.dp)
                        .fillMaxWidth()
                ) {

                    // amountErrorMessage is resolved through stringResource on every composition,
                    // even while isInvalidFixedInput is false. It must therefore always hold a
                    // valid string resource id.
                    TextInputLayoutField(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        state.fixedAmountString,
                        onAmountChanged,
                        onDone,
                        state.isInvalidFixedInput,
                        stringResource(state.errorAmountText),
                        stringResource(R.string.direct_debit_amount_label),
                        KeyboardType.Decimal,
                        colorResource(R.color.direct_debit_text_input_background),
                        unFocusedColor = colorResource(R.color.direct_debit_text_input_border),
                    )
                }
                // The footnote depends on the brand; the consent label below names the direct
                // debit type.
                DDFootnote(state.isOwnBrand)
                // The new checked value is thrown away, so onConsentChecked must flip or recompute
                // isConsent itself. The label embeds the name of the current ddType.
                ConsentCheck(
                    text = stringResource(
                        R.string.direct_debit_consent_text,
                        stringResource(state.ddTypeTitle)
                    ),
                    checked = state.isConsent,
                    onConsentChecked = { onConsentChecked() },
                )
                Divider()
                Spacer(modifier = Modifier.height(50.dp))
            }

            // Bottom bar holding the continue button below the scrolling content
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                color = Color.White,
                elevation = 8.dp
            ) {
                // Continue needs all three conditions. With consent ticked, no error and an empty
                // amount, the button stays disabled. An amount with an error showing also keeps it
                // disabled, even with consent ticked.
                PrimaryButton(
                    text = stringResource(R.string.direct_debit_continue),
                    enabled = state.isConsent && !state.isInvalidFixedInput && state.fixedAmountString.isNotEmpty(),
                    onClick = onContinueAction,
                )
            }

        }
    }
}

@Preview
@Composable
fun DDFixedPaymentScreenConsentD2CBrand() {
    DDFixedPlusScreen(
        DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.FixedState,
            ddType = DirectDebitScreenState.DDType.Fixed,
            isOwnBrand = true,
            isConsent = true
        ), {}, {}, {}, {}, {}, {}, {}
    )
}

/**
 * This is the initial state with isOwnBrand false and consent left at its default, for
 * comparison with the isOwnBrand true previews.
 */
@Preview
@Composable
fun DDFixedPaymentScreenInitialMOBrand() {
    DDFixedPlusScreen(
        DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.FixedState,
            ddType = DirectDebitScreenState.DDType.Fixed,
            isOwnBrand = false
        ), {}, {}, {}, {}, {}, {}, {}
    )
}

/**
 * Consent is ticked here, but isInvalidFixedInput is true, so this preview shows the Continue
 * button disabled alongside the error message.
 */
@Preview
@Composable
fun DDFixedPaymentScreenError() {
    DDFixedPlusScreen(
        DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.FixedState,
            ddType = DirectDebitScreenState.DDType.Fixed,
            isConsent = true,
            isInvalidFixedInput = true,
            fixedAmountString = "0.89"
        ), {}, {}, {}, {}, {}, {}, {}
    )
}

@Preview
@Composable
fun DDFixedPaymentScreenInitialD2CBrand() {
    DDFixedPlusScreen(
        DirectDebitScreenState(
            screenState = DirectDebitScreenState.ScreenState.FixedState,
            ddType = DirectDebitScreenState.DDType.Fixed,
            isOwnBrand = true
        ), {}, {}, {}, {}, {}, {}, {}
    )
}
