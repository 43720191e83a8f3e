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
import androidx.compose.ui.b_2
import androidx.compose.ui.graphics.k1_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.s_2
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.direct_debit.R
import uk.co.alviro.creditcard.direct_debit.composables.DDScreenBody
import uk.co.alviro.creditcard.direct_debit.composables.footnote
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState
import uk.co.alviro.creditcard.direct_debit.ui.ddTypeNameRes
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

    // When isOwnBrand() is true, only the recommended-payment dialogue is composed and none of the
    // amount form below is shown. Dismissing it goes through onDialogueDismiss.
    if (state.isOwnBrand()) {
        recommendedDialogue(onDialogueDismiss)

    } else {

        Column(
            Modifier
                .fillMaxSize()
                .background(ColorTokens.mediumGray),
            Arrangement.Top,
            b_2.a.g()
        ) {
            Toolbar(stringResource(id = R.string.direct_debit_fixed_plus_title), onBackAction)
            ScrollableContent {
                // The learn-more callback is passed to the body as paragraph3, so the body's third
                // slot is where the recommended-payment link is handled.
                DDScreenBody(
                    title = stringResource(id = R.string.direct_debit_fixed_plus_heading),
                    paragraph1 = stringResource(id = R.string.direct_debit_fixed_plus_body_one),
                    paragraph2 = stringResource(id = R.string.direct_debit_fixed_plus_body_two),
                    paragraph3 = onRecommendedPaymentLearnMore
                )

                Divider()

                Box(
                    modifier = Modifier
                        .background(k1_2.b.i())
                        .padding(16.dp)
                        .fillMaxWidth()
                ) {

                    // amountErrorMessage is resolved through stringResource on every composition,
                    // even while shouldShowErrorMessage is false. It must therefore always hold a
                    // valid string resource id.
                    TextInputLayoutField(
                        Modifier
                            .fillMaxWidth()
                            .align(b_2.a.e()),
                        state.amount,
                        onAmountChanged,
                        onDone,
                        state.shouldShowErrorMessage,
                        stringResource(state.amountErrorMessage),
                        stringResource(R.string.direct_debit_amount_label),
                        s_2.a.d(),
                        colorResource(R.color.direct_debit_text_input_background),
                        DefaultTextInputFieldBorderColour = colorResource(R.color.direct_debit_text_input_border),
                        maxCharacters = R.string.direct_debit_amount_hint
                    )
                }
                // The footnote text depends on the direct debit type in state, so changing ddType
                // changes both this footnote and the consent label.
                footnote(state.ddType)
                // The new checked value is thrown away, so onConsentChecked must flip or recompute
                // isConsentChecked itself. The label embeds the name of the current ddType.
                ConsentCheck(
                    text = stringResource(
                        R.string.direct_debit_consent_text,
                        stringResource(ddTypeNameRes(state.ddType))
                    ),
                    checked = state.isConsentChecked,
                    onConsentChecked = { onConsentChecked() },
                )
                Divider()
                Spacer(modifier = Modifier.height(50.dp))
            }

            // Bottom bar holding the continue button below the scrolling content
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                color = k1_2.b.i(),
                elevation = 8.dp
            ) {
                // Continue needs all three conditions. With consent ticked, no error and an empty
                // amount, the button stays disabled. An amount with an error showing also keeps it
                // disabled, even with consent ticked.
                PrimaryButton(
                    text = stringResource(R.string.direct_debit_continue),
                    enabled = state.isConsentChecked && !state.shouldShowErrorMessage && state.amount.isNotEmpty(),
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
            screenState2 = DirectDebitScreenState.ScreenState2.FixedState,
            DirectDebitScreenState.DDType.Fixed,
            monthlyPayments = true,
            isConsentChecked = true
        ), {}, {}, {}, {}, {}, {}, {}
    )
}

/**
 * This is the initial state with monthlyPayments false and consent left at its default, for
 * comparison with the monthlyPayments true previews.
 */
@Preview
@Composable
fun DDFixedPaymentScreenInitialMOBrand() {
    DDFixedPlusScreen(
        DirectDebitScreenState(
            screenState2 = DirectDebitScreenState.ScreenState2.FixedState,
            DirectDebitScreenState.DDType.Fixed,
            monthlyPayments = false
        ), {}, {}, {}, {}, {}, {}, {}
    )
}

/**
 * Consent is ticked here, but shouldShowErrorMessage is true, so this preview shows the Continue
 * button disabled alongside the error message.
 */
@Preview
@Composable
fun DDFixedPaymentScreenError() {
    DDFixedPlusScreen(
        DirectDebitScreenState(
            screenState2 = DirectDebitScreenState.ScreenState2.FixedState,
            DirectDebitScreenState.DDType.Fixed,
            isConsentChecked = true,
            shouldShowErrorMessage = true,
            suggestedDue = "0.89"
        ), {}, {}, {}, {}, {}, {}, {}
    )
}

@Preview
@Composable
fun DDFixedPaymentScreenInitialD2CBrand() {
    DDFixedPlusScreen(
        DirectDebitScreenState(
            screenState2 = DirectDebitScreenState.ScreenState2.FixedState,
            DirectDebitScreenState.DDType.Fixed,
            monthlyPayments = true
        ), {}, {}, {}, {}, {}, {}, {}
    )
}
