/*
 * Draws the passcode entry screen from an EnterPasscodeState and passes every user action out
 * through callbacks. The state supplies the passcode value, field count, enabled fields, button
 * enablement and loading flag, and the screen keeps none of these itself. Its only local state is
 * whether the switch-user confirmation dialog is open. A header, a scrollable body and that dialog
 * make up the screen. Five previews render it with fixed states on a light theme.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.composables

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import auth.StringResourceIds
import auth.DrawableResourceIds

import app.passcode2.EnterPasscodeState

import uk.co.alviro.creditcard.feature_authentication_compose.ui.composables.AuthenticationHeaderComposable
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import uk.co.alviro.library_compose_widgets.composables.text.input.PasscodeInputField
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeConfiguration

/**
 * biometricsAvailable defaults to false and onUseBiometricsClicked to a no-op, so the fingerprint
 * block appears only when a caller asks for it. onGetHelpClicked is the only callback that
 * receives a Context, taken from the composition.
 */
@Composable
fun EnterPasscodeScreenComposable(
    state: EnterPasscodeState,
    onInputChanged: (String, Boolean) -> Unit,
    onGetHelpClicked: (Context) -> Unit,
    onForgotPasscodeClicked: () -> Unit,
    onSwitchUser: () -> Unit,
    onPasscodeSubmitted: () -> Unit,
    biometricsAvailable: Boolean = false,
    onUseBiometricsClicked: () -> Unit = {}
) {
    val context = LocalContext.current
    // remember keeps the flag across recompositions but not across configuration changes, because
    // it is not rememberSaveable. A fresh composition therefore starts with the dialog closed.
    var isSwitchUserDialogShowing by remember { mutableStateOf(false) }
    // SpaceBetween keeps the header at the top and places the scrollable body below it.
    Column(
        modifier = Modifier
            .safeDrawingPadding()
            .fillMaxSize(),
        horizontalAlignment = Alignment.Companion.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The click lambda is remembered without keys. It keeps the onGetHelpClicked and context
        // captured on the first composition, and later values passed for them are not used.
        AuthenticationHeaderComposable(
            modifier = Modifier.testTag("bop.authentication.enter_passcode.header"),
            rightIcon1 = ImageVector.vectorResource(DrawableResourceIds.ic_authentication_header),
            logo = DrawableResourceIds.ic_star,
            logoContentDescription = state.brandLogoContentDescription,
            onRightIcon1Click = remember { { onGetHelpClicked(context) } }
        )

        // The body's content uses weight and align(End), so ScrollableContent gives its children a
        // column scope. The 16dp start and end padding applies to everything below the header.
        ScrollableContent(Modifier.padding(start = 16.dp, end = 16.dp)) {
            Spacer(modifier = Modifier.Companion.height(8.dp))

            // Title
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("bop.authentication.enter_passcode.title"),
                text = stringResource(StringResourceIds.ENTER_PASSCODE),
                style = MaterialTheme.typography.h4.copy(
                    textAlign = TextAlign.Center
                ),
            )

            // The field draws state.passcodeLength boxes and shows state.passcodeValue. Edits are
            // reported through onInputChanged, and the field's done action calls
            // onPasscodeSubmitted, the same callback as the Continue button.
            // state.enabledFieldsArray controls which positions are enabled.
            Spacer(modifier = Modifier.Companion.height(24.dp))

            // Passcode input field
            PasscodeInputField(
                modifier = Modifier.testTag("bop.authentication.enter_passcode.passcodeInputField"),
                value = state.passcodeValue,
                onInputTextChange = onInputChanged,
                fieldCount = state.passcodeLength,
                onDone = onPasscodeSubmitted,
                enabledFields = state.enabledFieldsArray,
            )

            // The forgot link is aligned to the end edge of the column. Like the header icon, its
            // click lambda is remembered without keys, so it keeps the first
            // onForgotPasscodeClicked it saw.
            Spacer(modifier = Modifier.Companion.height(8.dp))

            // Forgot Passcode link
            HyperlinkButton(
                modifier = Modifier
                    .align(Alignment.Companion.End)
                    .testTag("bop.authentication.enter_passcode.forgot_passcode"),
                onClick = remember { { onForgotPasscodeClicked() } },
                text = stringResource(StringResourceIds.FORGOT_PASSCODE)
            )

            // Biometrics option
            if (biometricsAvailable) {
                // This column takes weight 1f against the bottom column's 0.3f, so the leftover
                // height splits about 77% to 23% (1/1.3 ≈ 0.77). Bottom arrangement then places
                // the fingerprint at the foot of its share. When biometrics are off, the 0.3f
                // column is the only weighted child and takes all the leftover height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // The click area covers the whole inner column, so tapping the icon or the
                    // label both call onUseBiometricsClicked. wrapContentSize keeps that area only
                    // as large as the icon and label.
                    Column(
                        modifier = Modifier
                            .wrapContentSize(Alignment.Center)
                            .clickable(enabled = true) { onUseBiometricsClicked() }
                    ) {
                        // The padding comes before the size in the chain, so the slot is 80dp tall
                        // (16dp padding plus 64dp) with a 64dp square image. The image is tinted
                        // with the theme's secondary colour. Its content description carries the
                        // accessibility text, and the label below carries the test tag.
                        Image(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 16.dp)
                                .height(64.dp)
                                .width(64.dp),
                            painter = painterResource(id = DrawableResourceIds.ic_fingerprint),
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary),
                            contentDescription = stringResource(StringResourceIds.CLICK_TO_AUTHENTICATE_WITH_BIOMETRICS)
                        )
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("bop.authentication.enter_passcode.use_biometrics"),
                            text = stringResource(StringResourceIds.BIOMETRIC),
                            style = MaterialTheme.typography.caption.copy(
                                textAlign = TextAlign.Center
                            )
                        )
                    }

                    Spacer(modifier = Modifier.Companion.height(16.dp))
                }
            }

            // This column holds the switch-user link and the Continue button. Tapping the link
            // only opens the confirmation dialog, and onSwitchUser runs only when the dialog is
            // confirmed.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.3f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom
            ) {
                // Switch user button
                HyperlinkButton(
                    modifier = Modifier
                        .testTag("bop.authentication.enter_passcode.switch_user"),
                    onClick = {
                        isSwitchUserDialogShowing = true
                    },
                    text = stringResource(StringResourceIds.NOT_USER)
                )

                // The Continue button takes its enabled and loading appearance straight from
                // state.isCTAEnabled and state.isLoading. It calls the same onPasscodeSubmitted as
                // the field's done action.
                Spacer(modifier = Modifier.Companion.height(16.dp))

                // Login button
                PrimaryButton(
                    text = stringResource(StringResourceIds.CONTINUE),
                    modifier = Modifier
                        .testTag("bop.authentication.enter_passcode.cta")
                        .fillMaxWidth(),
                    onClick = onPasscodeSubmitted,
                    enabled = state.isCTAEnabled,
                    isLoading = state.isLoading,
                    contentPadding = PaddingValues(0.dp)
                )

                Spacer(modifier = Modifier.Companion.height(8.dp))
            }
        }
    }

    // The dialog is composed after the Column, outside it, so it is not part of the scrolling
    // layout. Only cancelAction clears the flag; onConfirm goes straight to onSwitchUser.
    if (isSwitchUserDialogShowing) {
        // NOT_USER is used as both the dialog title and the confirm button label.
        AuthenticationAlertDialog(
            modifier = Modifier.testTag("bop.authentication.enter_passcode.switch_user_dialog"),
            title = stringResource(StringResourceIds.NOT_USER),
            message = stringResource(StringResourceIds.NOT_USER_MESSAGE),
            confirmButtonText = stringResource(StringResourceIds.NOT_USER),
            cancelButtonText = stringResource(StringResourceIds.NO),
            onConfirm = onSwitchUser,
            cancelAction = { isSwitchUserDialogShowing = false }
        )
    }
}

/**
 * The first four previews share a 411x891dp portrait device at 420dpi, and each differs only in
 * the state it passes.
 */
@Preview(
    name = "Empty passcode input field",
    device = "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=portrait"
)
@Composable
fun EnterPasscodeScreenEmptyPreview() {
    ComposableTheme(themeConfiguration(false)) {
        // With an empty passcode, isCTAEnabled works out to false, so Continue renders disabled.
        // enabledFieldsArray is left at its default.
        val passcode = ""
        val state = EnterPasscodeState(
            passcodeLength = 4,
            brandLogoContentDescription = "",
            passcodeValue = passcode,
            isCTAEnabled = passcode.isNotEmpty()
        )
        EnterPasscodeScreenComposable(
            state = state,
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {}
        )
    }
}

@Preview(
    name = "Partial filled passcode input field",
    device = "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=portrait"
)
@Composable
fun EnterPasscodeScreenPartiallyPreview() {
    ComposableTheme(themeConfiguration(false)) {
        // With "12" typed, isCTAEnabled is true because the passcode is not empty.
        // enabledFieldsArray lists indices 2 and 3, the two positions after the entered digits out
        // of four.
        val passcode = "12"
        val state = EnterPasscodeState(
            passcodeLength = 4,
            brandLogoContentDescription = "",
            passcodeValue = passcode,
            enabledFieldsArray = arrayOf(2, 3),
            isCTAEnabled = passcode.isNotEmpty()
        )
        EnterPasscodeScreenComposable(
            state = state,
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {}
        )
    }
}

@Preview(
    name = "Filled passcode input field",
    device = "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=portrait"
)
@Composable
fun EnterPasscodeScreenFilledPreview() {
    ComposableTheme(themeConfiguration(false)) {
        // The full "1234" gives isCTAEnabled true, and enabledFieldsArray is again left at its
        // default.
        val passcode = "1234"
        val state = EnterPasscodeState(
            passcodeLength = 4,
            brandLogoContentDescription = "",
            passcodeValue = passcode,
            isCTAEnabled = passcode.isNotEmpty()
        )
        EnterPasscodeScreenComposable(
            state = state,
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {}
        )
    }
}

@Preview(
    name = "Loading",
    device = "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=portrait"
)
@Composable
fun EnterPasscodeScreenLoadingPreview() {
    ComposableTheme(themeConfiguration(false)) {
        // isLoading shows Continue in its loading form. Array(passcode.length) { it } builds [0,
        // 1, 2, 3], one index for each of the four entered digits.
        val passcode = "1234"
        val state = EnterPasscodeState(
            passcodeLength = 4,
            brandLogoContentDescription = "",
            passcodeValue = passcode,
            isCTAEnabled = passcode.isNotEmpty(),
            isLoading = true,
            enabledFieldsArray = Array(passcode.length) { it }
        )
        EnterPasscodeScreenComposable(
            state = state,
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {}
        )
    }
}

/**
 * Only passcodeLength and passcodeValue are set here, so every other state field uses its default.
 * The preview uses the default device with a background.
 */
@Preview(showBackground = true)
@Composable
fun EnterPasscodeScreenBoundPreview() {
    ComposableTheme(themeConfiguration(false)) {
        EnterPasscodeScreenComposable(
            state = EnterPasscodeState(
                passcodeLength = 4,
                passcodeValue = ""
            ),
            onInputChanged = { _, _ -> },
            onGetHelpClicked = {},
            onForgotPasscodeClicked = {},
            onSwitchUser = {},
            onPasscodeSubmitted = {}
        )
    }
}
