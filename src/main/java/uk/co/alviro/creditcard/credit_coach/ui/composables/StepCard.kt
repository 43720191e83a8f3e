/*
 * Renders one step as a card with a bold title and an optional pill, subtitle and call-to-action
 * button, stacked in a column. StepCard keeps no state: each optional element shows or hides only
 * according to its own parameter, and a button click goes straight to the caller's
 * actionOnFindOutMore callback. The remaining functions are Compose previews that build StepCard
 * from string resources to show each pill variant and the card with no pill. None of the previews
 * sets isStepCardCtaNeeded, so none shows the button.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

/**
 * With only a title passed, the defaults leave the pill Hidden, the subtitle absent, the button
 * off and the click handler a no-op, so callers set just what a step needs.
 */
@Composable
fun StepCard(
    title: String,
    pill: AlveRioScreenState.Pill = AlveRioScreenState.Pill.Hidden,
    subtitle: String? = null,
    isStepCardCtaNeeded: Boolean = false,
    actionOnFindOutMore: () -> Unit = {},
) {
    // The padding is applied after fillMaxWidth, so it leaves a 16dp margin on each side and 24dp
    // above and below the card. The test tag gives UI tests a fixed handle on the card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .testTag("StepCardTestTag"),
        shape = RoundedCornerShape(8.dp),
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.h6.copy(
                    fontWeight = FontWeight.ExtraBold
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
            )
            // Any Pill other than Hidden, such as Positive, Negative or Neutral, is passed to Pill
            // along with 12dp of bottom padding.
            if (pill != AlveRioScreenState.Pill.Hidden) Pill(
                pill,
                PaddingValues(bottom = 12.dp)
            )
            // isNullOrBlank skips null, empty and whitespace-only subtitles, so a value of "  "
            // renders nothing. Past the check, subtitle is smart-cast to a non-null String.
            if (!subtitle.isNullOrBlank()) Text(
                text = subtitle,
                style = MaterialTheme.typography.body1.copy(
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.fillMaxWidth()
            )
            // The button label comes from a fixed string resource rather than a parameter. The
            // lambda calls actionOnFindOutMore at click time.
            if (isStepCardCtaNeeded) PrimaryButton(
                text = stringResource(id = AlveRioStrings.stepCardCtaText),
                onClick = { actionOnFindOutMore() },
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(top = 28.dp),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun StepCardDefault() {
    StepCard(
        title = stringResource(AlveRioStrings.stepCardTitle),
        pill = AlveRioScreenState.Pill.Positive(stringResource(AlveRioStrings.stepCardDefaultPill)),
        subtitle = stringResource(AlveRioStrings.stepCardSubtitle),
        actionOnFindOutMore = {}
    )
}

@Preview(showBackground = true)
@Composable
fun StepCardReminder() {
    // The "4" fills the format argument of the reminder pill string.
    StepCard(
        title = stringResource(AlveRioStrings.stepCardTitle),
        pill = AlveRioScreenState.Pill.Negative(
            stringResource(AlveRioStrings.stepCardReminderPill, "4")
        ),
        subtitle = stringResource(AlveRioStrings.stepCardSubtitle),
        actionOnFindOutMore = {}
    )
}

@Preview(showBackground = true)
@Composable
fun StepCardNone() {
    StepCard(
        title = stringResource(AlveRioStrings.stepCardTitle),
        pill = AlveRioScreenState.Pill.Hidden,
        subtitle = stringResource(AlveRioStrings.stepCardSubtitle),
        actionOnFindOutMore = {}
    )
}

@Preview(showBackground = true)
@Composable
fun StepCardDone() {
    // This preview leaves out actionOnFindOutMore, so the default no-op applies; it makes no
    // difference here because the button stays hidden.
    StepCard(
        title = stringResource(AlveRioStrings.stepCardDoneTitle),
        pill = AlveRioScreenState.Pill.Hidden,
        subtitle = stringResource(AlveRioStrings.stepCardDoneSubtitle)
    )
}

@Preview(showBackground = true)
@Composable
fun StepCardCompleted() {
    // This preview is the only one that uses the Neutral pill variant.
    StepCard(
        title = stringResource(AlveRioStrings.stepCardCompletedTitle),
        pill = AlveRioScreenState.Pill.Neutral(stringResource(AlveRioStrings.stepCardCompletedPill)),
        subtitle = stringResource(AlveRioStrings.stepCardDoneSubtitle)
    )
}

@Preview(showBackground = true)
@Composable
fun StepCardUnavailable() {
    StepCard(
        title = stringResource(AlveRioStrings.stepCardUnavailableTitle),
        pill = AlveRioScreenState.Pill.Hidden,
        subtitle = stringResource(AlveRioStrings.stepCardUnavailableSubtitle)
    )
}
