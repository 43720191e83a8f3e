/*
 * Renders the step where the user picks how much to pay. Everything it shows, and whether each
 * part is enabled, comes from a PaymentsScreenState passed in, and every user action goes out
 * through a callback. When either learn-more flag is set, a dialog is drawn in place of the whole
 * screen. Otherwise the screen draws a toolbar, a scrolling list of amount cards and a continue
 * button. A choice shows as selected only once a new state arrives whose optionSelected matches
 * it.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.colors.ColorTokens
import uk.co.alviro.creditcard.payments.StringIds
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState.AmountOption
import uk.co.alviro.creditcard.payments.ui.composables.ActionButton
import uk.co.alviro.creditcard.payments.ui.composables.BoostedPaymentLearnMoreDialog
import uk.co.alviro.creditcard.payments.ui.composables.ContractualMinimumLearnMoreDialog
import uk.co.alviro.creditcard.payments.ui.composables.SelectAmountCard
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * Holds no state of its own and handles no action itself; each of the seven callbacks is only
 * forwarded to the toolbar, a card, a button or a dialog.
 */
@Composable
fun SelectAmountScreen(
    state: PaymentsScreenState,
    onOptionSelected: (AmountOption) -> Unit,
    onContinueAction: () -> Unit,
    onBackAction: () -> Unit,
    onBoostedPaymentLearnMore: () -> Unit,
    onContractualMinimumLearnMore: () -> Unit,
    onLearnMoreDialogDismiss: () -> Unit,
) {
    // Branches are checked in order, so if both dialog flags are true only the boosted payment
    // dialog shows. While either dialog shows, the toolbar, cards and continue button are not
    // composed at all. Both dialogs close through the same onLearnMoreDialogDismiss.
    when {
        state.isBoostedPaymentLearnMoreDialogShowing ->
            BoostedPaymentLearnMoreDialog(onLearnMoreDialogDismiss)

        state.isContractualMinimumLearnMoreDialogShowing ->
            ContractualMinimumLearnMoreDialog(onLearnMoreDialogDismiss)

        else ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = ColorTokens.lightGray),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title is the only text on the main screen not tied to state; back goes
                // straight to onBackAction.
                Toolbar(
                    stringResource(StringIds.amountSelectorToolbarTitle),
                    onBackAction,
                )

                // Only the header and cards scroll; the ActionButton after this block sits outside
                // it, at the bottom of the outer column.
                ScrollableContent {
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            stringResource(StringIds.amountSelectorTitle),
                            Modifier.padding(top = 16.dp, bottom = 4.dp),
                            fontSize = 20.sp,
                        )

                        // The description resource is formatted with state.dueDate, so it must
                        // take one format argument.
                        Text(
                            stringResource(StringIds.amountSelectorDescription, state.dueDate),
                            Modifier.padding(top = 4.dp, bottom = 16.dp),
                            fontSize = 16.sp,
                        )
                    }

                    Column(
                        modifier = Modifier
                            .background(color = ColorTokens.lightGray)
                            .padding(bottom = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Each card appears only when its own flag is set, and is marked selected
                        // when optionSelected equals the option its click reports. This card
                        // reports AmountOption.Minimum and is always enabled, while the other
                        // three take their enabled value from state.
                        if (state.isCurrentBalanceShown) {
                            SelectAmountCard(
                                state.currentBalanceStr,
                                stringResource(StringIds.amountSelectorOption1Title),
                                stringResource(state.currentBalanceBody),
                                showBoostedPaymentInfoIcon = false,
                                selected = state.optionSelected == AmountOption.Minimum,
                                onLearnMore = onBoostedPaymentLearnMore,
                                onClick = { onOptionSelected(AmountOption.Minimum) },
                                enabled = true,
                            )
                        }

                        // This card reports AmountOption.Statement, and its body is a resource id
                        // taken from state rather than a fixed id.
                        if (state.statementBalanceShown) {
                            SelectAmountCard(
                                state.statementBalanceStr,
                                stringResource(StringIds.amountSelectorOption2Title),
                                stringResource(state.statementBalanceBody),
                                showBoostedPaymentInfoIcon = false,
                                selected = state.optionSelected == AmountOption.Statement,
                                onLearnMore = onBoostedPaymentLearnMore,
                                onClick = { onOptionSelected(AmountOption.Statement) },
                                enabled = state.statementBalanceEnabled,
                            )
                        }

                        // This card has the only body built from a fixed resource, formatted with
                        // state.delta. It asks for the info icon, and its learn-more opens the
                        // boosted payment dialog.
                        if (state.isBoostedPaymentShown) {
                            SelectAmountCard(
                                state.boostedPaymentStr,
                                stringResource(StringIds.amountSelectorOption3Title),
                                stringResource(StringIds.amountSelectorOption3Body, state.delta),
                                showBoostedPaymentInfoIcon = true,
                                selected = state.optionSelected == AmountOption.Fixed,
                                onLearnMore = onBoostedPaymentLearnMore,
                                onClick = { onOptionSelected(AmountOption.Fixed) },
                                enabled = state.isBoostedPaymentEnabled,
                            )
                        }

                        // This card reports AmountOption.Full. It is the only card wired to
                        // onContractualMinimumLearnMore, so its info icon opens the contractual
                        // minimum dialog.
                        if (state.isPaymentRequestedShown) {
                            SelectAmountCard(
                                state.paymentRequestedStr,
                                stringResource(StringIds.amountSelectorOption4Title),
                                stringResource(state.paymentRequestedBody),
                                showBoostedPaymentInfoIcon = true,
                                selected = state.optionSelected == AmountOption.Full,
                                onLearnMore = onContractualMinimumLearnMore,
                                onClick = { onOptionSelected(AmountOption.Full) },
                                enabled = state.isPaymentRequestedEnabled,
                            )
                        }

                        // These 8dp add to the 32dp top padding of the other-amount button below.
                        Spacer(Modifier.height(8.dp))

                        // "Other amount" selects the option and continues straight away
                        Surface(
                            modifier = Modifier
                                .padding(start = 24.dp, end = 24.dp, top = 32.dp)
                                .clickable(
                                    enabled = state.isOtherAmountButtonEnabled,
                                    onClick = {
                                        onOptionSelected(AmountOption.Other)
                                        onContinueAction()
                                    }
                                )
                                .alpha(
                                    if (state.isOtherAmountButtonEnabled) {
                                        // The button is fully opaque when enabled and faded
                                        // otherwise, matching the enabled flag given to clickable
                                        // above. Padding comes first in the modifier chain, so the
                                        // 24dp side and 32dp top margins do not respond to taps.
                                        ContentAlpha.high
                                    } else {
                                        ContentAlpha.disabled
                                    }
                                ),
                            shape = RoundedCornerShape(20),
                            color = Color.White,
                        ) {
                            // The click handler above calls onOptionSelected and then
                            // onContinueAction in the same tap. So the continue step runs before
                            // this screen recomposes with Other selected.
                            Text(text = stringResource(StringIds.amountSelectorOtherAmountButton), fontSize = 14.sp)
                        }

                        // The footer sits inside the scrolling column, so it moves with the cards.
                        Text(
                            stringResource(StringIds.amountSelectorFooter),
                            fontSize = 12.sp,
                            modifier = Modifier
                                .padding(top = 32.dp),
                        )
                    }
                }
                // Continue gets true only while optionSelected differs from AmountOption.Default.
                // For example, after a statement card tap, it stays false until a state with
                // Statement selected comes back.
                ActionButton(
                    stringResource(StringIds.continueButtonLabel),
                    state.optionSelected != AmountOption.Default,
                    onContinueAction,
                )
            }
    }
}

/**
 * Design-time preview whose callbacks all do nothing, so taps never change what it shows.
 */
@Preview
@Composable
fun PreviewView(model: PaymentsScreenState) {
    // Passes model through unchanged, so every visibility and enabled flag comes from the given
    // state.
    SelectAmountScreen(
        model,
        onOptionSelected = {},
        onContinueAction = {},
        onBackAction = {},
        onBoostedPaymentLearnMore = {},
        onContractualMinimumLearnMore = {},
        onLearnMoreDialogDismiss = {},
    )
}
