/*
 * Shows a terms-and-conditions screen on which the user must tick three terms before the opt-in
 * button becomes enabled, and then reacts to the InterestReliefState the caller passes in. The
 * three ticks are held locally with remember and not in the state object. The caller owns the
 * opt-in request: the button only calls optInAction, and later states come back through the state
 * parameter. The toolbar back action and the system back gesture both call goBackAction. The
 * success and failure callbacks run from composition, depending on which state field is set.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import state.InterestReliefState

import uk.co.alviro.creditcard.R
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * Preview with isLoading set, so the spinner branch is taken; every callback is an empty lambda.
 */
@Preview("Loading")
@Composable
fun TermsAndConditionsLoadingPreview() {
    TermsAndConditionsScreen(
        state = InterestReliefState(isLoading = true),
        goBackAction = {},
        optInAction = {},
        optInSuccessAction = {},
        optInFailureAction = {}
    )
}

/**
 * Preview built from the default InterestReliefState constructor, so which branch at the bottom
 * runs depends on those defaults.
 */
@Preview
@Composable
fun TermsAndConditionsPreview() {
    TermsAndConditionsScreen(
        state = InterestReliefState(),
        goBackAction = {},
        optInAction = {},
        optInSuccessAction = {},
        optInFailureAction = {}
    )
}

/**
 * Takes its state and every navigation or result callback from the caller. It never changes
 * InterestReliefState itself; it only reads isLoading, optedIn and error.
 */
@Composable
fun TermsAndConditionsScreen(
    state: InterestReliefState,
    goBackAction: () -> Unit,
    optInAction: () -> Unit,
    optInSuccessAction: () -> Unit,
    optInFailureAction: () -> Unit,
) {
    MaterialTheme {
        Scaffold(
            topBar = {
                Toolbar(
                    title = stringResource(id = R.string.terms_and_conditions_toolbar),
                    onBackAction = goBackAction
                )
            }
        ) { padding ->
            BackHandler { goBackAction() }
            // Each tick starts false and lives only while this content stays in composition,
            // because remember is used rather than saved state. Leaving and re-entering the screen
            // clears all three.
            var termOneChecked by remember { mutableStateOf(false) }
            var termTwoChecked by remember { mutableStateOf(false) }
            var termThreeChecked by remember { mutableStateOf(false) }

            // Picks the checked or unchecked label resource for each term. Its text is formatted
            // into that term's description, so the description follows the tick. For example, once
            // term one is ticked, the description is term_one_link_format filled with the
            // checked_label text.
            val termOneLabelId = if (termOneChecked) R.string.checked_label else R.string.unchecked_label
            val termTwoLabelId = if (termTwoChecked) R.string.checked_label else R.string.unchecked_label
            val termThreeLabelId = if (termThreeChecked) R.string.checked_label else R.string.unchecked_label
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
            ) {
                // weight(1f) gives this box all the height left after the button column, which
                // keeps the button pinned at the bottom. Where the white scrolling column is
                // shorter than the box, the brand primary background shows beneath it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(BrandColors.primary)
                        .weight(1f)
                ) {
                    // Scrolls only the terms text and rows, so long text cannot push the opt-in
                    // button off screen.
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .verticalScroll(rememberScrollState())
                    ) {
                        Text(
                            text = stringResource(id = R.string.terms_and_conditions_title),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.terms_body),
                            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold),
                            modifier = Modifier.padding(16.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.terms_body_two),
                            style = MaterialTheme.typography.body2,
                            modifier = Modifier.padding(16.dp)
                        )
                        Divider(color = BrandColors.background, thickness = 1.dp)
                        // Each row flips only its own flag; the three flags are independent and
                        // can be toggled any number of times.
                        TermsRow(
                            text = stringResource(id = R.string.term_one),
                            checked = termOneChecked,
                            onClick = { termOneChecked = !termOneChecked },
                            description = stringResource(id = R.string.term_one_link_format, stringResource(termOneLabelId)),
                        )
                        TermsRow(
                            text = stringResource(id = R.string.term_two),
                            checked = termTwoChecked,
                            onClick = { termTwoChecked = !termTwoChecked },
                            description = stringResource(id = R.string.term_two_link_format, stringResource(termTwoLabelId)),
                        )
                        TermsRow(
                            text = stringResource(id = R.string.term_three),
                            checked = termThreeChecked,
                            onClick = { termThreeChecked = !termThreeChecked },
                            description = stringResource(id = R.string.term_three_link_format, stringResource(termThreeLabelId)),
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = 16.dp,
                            vertical = 8.dp
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Enabled only when all three flags are true; unticking any one disables it
                    // again.
                    PrimaryButton(
                        text = stringResource(id = R.string.opt_in_button),
                        onClick = optInAction,
                        enabled = termOneChecked && termTwoChecked && termThreeChecked,
                    )
                }
            }
            // Branch order sets priority: loading wins over optedIn, and optedIn wins over error.
            // With both optedIn and error set, only the success callback runs. The callbacks are
            // called during composition, so they run again on each recomposition while their
            // condition holds.
            if (state.isLoading) {
                // The spinner is added after the form inside the same Scaffold content, while the
                // form stays composed.
                FullScreenLoadingSpinner()
            } else if (state.optedIn) {
                optInSuccessAction()
            } else if (state.error != null) {
                optInFailureAction()
            }
        }
    }
}
