/*
 * Renders a credit-coach step detail screen from an AlveRioScreenState and forwards every user
 * action to the caller as a ScreenEvent through onEvent. The main composable sends ScreenViewed
 * once, then lays out a toolbar, a step header, three accordions and a help footer in one column,
 * with everything below the toolbar inside a scrolling container. Six FocusRequesters are chained
 * so that keyboard or D-pad focus moves through those elements in reading order. Which accordion
 * is open comes only from state.selectedCardId, so the caller holds expansion state and this
 * screen holds none. The previews feed it fixed data from sampleScreenState and change only the
 * header image.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.core2.RegionalFormats
import app.money.Money
import theme.CreditColors
import typography.CreditTextStyles
import uk.co.alviro.creditcard.credit_coach.R
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.summary.AlveRioViewModelCompose
import uk.co.alviro.creditcard.credit_coach.ui.composables.CCStepHeader
import uk.co.alviro.library_compose_widgets.composables.expandable.ExpandableCollapsibleView
import uk.co.alviro.library_compose_widgets.composables.other.HelpFooter
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import java.math.BigDecimal
import java.util.Currency

/**
 * The screen is stateless: it reads only from state and reports clicks through onEvent. The opt-in
 * covers the Compose UI APIs marked experimental that the focus wiring here relies on.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AlveRioStepsDetailsScreen(
    state: AlveRioScreenState,
    onEvent: (AlveRioViewModelCompose.ScreenEvent) -> Unit
) {
    // One requester per focusable element, in reading order
    val (first, second, third, fourth, fifth, sixth) = remember { FocusRequester.createRefs() }

    // The key is Unit, which never changes, so ScreenViewed is sent once when the screen enters
    // composition and not on recomposition. If the screen leaves composition and comes back, the
    // event is sent again.
    LaunchedEffect(Unit) { onEvent(AlveRioViewModelCompose.ScreenEvent.ScreenViewed) }

    Column(
        Modifier
            .background(CreditColors.gunmetal())
            .fillMaxSize()
            .semantics(mergeDescendants = true) { }
    ) {
        // The toolbar is the first focus stop, and its back arrow only emits BackClicked.
        // Navigation itself is left to whoever handles the event.
        Toolbar(
            title = stringResource(R.string.credit_coach),
            onBackAction = { onEvent(AlveRioViewModelCompose.ScreenEvent.BackClicked) },
            modifier = Modifier
                .focusTarget()
                .focusGroup()
                .focusRequester(first)
                .focusProperties {
                    // Previous and up point back at the toolbar itself, so moving backwards from
                    // the first element keeps focus here. Next and down lead to the step header.
                    previous = first
                    next = second
                    down = second
                    up = first
                }
                .semantics(mergeDescendants = true) {
                    // Marks the toolbar as one traversal group, so a screen reader finishes the
                    // toolbar's content before moving on.
                    isTraversalGroup = true
                }
        )

        // Only the content below sits in ScrollableContent. The toolbar is its sibling in the
        // outer Column, not part of that content.
        ScrollableContent {
            // The header takes its date from expiryAt, its title from callToAction and its body
            // from overview. The heading() semantics let screen-reader users jump to it.
            CCStepHeader(
                date = state.expiryAt,
                title = state.callToAction,
                body = state.overview,
                imgRes = state.stepsDetailsDrawableId,
                modifier = Modifier
                    .focusRequester(second)
                    .focusProperties {
                        // Backward moves from the header skip straight to the toolbar.
                        previous = first
                        next = third
                        down = third
                        up = first
                    }
                    .semantics {
                        heading()
                    }
            )

            // Expansion is derived, not stored: the card is open only while selectedCardId equals
            // 1. Because each card compares against a different id, at most one of the three can
            // be open. A click sends CardExpanded(1) and WhatAccordionChanged(selectedCardId !=
            // 1), which is true when the card was closed at that moment. For example, with
            // selectedCardId = 2 a click reports true, and with selectedCardId = 1 it reports
            // false.
            ExpandableCollapsibleView(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .focusRequester(third)
                    .focusProperties {
                        previous = second
                        next = fourth
                        down = fourth
                        up = second
                    }
                    .padding(top = 16.dp)
                    .semantics(mergeDescendants = true) {
                        // This card also gets a 16dp top padding that the other two do not, placed
                        // after its focus modifiers.
                        isTraversalGroup = false
                        heading()
                    }
                    .testTag("ExpandableCollapsibleView1"),
                title = stringResource(R.string.put_us),
                body = state.detail,
                shape = RoundedCornerShape(8.dp),
                isSpacerNeeded = true,
                isCardExpanded = state.selectedCardId == 1,
                isActive = true,
                titleStyle = CreditTextStyles.body(),
                onCardStateChange = { onEvent(AlveRioViewModelCompose.ScreenEvent.CardExpanded(1)) },
                onCardExpanded = {
                    onEvent(
                        AlveRioViewModelCompose.ScreenEvent.WhatAccordionChanged(
                            state.selectedCardId != 1
                        )
                    )

                }
            )

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )

            // Same pattern for id 2, with body text from state.reason and HowAccordionChanged as
            // the analytics-style event. Unlike the first card, it has no fillMaxWidth and no top
            // padding.
            ExpandableCollapsibleView(
                modifier = Modifier
                    .focusRequester(fourth)
                    .focusProperties {
                        previous = third
                        next = fifth
                        down = fifth
                        up = third
                    }
                    .padding(horizontal = 16.dp)
                    .semantics {
                        isTraversalGroup = false
                        heading()
                    }
                    .testTag("ExpandableCollapsibleView2"),
                title = stringResource(R.string.how_doing),
                body = state.reason,
                shape = RoundedCornerShape(8.dp),
                isSpacerNeeded = true,
                isCardExpanded = state.selectedCardId == 2,
                isActive = true,
                titleStyle = CreditTextStyles.body(),
                onCardStateChange = { onEvent(AlveRioViewModelCompose.ScreenEvent.CardExpanded(2)) },
                onCardExpanded = {
                    onEvent(
                        AlveRioViewModelCompose.ScreenEvent.HowAccordionChanged(
                            state.selectedCardId != 2
                        )
                    )

                }
            )

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )

            // The third card's body is a string resource rather than state, so its text does not
            // change with the step. It follows the same pattern for id 3 and sends
            // WhyAccordionChanged.
            ExpandableCollapsibleView(
                modifier = Modifier
                    .focusRequester(fifth)
                    .focusProperties {
                        previous = fourth
                        // Forward moves leave the accordions for the help footer.
                        next = sixth
                        down = sixth
                        up = fourth
                    }
                    .padding(horizontal = 16.dp)
                    .semantics {
                        isTraversalGroup = false
                        heading()
                    }
                    .testTag("ExpandableCollapsibleView3"),
                title = stringResource(R.string.used_up),
                body = stringResource(R.string.whu_do),
                shape = RoundedCornerShape(8.dp),
                isSpacerNeeded = true,
                isCardExpanded = state.selectedCardId == 3,
                isActive = true,
                titleStyle = CreditTextStyles.body(),
                onCardStateChange = { onEvent(AlveRioViewModelCompose.ScreenEvent.CardExpanded(3)) },
                onCardExpanded = {
                    onEvent(
                        AlveRioViewModelCompose.ScreenEvent.WhyAccordionChanged(
                            state.selectedCardId != 3
                        )
                    )

                }
            )

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )

            // The footer is the last requester and sets no focusProperties, so moving focus away
            // from it uses Compose's default focus search. A tap sends FaqsClicked.
            HelpFooter(
                Modifier
                    .focusRequester(sixth)
                    .semantics {
                        heading()
                    },
                onClick = { onEvent(AlveRioViewModelCompose.ScreenEvent.FaqsClicked) }
            )

        }

    }
}

/**
 * Uses the default image R.drawable.details.
 */
@Preview
@Composable
fun AlveRioStepsDetailsScreenPreview() {
    AlveRioStepsDetailsScreen(
        state = sampleScreenState(),
        onEvent = {}
    )
}
//Tips Drawable preview
@Preview
@Composable
fun CCStepsDetailsScreenTypeCashPreview() {
    // This preview and the ones after it differ only in the drawable passed to sampleScreenState,
    // one per step type.
    AlveRioStepsDetailsScreen(
        state = sampleScreenState(R.drawable.type_cash),
        onEvent = {}
        )
}

@Preview
@Composable
fun CCStepsDetailsScreenReviewUsTypePreview() {
    AlveRioStepsDetailsScreen(
        state = sampleScreenState(R.drawable.review_us_type),
        onEvent = {}
    )
}

@Preview
@Composable
fun CCStepsDetailsScreenCreditEducationTypePreview() {
    AlveRioStepsDetailsScreen(
        state = sampleScreenState(R.drawable.credit_education_type),
        onEvent = {}
        )
}


@Preview
@Composable
fun CCStepsDetailsScreenNotUpToDateTypePreview() {
    AlveRioStepsDetailsScreen(
        state = sampleScreenState(R.drawable.not_up_to_date_type),
        onEvent = {}
    )
}


@Preview
@Composable
fun CCStepsDetailsScreenPaymentTypePreview() {
    AlveRioStepsDetailsScreen(
        state = sampleScreenState(R.drawable.payment_type),
        onEvent = {}
        )
}

/**
 * Builds fixed sample state for previews; only the header image varies between calls.
 */
private fun sampleScreenState(drawable: Int = R.drawable.details): AlveRioScreenState {
    // BigDecimal.valueOf goes through the double's string form, so 12.24 keeps exactly two decimal
    // places.
    val money = Money(Currency.getInstance("GBP"), BigDecimal.valueOf(12.24))
    // Joins the currency symbol for RegionalFormats.locale with the amount. For GBP under a UK
    // locale this gives "£12.24"; other locales may render the symbol differently.
    val payment = money.currency.getSymbol(RegionalFormats.locale) + money.value
    // The reason text is filled in by chained replace calls, each swapping every occurrence of its
    // placeholder. If a placeholder is absent from the text, it is simply left as is.
    return AlveRioScreenState(
        expiryAt = "04 June 2023",
        startAt = "22 September 2023",
        detail = "Lenders see customers who use all or most of their credit limit as higher-risk.",
        reason = "Increase your current Payment Requested Direct Debit by 123. " +
            "This means that you'll pay a variable amount on top of your contractual minimum payment each month, " +
            "depending on your balance. " +
            "You can only do this between {timestamps.startAt} and {timestamps.expiryAt}. See payment {payment}"
                .replace("{timestamps.startAt}", "04 June 2023")
                .replace("{timestamps.expiryAt}", "22 September 2023")
                .replace("{payment}", payment),
        payment = payment,
        stepCardTitle = "Check your credit report isn\u2019t holding you back",
        overview =
            "Credit reports can contain mistakes. So, this month, it\u2019s time to give yours a check-up.",
        stepsDetailsDrawableId = drawable,
    )
}
