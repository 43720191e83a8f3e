/*
 * Shows a full-screen, white-background notice with an icon, three text blocks and two tappable
 * help items, and a close button beneath them. The outer column stacks a weighted, scrollable
 * content column above a button column, so long text scrolls while the button stays at the bottom.
 * Each help item passes a fixed key and a resolved heading string to the caller's openWebView. The
 * only exit offered is dismissAction through the button.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import res.Drawables
import res.Strings
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

/**
 * The caller owns navigation. dismissAction runs on close, and openWebView receives a page key
 * first and a screen title second.
 */
@Composable
fun InvalidOfferScreen(
    dismissAction: () -> Unit,
    openWebView: (String, String) -> Unit,
) = Column(modifier = Modifier.background(color = Color.White).fillMaxSize()) {
    // Back presses are consumed and ignored
    BackHandler {}

    // Weight 1f takes all height left after the button column is measured. Without it, fillMaxSize
    // would push the button off screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(weight = 1f, fill = true)
            .verticalScroll(state = rememberScrollState())
    ) {

        // The null contentDescription leaves the icon out of accessibility output, because the
        // header text carries the meaning.
        Image(
            painter = painterResource(id = Drawables.ic_exclamation_mark_circle),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp, top = 48.dp, end = 8.dp, bottom = 16.dp).align(alignment = Alignment.CenterHorizontally),
        )

        Text(
            text = stringResource(Strings.invalid_offer_header),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.Bold)
        )

        Text(
            text = stringResource(Strings.sorry_invalid_offer),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )

        Text(
            text = stringResource(Strings.invalid_offer_paragraph),
            style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.SemiBold),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
        )


        // stringResource is composable and can't be called inside the click lambda, so the title
        // is resolved here and captured.
        val helpTitle = stringResource(id = Strings.if_you_need_help_with_this)
        ItemWithChevron(
            title = stringResource(id = Strings.faqs),
            bodyText = stringResource(id = Strings.faq_description),
            tapAction = { openWebView("faqs", helpTitle) }
        )

        // This is resolved ahead of time for the same reason as helpTitle.
        val adviceTitle = stringResource(id = Strings.if_they_can_support)

        ItemWithChevron(
            title = stringResource(id = Strings.help_available),
            bodyText = stringResource(id = Strings.financial_help),
            tapAction = { openWebView("financial_help", adviceTitle) }
        )
    }

    // This column sits outside the scroll area, so the close button stays visible at any content
    // length.
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {

        PrimaryButton(text = stringResource(id = Strings.close), onClick = dismissAction)

    }
}

@Composable
@Preview(showSystemUi = true)
fun InvalidOfferScreenPreview() {

    // No-op lambdas let the preview render without navigation.
    InvalidOfferScreen({}, {_, _ -> })
}
