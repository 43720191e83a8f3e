/*
 * Draws a scrollable startup screen from optional parts: each non-null argument adds its element,
 * and a null one leaves it out entirely. The outer column splits the space between an upper group
 * (logo, warning icon, title, subtitle) and a bottom-aligned group (footer, primary button,
 * uppercase link button). Every element carries a test tag. Both images also record their drawable
 * resource id in semantics, so tests can check which resource was shown.
 */
package uk.co.alviro.creditcard.feature_start_up.common

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.drawablepainter.rememberDrawablePainter

import java.util.Locale

import uk.co.alviro.creditcard.core_testing.utils.DrawableResIdSemantics
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.other.HyperlinkButton
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * No argument is required, so with all defaults both inner columns render empty. Button clicks go
 * to onPrimaryClicked and onSecondaryClicked, which default to no-ops.
 */
@Composable
@Suppress("LongMethod", "LongParameterList")
fun startupComponent(
    modifier: Modifier = Modifier,
    @DrawableRes logo: Int? = null,
    @DrawableRes warningLogo: Int? = null,
    title: String? = null,
    subtitle: String? = null,
    footer: String? = null,
    primaryCtaText: String? = null,
    secondaryCtaText: String? = null,
    onPrimaryClicked: () -> Unit = {},
    onSecondaryClicked: () -> Unit = {},
) {
    // Padding comes before fillMaxSize and verticalScroll, so the 16dp inset sits outside the
    // scrolling area. SpaceBetween separates the upper group from the bottom group.
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Upper group on the surface colour; its children appear in the fixed order logo, warning
        // icon, title, subtitle.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface),
        ) {
            // The logo is inflated as an Android Drawable through AppCompatResources and wrapped
            // by rememberDrawablePainter, unlike the warning icon, which uses painterResource.
            // This lets drawable types that painterResource cannot load still be shown.
            logo?.let {
                // Width is fixed at 150dp while height wraps, so the drawable keeps its own
                // proportions. The semantics block stores the same resource id that was passed as
                // logo.
                Image(
                    painter = rememberDrawablePainter(
                        drawable = AppCompatResources.getDrawable(
                            LocalContext.current,
                            it,
                        ),
                    ),
                    contentDescription = stringResource(R.string.logo_default_content_description),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 40.dp)
                        .width(150.dp)
                        .wrapContentHeight()
                        .testTag("logo")
                        .semantics { drawableId = it }
                )
            }
            // The warning icon is forced into a 64 by 64 dp square with 16dp padding, whatever the
            // drawable's own size.
            warningLogo?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = stringResource(id = R.string.warning_logo_default_content_description),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp)
                        .height(64.dp)
                        .width(64.dp)
                        .testTag("warning")
                        .semantics { drawableId = it }
                )
            }
            // The 24dp top padding keeps the title apart from any image above it; it is centred in
            // the primary colour.
            title?.let {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 24.dp)
                        .testTag("title"),
                    text = it,
                    style = MaterialTheme.typography.h2,
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                )
            }

            subtitle?.let {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 16.dp)
                        .testTag("subtitle"),
                    text = it,
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Arrangement.Bottom stacks the footer, primary button and link button against the bottom
        // of this group, in that order.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            footer?.let {
                Text(
                    modifier = Modifier
                        .testTag("footer"),
                    text = it,
                    style = MaterialTheme.typography.subtitle2,
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                )
            }

            primaryCtaText?.let {
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("primary button"),
                    text = it,
                    onClick = onPrimaryClicked,
                )
            }

            // Locale.ROOT makes the uppercasing independent of the device language. For example,
            // "skip" always becomes "SKIP", including on a Turkish locale, where i would otherwise
            // map to a dotted capital. Tests find this button by the tag "tertiary button".
            secondaryCtaText?.let {
                HyperlinkButton(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 8.dp)
                        .testTag("tertiary button"),
                    text = it.uppercase(Locale.ROOT),
                    onClick = onSecondaryClicked,
                )
            }
        }
    }
}

/**
 * Studio preview of a closing-screen variant. It sets no images and no link button, so only the
 * text and the primary button appear.
 */
@Preview(device = "id:pixel_3")
@Composable
fun BrandClosePreview() {
    ComposableTheme(themeFor()) {
        // The footer is built by putting "Reference " before a string resource.
        startupComponent(
            title = stringResource(id = R.string.startup_title_close),
            subtitle = stringResource(id = R.string.startup_subtitle_close),
            footer = "Reference ${stringResource(id = R.string.startup_ios_reference)}",
            primaryCtaText = stringResource(id = R.string.startup_cta_close),
        )
    }
}

// Semantics key that exposes an image's drawable resource id to UI tests.
@Suppress("UNCHECKED_CAST")
private val drawableIdKey = DrawableResIdSemantics.INSTANCE.drawableResIdKey as SemanticsPropertyKey<Int>

/**
 * Delegated extension property that stores an Int under drawableIdKey. The assignments drawableId
 * = it inside the images' semantics blocks go through it. Being private, it can only be set from
 * this file.
 */
private var SemanticsPropertyReceiver.drawableId: Int by drawableIdKey
