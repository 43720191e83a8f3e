/*
 * Draws a full-width filled button that shows either a bold label or a small spinner, plus a
 * rounded variant and previews of both. BipPrimaryButton only forwards to PrimaryButton, fixing
 * the shape, a minimum height and no uppercasing. All colours come from design-system colour
 * resources; the disabled background is the normal background at 20% alpha. The previews cover the
 * enabled, disabled, loading and padding cases.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import designsystem.R
import unnamed.TextSizes

/**
 * enabled and isLoading are independent, so a loading button keeps its enabled colours while
 * ignoring taps. A caller-supplied modifier replaces the default fillMaxWidth rather than adding
 * to it.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier.fillMaxWidth(),
    contentPadding: PaddingValues = PaddingValues(12.dp),
    isLoading: Boolean = false,
    uppercase: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small
) {
    // contentPadding is applied to the modifier, so it acts as spacing outside the button. The
    // inner content padding stays at 12dp whatever the caller passes.
    TextButton(
        shape = shape,
        modifier = modifier.padding(contentPadding),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.primaryButtonBackground),
            disabledBackgroundColor = colorResource(R.color.primaryButtonBackground).copy(alpha = 0.2f),
            contentColor = colorResource(R.color.primaryButtonContent),
            disabledContentColor = colorResource(R.color.primaryButtonDisabledContent)
        ),
        contentPadding = PaddingValues(12.dp),
        onClick = {
            // Clicks are ignored while the loading indicator is shown
            if (!isLoading) {
                onClick()
            }
        }
    ) {
        // The spinner replaces the label entirely, so the button keeps its size only through the
        // modifier and inner padding.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .testTag("LoadingButton_CircularProgressIndicator")
                    .size(16.dp),
                    color = colorResource(R.color.primaryButtonContent),
                    strokeWidth = 2.dp
                )
        } else {
            // Uppercasing follows the current locale's casing rules, so the same text can render
            // differently per device language.
            Text(
                text = if (uppercase) text.toUpperCase(Locale.current) else text,
                fontSize = TextSizes.button,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Defaults to no outer spacing, unlike PrimaryButton's 12dp.
 */
@Composable
fun BipPrimaryButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    onClickAction: () -> Unit,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    paddingValues: PaddingValues = PaddingValues(0.dp)
) {
    // heightIn is applied before PrimaryButton's padding, so the 46dp minimum includes the outer
    // spacing: with 10dp vertical paddingValues the visible button can shrink to 26dp. The Float
    // form of RoundedCornerShape sets the corner size to 75 pixels, so the rounding varies with
    // screen density.
    PrimaryButton(
        text = text,
        onClick = onClickAction,
        enabled = enabled,
        isLoading = isLoading,
        uppercase = false,
        contentPadding = paddingValues,
        shape = RoundedCornerShape( 75f),
        modifier = modifier.heightIn(min = 46.dp)
    )
}

@Preview
@Composable
fun PrimaryButtonEnabled() {
    // Uses only defaults besides the text, showing 12dp outer spacing and an uppercased label.
    PrimaryButton(
        enabled = true,
        onClick = {},
        text = "OK"
    )
}

@Preview
@Composable
fun PrimaryButtonDisabled() {
    // Shows the 20% alpha background and the disabled content colour.
    PrimaryButton(
        enabled = false,
        onClick = {},
        text = "OK"
    )
}

@Preview
@Composable
fun BipPrimaryButtonEnabled() {
    // Shows the label left in its given case and the 46dp minimum height.
    BipPrimaryButton(
        enabled = true,
        onClickAction = {},
        text = "Continue"
    )
}

@Preview
@Composable
fun BipPrimaryButtonDisabled() {
    BipPrimaryButton(
        enabled = false,
        onClickAction = {},
        text = "Continue"
    )
}

@Preview
@Composable
fun PrimaryButtonLoading() {
    // Shows the 16dp spinner in place of the label.
    PrimaryButton(
        enabled = true,
        onClick = {},
        text = "Continue",
        isLoading = true
    )
}

@Preview
@Composable
fun PrimaryButtonVerticalPadding() {
    // The outer spacing applies only above and below, so the button still spans the full width.
    PrimaryButton(
        enabled = true,
        onClick = {},
        text = "OK",
        contentPadding = PaddingValues(
            horizontal = 0.dp,
            vertical = 10.dp
        )
    )
}

@Preview
@Composable
fun PrimaryButtonZeroPadding() {
    // Removes the outer spacing; the 12dp inner padding remains.
    PrimaryButton(
        enabled = true,
        onClick = {},
        text = "OK",
        contentPadding = PaddingValues(0.dp)
    )
}
