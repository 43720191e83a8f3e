/*
 * Renders a full-screen not-eligible message. A white scrolling area holds an image, a title, a
 * message and, when isAqua is true, a tappable coach link. Below it, on the brand background, sits
 * a close button. Two small composables render the screen once each, with isAqua true and false
 * and empty callbacks. The caller owns both callbacks, and the screen keeps no state of its own
 * beyond the remembered scroll position.
 */
package uk.co.alviro.creditcard.loans.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.loans.PersonalLoanColorIds
import uk.co.alviro.creditcard.loans.PersonalLoanDrawableIds
import uk.co.alviro.creditcard.loans.PersonalLoanStringIds
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.theme.BrandColors

@Composable
fun NotEligibleAquaPreview() {
    NotEligibleForALoanScreen(
        isAqua = true,
        tapCloseAction = {},
        navigateToAlveRio = {}
    )
}

@Composable
fun NotEligiblePreview() {
    NotEligibleForALoanScreen(
        isAqua = false,
        tapCloseAction = {},
        navigateToAlveRio = {}
    )
}

/**
 * tapCloseAction goes straight to the close button. navigateToAlveRio is only reachable through
 * the coach link, so it can never fire when isAqua is false.
 */
@Composable
fun NotEligibleForALoanScreen(
    isAqua: Boolean,
    tapCloseAction: () -> Unit,
    navigateToAlveRio: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(BrandColors.primary)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1F) gives this column all the height the button column leaves free. That keeps
        // the close button pinned at the bottom while any overflowing content above it scrolls
        // instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .weight(1F)
                .verticalScroll(rememberScrollState())
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description makes accessibility services skip the image, so the title
            // and message carry the meaning.
            Image(
                painter = painterResource(PersonalLoanDrawableIds.notEligibleImage),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 48.dp,
                        end = 8.dp,
                        bottom = 16.dp
                    )
                    .align(alignment = Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(PersonalLoanStringIds.notEligibleTitle),
                modifier = Modifier.padding(
                    horizontal = 20.dp,
                    vertical = 10.dp
                ),
                color = colorResource(PersonalLoanColorIds.textColor),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = stringResource(PersonalLoanStringIds.notEligibleMessage),
                modifier = Modifier.padding(
                    horizontal = 20.dp,
                    vertical = 10.dp
                ),
                color = colorResource(PersonalLoanColorIds.textColor),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            // Both the intro text and the link exist only in the aqua variant.
            if (isAqua) {
                val aquaCoachText = stringResource(
                    id = PersonalLoanStringIds.aquaCoachLink,
                )
                // The text is built as intro, a single space, then the link text drawn in the
                // secondary brand colour.
                val annotatedString = buildAnnotatedString {
                    append(stringResource(id = PersonalLoanStringIds.aquaCoachIntro))
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = BrandColors.secondary
                        )
                    ) {
                        // The link text serves as both the annotation tag and its value, so the
                        // click handler must query with that same tag. The annotation is pushed
                        // and never popped, so it runs to the end of the string. Anything appended
                        // after the link would also become tappable.
                        pushStringAnnotation(aquaCoachText, aquaCoachText)
                        append(aquaCoachText)
                    }
                }
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier.padding(
                        horizontal = 20.dp,
                        vertical = 10.dp
                    ),
                    style = MaterialTheme.typography.body1.copy(
                        textAlign = TextAlign.Center
                    ),
                    onClick = { offset ->
                        // Only taps on the annotated coach link navigate
                        val stringAnnotation = annotatedString.getStringAnnotations(
                            tag = aquaCoachText,
                            start = offset,
                            end = offset
                        ).firstOrNull()
                        stringAnnotation?.let {
                            // getStringAnnotations with start equal to end returns only the
                            // annotations covering the tapped character. For example, with a
                            // 7-character intro, the space sits at offset 7 and the link starts at
                            // 8. A tap at offset 3 finds nothing and does nothing, while a tap at
                            // offset 9 finds the annotation and navigates.
                            navigateToAlveRio()
                        }
                    }
                )
            }
        }
        // This column sits outside the scrolling area, so the button is always visible.
        Column(
            modifier = Modifier.padding(
                horizontal = 20.dp,
                vertical = 8.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A tap only forwards to tapCloseAction. The screen itself does not dismiss anything.
            PrimaryButton(
                text = stringResource(
                    PersonalLoanStringIds.closeButton
                ),
                onClick = tapCloseAction
            )
        }
    }
}
