/*
 * Draws a modal dialog card in Jetpack Compose from an optional icon, a required title, optional
 * text sections and one or two call-to-action buttons, followed by six preview entry points.
 * BipDialogComposable keeps no open or closed flag of its own, so callers own visibility and must
 * remove it from composition in their callbacks. Content flows top to bottom in one centred
 * Column, with the body text in its own scrollable Column. Each drawn section carries a testTag so
 * UI tests can find it, and the previews wrap numbered samples in BipTheme in dark mode.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import uk.co.alviro.library_compose_widgets.R
import uk.co.alviro.library_compose_widgets.composables.buttons.BipTextButton
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.theme.BipTheme
import unnamed.Dimensions

/**
 * Dialog with a required title and primary button; every other section is drawn only when its
 * argument is non-null. Top-to-bottom order is icon, title, subtitle, divider, body, highlighted
 * body, footer, primary button, secondary button. confirmButtonText defaults to the library's OK string,
 * resolved at composition.
 */
@Composable
fun BipDialogComposable(
    @DrawableRes
    image: Int? = null,
    iconTint: Color = MaterialTheme.colors.secondary,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentDescription: String? = null,
    dialogHeader: String,
    dialogSubtitle: String? = null,
    dialogBody: String? = null,
    dialogBodyHighlighted: String? = null,
    dialogBodyFooter: String? = null,
    showBodyDivider: Boolean = true,
    confirmButtonText: String = stringResource(R.string.bip_lib_button_ok),
    dismissButtonText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null,
    onDismissRequest: () -> Unit
) {
    // Back press or a tap outside the card ends up in onDismissRequest only; neither CTA action
    // runs on dismissal, so callers must close the dialog in all three callbacks.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        // Full width here is bounded by the dialog window, not the screen. The corners are set to
        // 8dp by copying the theme's medium shape, so the shape's other properties are kept.
        Card(
            modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.medium.copy(all = CornerSize(8.dp)),
            backgroundColor = backgroundColor,
            elevation = 8.dp
        ) {
            // The 24dp padding sits inside the card, so every section below is inset 24dp from its
            // edge. Children are centred horizontally, and the texts also set TextAlign.Center so
            // wrapped lines stay centred.
            Column(
                modifier =
                Modifier
                    .padding(24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //icon
                if (image != null) {
                    // A null contentDescription becomes an empty string before it reaches Icon.
                    // The size comes from Dimensions.icon.size, and the 16dp bottom padding
                    // separates the icon from the title.
                    Icon(
                        painter = painterResource(id = image),
                        contentDescription = contentDescription ?: "",
                        modifier =
                        Modifier
                            .padding(bottom = 16.dp)
                            .size(Dimensions.icon.size)
                            .testTag("bipDialogIcon"),
                        tint = iconTint
                    )
                }
                //header
                Text(
                    text = dialogHeader,
                    modifier =
                    Modifier.testTag("bipDialogHeader"),
                    style = MaterialTheme.typography.h4.copy(
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                //subtitle
                dialogSubtitle?.let {
                    // The spacer above and the 16dp bottom padding below give the subtitle a 16dp
                    // gap on each side. Inside let the parameter itself is used, which Kotlin
                    // smart-casts to non-null because it is a val.
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = dialogSubtitle,
                        modifier =
                        Modifier
                            .padding(bottom = 16.dp)
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .testTag("bipDialogSubtitle"),
                        style = MaterialTheme.typography.subtitle1.copy(
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                //body
                dialogBody?.let {
                    // Divider, body, highlighted body and footer all sit inside dialogBody?.let.
                    // With a null body none of them is drawn, even when highlighted or footer text
                    // is given, and showBodyDivider then has no effect.
                    if (showBodyDivider) {
                        Divider(
                            modifier =
                            Modifier
                                .testTag("bipDialogDivider"),
                            color = colorResource(R.color.bip_lib_divider),
                            thickness = 0.5.dp
                        )
                    }
                    // Only this inner Column scrolls, so a long body text scrolls on its own while
                    // the highlighted text, footer and buttons stay outside the scroll area. The
                    // 16dp top padding spaces the body from the divider or subtitle.
                    Column(
                        modifier =
                        Modifier
                            .wrapContentHeight()
                            .padding(top = 16.dp)
                            .verticalScroll(rememberScrollState())
                    ) {
                        Text(
                            text = dialogBody,
                            modifier =
                            Modifier
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .testTag("bipDialogBody"),
                            style = MaterialTheme.typography.button.copy(textAlign = TextAlign.Center)
                        )
                    }
                    // Example: with body, highlighted text and footer all set, the order is body,
                    // a 16dp gap, bold highlighted text, a 16dp gap, then footer. The highlighted
                    // line is the button typography made bold.
                    dialogBodyHighlighted?.let { highlightedBody ->
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = highlightedBody,
                            modifier =
                            Modifier
                                .wrapContentHeight(Alignment.CenterVertically)
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .testTag("bipDialogHighlightedBody"),
                            style = MaterialTheme.typography.button.copy(
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                    // The footer uses the same button style as the body without bold, so only the
                    // highlighted line stands out among the three body texts.
                    dialogBodyFooter?.let {
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = dialogBodyFooter,
                            modifier =
                            Modifier
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .testTag("bipDialogBodyFooter"),
                            style = MaterialTheme.typography.button.copy(textAlign = TextAlign.Center)
                        )
                    }
                }
                //primary cta
                Spacer(modifier = Modifier.height(24.dp))
                // The primary button is always drawn, 24dp below the last shown section. onConfirm
                // is passed straight through, so the dialog stays on screen unless the caller
                // hides it there.
                PrimaryButton(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .testTag("bipDialogPrimaryCta"),
                    text = confirmButtonText,
                    onClick = onConfirm
                )
                //secondary cta
                if (dismissButtonText != null && onDismiss != null) {
                    // The secondary button needs both the label and the callback. A label with a
                    // null onDismiss, or onDismiss with a null label, hides the secondary button
                    // and its spacer entirely.
                    Spacer(modifier = Modifier.height(16.dp))
                    // Like the primary button it fills the width, so the two buttons stack in one
                    // column 16dp apart.
                    BipTextButton(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .testTag("bipDialogSecondaryCta"),
                        onClick = onDismiss,
                        text = dismissButtonText
                    )
                }
            }
        }
    }
}

/**
 * These constants are shared by all six previews below, so each renders at the same API level,
 * width in dp and device profile.
 */
private const val PREVIEW_API_LEVEL = 33
private const val PREVIEW_WIDTH = 360
private const val PIXEL_6_PRO = "id:pixel_6_pro"

@Preview(
    name = "DialogCompose",
    apiLevel = PREVIEW_API_LEVEL,
    widthDp = PREVIEW_WIDTH,
    device = PIXEL_6_PRO
)
@Composable
fun BipDialogPreview() {
    // Every preview renders its sample inside BipTheme with isPreviewDarkMode set to true, so none
    // of them shows a light variant.
    BipTheme(isPreviewDarkMode = true) {
        ComposableSingletonsBipDialogComposableKt.dialogSample1()
    }
}

@Preview(
    name = "DialogCompose without icon",
    apiLevel = PREVIEW_API_LEVEL,
    widthDp = PREVIEW_WIDTH,
    device = PIXEL_6_PRO
)
@Composable
fun BipDialogNoIconPreview() {
    BipTheme(isPreviewDarkMode = true) {
        ComposableSingletonsBipDialogComposableKt.dialogSample2()
    }
}

@Preview(
    name = "DialogCompose without body",
    apiLevel = PREVIEW_API_LEVEL,
    widthDp = PREVIEW_WIDTH,
    device = PIXEL_6_PRO
)
@Composable
fun BipDialogNoBodyPreview() {
    BipTheme(isPreviewDarkMode = true) {
        ComposableSingletonsBipDialogComposableKt.dialogSample3()
    }
}

/**
 * This preview's name matches the one on DefaultBipDialogPreview, so the two entries are told
 * apart only by their function names.
 */
@Preview(
    name = "DialogCompose default secondary cta",
    apiLevel = PREVIEW_API_LEVEL,
    widthDp = PREVIEW_WIDTH,
    device = PIXEL_6_PRO
)
@Composable
fun BipDialogHighlightedBodyPreview() {
    BipTheme(isPreviewDarkMode = true) {
        ComposableSingletonsBipDialogComposableKt.dialogSample4()
    }
}

/**
 * Unlike the other previews, this annotation ends its argument list with a trailing comma, which
 * Kotlin accepts.
 */
@Preview(
    name = "DialogCompose no secondary action",
    apiLevel = PREVIEW_API_LEVEL,
    widthDp = PREVIEW_WIDTH,
    device = PIXEL_6_PRO,
)
@Composable
fun BipDialogNoSecondaryActionPreview() {
    BipTheme(isPreviewDarkMode = true) {
        ComposableSingletonsBipDialogComposableKt.dialogSample5()
    }
}

@Preview(
    name = "DialogCompose default secondary cta",
    apiLevel = PREVIEW_API_LEVEL,
    widthDp = PREVIEW_WIDTH,
    device = PIXEL_6_PRO
)
@Composable
fun DefaultBipDialogPreview() {
    BipTheme(isPreviewDarkMode = true) {
        // As in each preview above, the body only selects a numbered sample from
        // ComposableSingletonsBipDialogComposableKt, here the sixth.
        ComposableSingletonsBipDialogComposableKt.dialogSample6()
    }
}
