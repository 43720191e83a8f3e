/*
 * Draws a small status badge from a pill state value. The Positive, Negative and Neutral branches
 * build the same layout: an outer margin, then a tinted rounded background, then an inner inset
 * around an icon and its text. They differ only in the colours, icon and icon description they
 * read from the shared theme and resource objects. The three public functions at the end each
 * render one fixed sample pill with the default margin.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import theme.CreditColors

import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState

/**
 * The modifier order in each branch matters. `paddingValues` is applied before `background`, so it
 * acts as an untinted outer margin. `contentPadding` comes after it, so it insets the content
 * inside the tinted area. With the default `PaddingValues()`, the badge has no outer margin.
 */
@Composable
internal fun Pill(pill: AlveRioScreenState.Pill, paddingValues: PaddingValues = PaddingValues()) {
  // Inner inset of 4dp top and bottom and 12dp at each side, so the text sits clear of the 14dp
  // corner rounding.
  val contentPadding = PaddingValues(vertical = 4.dp, horizontal = 12.dp)
  // `copy` keeps every other `subtitle2` setting and changes only the alignment to start.
  val textStyle = MaterialTheme.typography.subtitle2.copy(textAlign = TextAlign.Start)
  // Tinted rounded badge with a leading icon; `Hidden` renders nothing.
  when (pill) {
    is AlveRioScreenState.Pill.Positive ->
      Row(
        modifier = Modifier
          .padding(paddingValues)
          .background(
            color = CreditColors.pillPositiveBackground,
            shape = RoundedCornerShape(14.dp),
          )
          .padding(contentPadding),
      ) {
        // The 8dp end padding leaves the gap between icon and text. The localized content
        // description gives the icon an accessible label.
        Image(
          painter = painterResource(AlveRioDrawables.pillPositiveIcon),
          contentDescription = stringResource(AlveRioStrings.pillPositiveIconDescription),
          modifier = Modifier.padding(end = 8.dp),
        )
        Text(
          text = pill.pillText,
          color = CreditColors.pillPositiveContent,
          style = textStyle,
        )
      }

    is AlveRioScreenState.Pill.Negative ->
      Row(
        modifier = Modifier
          .padding(paddingValues)
          .background(
            color = CreditColors.pillNegativeBackground,
            shape = RoundedCornerShape(14.dp),
          )
          .padding(contentPadding),
      ) {
        Image(
          painter = painterResource(AlveRioDrawables.pillNegativeIcon),
          contentDescription = stringResource(AlveRioStrings.pillNegativeIconDescription),
          modifier = Modifier.padding(end = 8.dp),
        )
        Text(
          text = pill.pillText,
          color = CreditColors.pillNegativeContent,
          style = textStyle,
        )
      }

    is AlveRioScreenState.Pill.Neutral ->
      Row(
        modifier = Modifier
          .padding(paddingValues)
          .background(
            color = CreditColors.pillNeutralBackground,
            shape = RoundedCornerShape(14.dp),
          )
          .padding(contentPadding),
      ) {
        Image(
          painter = painterResource(AlveRioDrawables.pillNeutralIcon),
          contentDescription = stringResource(AlveRioStrings.pillNeutralIconDescription),
          modifier = Modifier.padding(end = 8.dp),
        )
        Text(
          text = pill.pillText,
          color = CreditColors.pillNeutralContent,
          style = textStyle,
        )
      }

    // Nothing is emitted, so the caller's `paddingValues` take up no space either.
    AlveRioScreenState.Pill.Hidden -> Unit
  }
}

/**
 * Hard-coded sample text, using the default empty outer margin.
 */
@Composable
fun PillPositive() {
  Pill(AlveRioScreenState.Pill.Positive("New step!"))
}

@Composable
fun PillNegative() {
  Pill(AlveRioScreenState.Pill.Negative("4 days left"))
}

@Composable
fun PillNeutral() {
  Pill(AlveRioScreenState.Pill.Neutral("New step in 10 days"))
}
