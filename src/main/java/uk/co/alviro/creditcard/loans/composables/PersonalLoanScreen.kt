/*
 * Draws the personal-loan entry screen in Jetpack Compose from a PersonalLoanScreenState and
 * provides a preview for each ScreenState. PersonalLoanScreen picks one of two content panels from
 * isPreselected and places a continue button and a close link beneath it. It then draws a loading
 * spinner or an error dialog over that content, depending on screenState. The caller owns the
 * state and receives the three user actions as callbacks; nothing here changes the state, so any
 * change to what is shown must come from a new state passed in.
 */
package uk.co.alviro.creditcard.loans.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.loans.PersonalLoanColorIds
import uk.co.alviro.creditcard.loans.PersonalLoanDrawableIds
import uk.co.alviro.creditcard.loans.PersonalLoanScreenState
import uk.co.alviro.creditcard.loans.PersonalLoanStringIds
import uk.co.alviro.creditcard.loans.ScreenState
import uk.co.alviro.library_compose_widgets.composables.buttons.SecondaryButton
import uk.co.alviro.library_compose_widgets.composables.dialogs.ErrorDialog
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.theme.BrandColors
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * Shows the preselected panel with no overlay, because INITIALISATION falls into the else branch
 * of the screenState switch.
 */
@Preview(showBackground = true)
@Composable
fun PreselectedStatePreview() {
    ComposableTheme(themeFor()) {
        PersonalLoanScreen(
            state = PersonalLoanScreenState(
                screenState = ScreenState.INITIALISATION,
                isPreselected = true,
            ),
            onContinueAction = { },
            onCloseAction = { },
            onDismissAlertAction = { }
        )
    }
}

/**
 * Same as the preselected preview but with isPreselected false, so the CheckEligibility panel
 * appears instead of EligibleForOffer.
 */
@Preview(showBackground = true)
@Composable
fun NotPreselectedStatePreview() {
    ComposableTheme(themeFor()) {
        PersonalLoanScreen(
            state = PersonalLoanScreenState(
                screenState = ScreenState.INITIALISATION,
                isPreselected = false
            ),
            onContinueAction = { },
            onCloseAction = { },
            onDismissAlertAction = { }
        )
    }
}

/**
 * LOADING draws the full-screen spinner on top of the preselected panel, which stays composed
 * underneath.
 */
@Preview(showBackground = true)
@Composable
fun LoadingStatePreview() {
    ComposableTheme(themeFor()) {
        PersonalLoanScreen(
            state = PersonalLoanScreenState(screenState = ScreenState.LOADING, isPreselected = true),
            onContinueAction = { },
            onCloseAction = { },
            onDismissAlertAction = { }
        )
    }
}

/**
 * ERROR_SCREEN opens the error dialog with the general error message over the preselected panel.
 */
@Preview(showBackground = true)
@Composable
fun ErrorStatePreview() {
    ComposableTheme(themeFor()) {
        PersonalLoanScreen(
            state = PersonalLoanScreenState(
                screenState = ScreenState.ERROR_SCREEN,
                isPreselected = true
            ),
            onContinueAction = { },
            onCloseAction = { },
            onDismissAlertAction = { }
        )
    }
}

/**
 * NO_VALID_OFFER opens the same dialog title as the error case but with the no-offer message.
 */
@Preview(showBackground = true)
@Composable
fun NoOfferStatePreview() {
    ComposableTheme(themeFor()) {
        PersonalLoanScreen(
            state = PersonalLoanScreenState(
                screenState = ScreenState.NO_VALID_OFFER,
                isPreselected = true
            ),
            onContinueAction = { },
            onCloseAction = { },
            onDismissAlertAction = { }
        )
    }
}


/**
 * Passes each callback straight through: onContinueAction goes to the button, onCloseAction to the
 * link, and onDismissAlertAction to both dialogs. Dismissing either dialog therefore fires the
 * same callback, and the caller must tell the two cases apart from its own state.
 */
@Composable
fun PersonalLoanScreen(
    state: PersonalLoanScreenState,
    onContinueAction: () -> Unit,
    onCloseAction : () -> Unit,
    onDismissAlertAction : () -> Unit
) {

    // The brand primary background is visible only around the button area, because the upper panel
    // paints its own white background over the rest.
    Column(
        Modifier
            .background(BrandColors.primary)
            .fillMaxSize(),
        Arrangement.Top,
        Alignment.Start
    ) {

        // weight(1f, true) gives the panel all the height left after the button column is
        // measured, so the button and link stay at the bottom however long the text is. Without
        // the weight, the panel's fillMaxHeight would take the whole column and leave no room for
        // them.
        if(state.isPreselected) {
            EligibleForOffer(Modifier.weight(1f, true))
        }
        else {
            CheckEligibility(Modifier.weight(1f, true))
        }

        // button
        Column(
            modifier = Modifier.padding(horizontal = 20.dp,vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The accessibility string goes in as the click label, so screen readers announce it
            // as the button's action rather than reading only the visible text.
            SecondaryButton(
                text = stringResource(id = PersonalLoanStringIds.continueButtonLabel),
                onClickAction =  onContinueAction,
                onClickLabel = stringResource(id = PersonalLoanStringIds.continueButtonAccessibilityId)
            )

            // link text
            HyperlinkButton(
                text = stringResource(id = PersonalLoanStringIds.closeLinkLabel),
                onClick=  onCloseAction,
                modifier = Modifier.padding(12.dp),
            )
        }
    }

    // This switch comes after the Column in the same composable, so the spinner or dialog is drawn
    // in addition to the screen content rather than replacing it. INITIALISATION, and any other
    // value not listed, shows no overlay.
    when(state.screenState) {
        ScreenState.LOADING -> {
            FullScreenLoadingSpinner()
        }
        ScreenState.NO_VALID_OFFER -> {

            // Both dialogs share one title and one dismiss callback; only the message resource
            // differs between the no-offer and error cases.
            ErrorDialog(
                title = stringResource(id =  PersonalLoanStringIds.errorDialogTitle),
                message = stringResource(id =  PersonalLoanStringIds.noValidOfferMessage),
                onDismiss =  onDismissAlertAction
            )
        }
        ScreenState.ERROR_SCREEN -> {
            ErrorDialog(
                title = stringResource(id =  PersonalLoanStringIds.errorDialogTitle),
                message =   stringResource(id =  PersonalLoanStringIds.errorScreenMessage),
                onDismiss =  onDismissAlertAction
            )
        }
        else -> {
           // Nothing to show here
        }
    }

}


/**
 * Shown when the user is not preselected. The caller's modifier carries the weight, so it must be
 * applied first in the chain for the panel to size correctly inside the parent Column.
 */
@Composable
fun CheckEligibility(modifier: Modifier = Modifier) {

    // The background comes before fillMaxHeight and verticalScroll, so white covers the whole
    // weighted area while the image and text scroll inside it. Moving the scroll modifier earlier
    // would leave the background sized only to the content.
    Column(
        modifier
            .background(Color.White)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        //icon
        Image(
            painter = painterResource(id = PersonalLoanDrawableIds.checkEligibilityImage),
            modifier = Modifier
                .padding(start = 8.dp, top = 48.dp, end = 8.dp, bottom = 16.dp)
                .align(Alignment.CenterHorizontally),
            contentDescription = null
        )

        // title text
        Text(
            text = stringResource(id = PersonalLoanStringIds.checkEligibilityTitle),
            Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            color = colorResource(id = PersonalLoanColorIds.titleTextColor),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
        )

        // body text
        Text(
            text = stringResource(id = PersonalLoanStringIds.checkEligibilityBody),
            Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            color = colorResource(id = PersonalLoanColorIds.bodyTextColor),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )

        // footer text
        Text(
            text = stringResource(id = PersonalLoanStringIds.footerText),
            Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            color = colorResource(id = PersonalLoanColorIds.bodyTextColor),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}


/**
 * Shown when isPreselected is true, in the same weighted slot as CheckEligibility, and it reuses
 * the same footer string.
 */
@Composable
fun EligibleForOffer(modifier: Modifier = Modifier) {

        // The padding sits between the background and verticalScroll. The white background
        // therefore extends under the 20dp and 32dp inset, and the inset stays fixed around the
        // scrolling region instead of scrolling away with the content.
        Column(
            modifier
                .background(Color.White)
                .fillMaxHeight()
                .padding(horizontal = 20.dp,vertical = 32.dp)
                .verticalScroll(rememberScrollState()),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            // title text
            Text(
                text = stringResource(id = PersonalLoanStringIds.eligibleForOfferTitle),
                Modifier.padding(top = 30.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
                color = MaterialTheme.colors.onPrimary
            )

            // subtitle text
            Text(
                text = stringResource(id = PersonalLoanStringIds.eligibleForOfferSubtitle),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.padding(vertical = 20.dp)
            )

            // Each benefit row aligns the check icon and its text to the top. When a point wraps
            // onto several lines, the icon stays beside the first line; the 8dp end padding on the
            // icon separates it from the text.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    Icons.Filled.Check,
                    contentDescription = "",
                    modifier = Modifier.padding(end = 8.dp),
                    tint = MaterialTheme.colors.onPrimary
                )

                Text(
                    text = stringResource(id = PersonalLoanStringIds.eligibleForOfferFirstPoint),
                    style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold)
                )
            }

            // Same layout as the first benefit row, showing the second point string.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    Icons.Filled.Check,
                    contentDescription = "",

                    modifier = Modifier.padding(end = 8.dp),
                    tint = MaterialTheme.colors.onPrimary
                )
                Text(
                    text = stringResource(id = PersonalLoanStringIds.eligibleForOfferSecondPoint),
                    style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold)
                )
            }

            // footer text
            Text(
                text = stringResource(id = PersonalLoanStringIds.footerText),
                modifier = Modifier.padding(vertical = 24.dp),
                color = colorResource(id = PersonalLoanColorIds.bodyTextColor),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
}
