/*
 * Renders a full-width footer of three left-aligned white text lines (title, body, link) on a
 * coloured background. The whole block, not only the link, runs the caller's onClick. The link
 * line has its own accessibility node, announced as a button with a new-tab hint, while the other
 * lines keep their default semantics.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import resources.Colors
import resources.Strings

import typography.bodyTextStyle

import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText

/**
 * onClick runs for taps anywhere in the padded content area. The caller's modifier starts the
 * chain, so anything it adds (such as padding) sits outside the footer's background and touch
 * area.
 */
@Composable
fun HelpFooter(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The hint reuses the same resolved link string that the link displays, so changing that
    // resource changes both; the suffix is fixed text appended after it.
    val stateDesc = "${stringResource(Strings.helpFooterLink)} link opens in a new tab"
    // Modifier order matters here. The background comes before both paddings, so the colour fills
    // the padded area. Clickable comes after them, so its touch area excludes the 16dp sides, 24dp
    // top and 36dp bottom. mergeDescendants = false keeps each text line a separate accessibility
    // node.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = false) {}
            .fillMaxWidth(fraction = 1f)
            .wrapContentHeight()
            .background(colorResource(Colors.helpFooterBackground))
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp, bottom = 36.dp)
            .clickable { onClick() }
    ) {
        // Title and body each add 8dp below; the link adds none, so its bottom spacing comes from
        // the Column's 36dp.
        StyleableText(
            text = stringResource(Strings.helpFooterTitle),
            modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 8.dp),
            style = bodyTextStyle.copy(
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
        )
        StyleableText(
            text = stringResource(Strings.helpFooterBody),
            modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 8.dp),
            style = bodyTextStyle.copy(
                color = Color.White,
                fontWeight = FontWeight.Normal,
            )
        )
        // The span's bold weight overrides the Normal weight from style, so the link renders bold
        // and underlined. Its testTag is the resolved link string, so tests must look it up
        // through the same string resource.
        StyleableText(
            text = AnnotatedString(
                text = stringResource(Strings.helpFooterLink),
                spanStyle = SpanStyle(
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                )
            ),
            modifier = Modifier
                .testTag(stringResource(Strings.helpFooterLink))
                // Accessibility replaces the link's own semantics with a button and the new-tab hint
                .clearAndSetSemantics {
                    role = Role.Button
                    stateDescription = stateDesc
                }
                .align(Alignment.Start),
            style = bodyTextStyle.copy(
                color = Color.White,
                fontWeight = FontWeight.Normal,
            )
        )
    }
}

/**
 * Preview with the default modifier and a no-op click handler.
 */
@Preview
@Composable
fun HelpFooterPreview() {
    HelpFooter(
        onClick = {}
    )
}
