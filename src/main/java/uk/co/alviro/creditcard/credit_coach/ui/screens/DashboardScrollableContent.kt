/*
 * Builds the dashboard body from AlveRioScreenState alone. Flags on that state choose which blocks
 * render, and each click goes straight out through one of the lambda parameters, so this
 * composable keeps no state of its own. The error flag outranks every other flag. The registration
 * flag then picks between the score block and the sign-up block. Four separate feature flags each
 * add one card, always in the same order.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.CreditColors
import uk.co.alviro.creditcard.credit_coach.R
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.ui.composables.AlveRioCard
import uk.co.alviro.creditcard.credit_coach.ui.composables.AlveRioDashboardError
import uk.co.alviro.creditcard.credit_coach.ui.composables.AlveRioDashboardTitle
import uk.co.alviro.creditcard.credit_coach.ui.composables.AlveRioErrorMessage
import uk.co.alviro.creditcard.credit_coach.ui.composables.ItemWithTextIcon
import uk.co.alviro.creditcard.credit_coach.ui.composables.AlveRioUserUnregisterLayout
import uk.co.alviro.creditcard.credit_coach.ui.composables.CreditScoreArchWidget

/**
 * Dashboard body. A failed credit summary replaces all other content with an error and the FAQs
 * link. Otherwise the connection message, the registration block and the feature cards appear in
 * that order.
 */
@Composable
internal fun DashboardScrollableContent(
    state: AlveRioScreenState,
    onViewFAQs: () -> Unit,
    onLearnMore: () -> Unit,
    onRegisterUser: () -> Unit,
    onCreditReportSelected: () -> Unit,
    onScoreSimulatorSelected: () -> Unit,
    onRepaymentCalculatorSelected: () -> Unit,
    onCreditHubSelected: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier (fill, padding and scroll) is applied only to this outer column; the
    // inner columns build their own modifiers.
    Column(
        modifier = modifier,
    ) {
        // Centres the content horizontally and leaves 40dp free below the last card.
        Column(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 40.dp),
        ) {
            when {
                // This check runs first, so when it is true the connection, registration and card
                // flags are all ignored; for example, an error with all four features enabled
                // still shows only the error block.
                state.hasErrorCreditSummary -> {
                    AlveRioDashboardError(onViewFAQs = onViewFAQs)
                }

                else -> {
                    // A connection failure keeps the dashboard and shows its message above it.
                    if (state.hasNoConnectionErrorCreditSummary) {
                        // The text and its colour both come ready-made from state; nothing here
                        // chooses them.
                        AlveRioErrorMessage(
                            errorScreenText = state.errorScreenText,
                            errorTextColor = state.errorTextColor
                        )
                    }

                    when {
                        // Registered users see the title, the score arch (which receives the whole
                        // state), a divider and the learn-more row.
                        state.isUserRegistered -> {
                            AlveRioDashboardTitle()
                            CreditScoreArchWidget(state)
                            Divider(
                                color = CreditColors.dividerColor(),
                                thickness = 1.dp,
                            )
                            // Named and positional arguments are mixed here, which compiles only
                            // while onAction stays the second parameter of ItemWithTextIcon.
                            ItemWithTextIcon(stringResource(R.string.alveRioLearnMoreAboutNewday),
                                onAction = onLearnMore,
                                R.drawable.ic_vector_learn_more
                            )
                        }

                        else -> {
                            // The registration callback is wired only here, so it can fire only
                            // while isUserRegistered is false.
                            AlveRioUserUnregisterLayout(onUserRegister = onRegisterUser)
                        }
                    }

                    // The two padding calls add up: 16dp on each side and 16dp on top, which
                    // separates the cards from the block above.
                    val callbackModifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                    Column(
                        modifier = callbackModifier,
                    ) {
                        // Each feature flag is independent of the others; with all four false this
                        // column is empty and takes up no more than its padding.
                        if (state.isCreditReportEnabled) {
                            AlveRioCard(
                                R.drawable.ic_vector_credit_report,
                                stringResource(R.string.alveRioFeatureCreditReportTitle),
                                stringResource(R.string.alveRioFeatureCreditReportBody),
                                onAction = onCreditReportSelected,
                            )
                            // Vertical padding of 8dp gives this Spacer a height of 16dp, which
                            // becomes the gap before the next card.
                            Spacer(
                                modifier = Modifier.padding(vertical = 8.dp)
                            )
                        }
                        if (state.isScoreSimulatorEnabled) {
                            AlveRioCard(
                                R.drawable.ic_vector_score_simulator,
                                stringResource(R.string.alveRioFeatureCreditSimulatorTitle),
                                stringResource(R.string.alveRioFeatureCreditSimulatorBody),
                                onAction = onScoreSimulatorSelected
                            )
                            Spacer(
                                modifier = Modifier.padding(vertical = 8.dp)
                            )
                        }
                        if (state.isRepaymentCalculatorEnabled) {
                            AlveRioCard(
                                R.drawable.ic_vector_repayment_calculator,
                                stringResource(R.string.alveRioFeatureRepaymentCalculatorTitle),
                                stringResource(R.string.alveRioFeatureRepaymentCalculatorBody),
                                onAction = onRepaymentCalculatorSelected
                            )
                            Spacer(
                                modifier = Modifier.padding(vertical = 8.dp)
                            )
                        }
                        // The last card has no Spacer after it; if the hub is off, the previous
                        // enabled card's 16dp spacer is left at the end of the list.
                        if (state.isHubEnabled) {
                            AlveRioCard(
                                R.drawable.ic_vector_credit_hub,
                                stringResource(R.string.alveRioFeatureCreditHubTitle),
                                stringResource(R.string.alveRioFeatureCreditHubBody),
                                onAction = onCreditHubSelected
                            )
                        }
                    }
                }
            }
        }
    }
}
