package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.CreditColors
import uk.co.alviro.creditcard.credit_coach.AlveRioColors
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.ui.composables.HyperlinkText
import uk.co.alviro.library_compose_widgets.composables.dialogs.ErrorDialog
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * Stateless screen. Every user action is passed out through the callbacks, and what is shown
 * depends only on the fields of state.
 */
@Composable
fun AlveRioRegisterTermsConditionsScreen(
    state: AlveRioScreenState,
    onBackAction: (() -> Unit),
    onAcceptTCs: (() -> Unit),
    onDeclineTCs: (() -> Unit),
    onDismissTCsError: (() -> Unit),
    onOpenPolicyPage: ((String) -> Unit)
) {
    val coroutineScope = rememberCoroutineScope()
    // The Scaffold's inner padding goes on the outer Column, so the toolbar and content are not
    // drawn under scaffold insets.
    Scaffold(
        scaffoldState = rememberScaffoldState()
    ) { padding ->
        Column(
            modifier = Modifier
                .background(color = Color.White)
                .fillMaxSize()
                .padding(padding)
        ) {
            Toolbar(
                stringResource(id = AlveRioStrings.termsConditionsTitle),
                onBackAction
            )
            Divider(
                startIndent = 1.dp
            )
            ScrollableContent {
                Column(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 40.dp)
                        .padding(horizontal = 16.dp)
                ) {
                    // The header only appears before registration. A registered user gets the same
                    // description and links without it.
                    if (!state.isUserRegistered) {
                        Text(
                            text = stringResource(id = AlveRioStrings.termsConditionsHeader),
                            modifier = Modifier.padding(vertical = 16.dp),
                            color = colorResource(id = AlveRioColors.colorPrimary),
                            fontSize = 16.sp,
                            letterSpacing = 0.01.sp,
                            lineHeight = 25.sp
                        )
                    }
                    // brandName fills the format argument of the description string.
                    Text(
                        text = stringResource(id = AlveRioStrings.termsConditionsDescription, state.brandName),
                        modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                        color = CreditColors.bodyText(),
                        fontSize = 12.sp,
                        letterSpacing = 0.03.sp,
                        lineHeight = 20.sp
                    )
                    // The link sentence is formatted with brandName. state.tCsLinks and
                    // onOpenPolicyPage are handed to HyperlinkText, which decides what String
                    // reaches the callback.
                    HyperlinkText(
                        modifier = Modifier.padding(bottom = 24.dp),
                        fullText = stringResource(
                            id = AlveRioStrings.termsConditionsLinks,
                            state.brandName
                        ),
                        hyperLinks = state.tCsLinks,
                        textStyle = TextStyle(
                            color = CreditColors.linkText(),
                            fontSize = 12.sp,
                            letterSpacing = 0.03.sp,
                            lineHeight = 20.sp
                        ),
                        linkTextFontWeight = FontWeight.SemiBold,
                        onOpenPolicyPage = onOpenPolicyPage
                    )
                }
            }
            // The accept and decline row sits outside ScrollableContent, so it stays below the
            // scrolling text instead of scrolling with it. It is only shown while the user is not
            // registered, so a registered user can read the terms but cannot accept or decline
            // them again.
            if (!state.isUserRegistered) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 48.dp,
                            vertical = 16.dp
                        )
                ) {
                    // The test tag is the same localized string as the label, so changing the
                    // declineTCs text also changes the tag that tests look for.
                    TextButton(
                        onClick = onDeclineTCs,
                        modifier = Modifier
                            .testTag(stringResource(id = AlveRioStrings.declineTCs))
                            .align(Alignment.CenterStart),
                        content = {
                            Text(
                                text = stringResource(id = AlveRioStrings.declineTCs),
                                style = TextStyle(
                                    fontSize = 12.sp,
                                    color = CreditColors.bodyText(),
                                    lineHeight = 20.sp,
                                    letterSpacing = 0.03.sp
                                )
                            )
                        }
                    )
                    // Like decline, this button is tagged with its own label text, so UI tests
                    // depend on the acceptTCs string.
                    TextButton(
                        onClick = onAcceptTCs,
                        modifier = Modifier
                            .testTag(stringResource(id = AlveRioStrings.acceptTCs))
                            .align(Alignment.CenterEnd),
                        content = {
                            Text(
                                text = stringResource(id = AlveRioStrings.acceptTCs),
                                style = TextStyle(
                                    fontSize = 12.sp,
                                    color = CreditColors.bodyText(),
                                    lineHeight = 20.sp,
                                    letterSpacing = 0.03.sp
                                )
                            )
                        }
                    )
                }
            }
            // The dialog is driven only by state, so it stays up until the shouldShowTCsError flag
            // changes. onDismissTCsError is the only path back from it.
            if (state.shouldShowTCsError) {
                ErrorDialog(
                    stringResource(id = AlveRioStrings.termsConditionsErrorTitle),
                    state.errorScreenText,
                    onDismissTCsError
                )
            }
        }
    }
}

@Preview
@Composable
fun AlveRioRegisterTermsConditionsScreenPreview() {
    AlveRioRegisterTermsConditionsScreen(
        state = AlveRioScreenState(
            shouldShowTCsError = false,
            brandName = "Test Aqua",
        ),
        onBackAction = {},
        onAcceptTCs = {},
        onOpenPolicyPage = {},
        onDismissTCsError = {},
        onDeclineTCs = {}
    )
}

/**
 * With shouldShowTCsError set, this preview also shows the error dialog over the terms.
 */
@Preview(showBackground = true)
@Composable
fun AlveRioRegisterTermsConditionsScreenShowButtonsPreview() {
    AlveRioRegisterTermsConditionsScreen(
        state = AlveRioScreenState(
            brandName = "Test Aqua",
            shouldShowTCsError = true
        ),
        onBackAction = {},
        onAcceptTCs = {},
        onOpenPolicyPage = {},
        onDismissTCsError = {},
        onDeclineTCs = {}
    )
}
