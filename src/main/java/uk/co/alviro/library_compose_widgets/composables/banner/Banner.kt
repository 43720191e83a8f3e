/*
 * Renders a rounded white banner card with a bold title, an optional highlighted subtitle, an
 * optional leading icon and an optional close icon, plus two previews. The Surface carries the
 * click handler and test tag. Inside it, a Box stacks two layers: a Row holding the icon and text,
 * and a close icon pinned to the top-end corner. Which text layout and whether the close icon
 * appears depend only on which nullable arguments are supplied.
 */
package uk.co.alviro.library_compose_widgets.composables.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import resources.BannerStrings
import resources.CardImageDefaults
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * testTag has no default, so every caller must supply one. It is attached to the outer Surface,
 * which lets tests locate the whole banner rather than its inner texts.
 */
@Composable
fun Banner(
    title: String,
    subTitle: String? = null,
    @DrawableRes iconId: Int? = null,
    onClick: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    testTag: String,
    modifier: Modifier = Modifier
) {

    // With a null onClick, clickable is passed enabled = false, so the surface gets no ripple and
    // no click action. The lambda still uses a safe call because onClick stays nullable.
    // RoundedCornerShape(10) takes a percentage, so the corners round by 10% of the shorter side.
    Surface(
        modifier = modifier
            .clickable(enabled = onClick != null, onClick = { onClick?.invoke() })
            .testTag(testTag),
        shape = RoundedCornerShape(10),
        color = Color.White
    ) {
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {

            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (iconId != null) {
                    // Padding is applied after size, so it is taken out of the 40dp box. That
                    // leaves a 24dp by 40dp area for the painter, and the 16dp gap separates the
                    // icon from the text.
                    Image(
                        painter = painterResource(id = iconId),
                        contentDescription = stringResource(id = BannerStrings.iconDescription),
                        modifier = Modifier
                            .size(40.dp, 40.dp)
                            .padding(end = 16.dp)
                            .align(Alignment.CenterVertically)
                    )
                }

                // This branch and the subTitle?.let below are mutually exclusive, so exactly one
                // title is drawn. Only this single-line title sets a letter spacing of 0.01em.
                if (subTitle == null) {
                    Text(
                        text = title,
                        color = Color.Unspecified,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.01.em
                    )
                }

                // Here it is the non-null subtitle, shown under the title in the highlight colour
                // at 14sp.
                subTitle?.let {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = title,
                            color = Color.Unspecified,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )

                        Text(
                            text = it,
                            color = BrandColors.highlight,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
            }

            // The close icon needs both onDismiss and subTitle, so a title-only banner never shows
            // it even when onDismiss is given. Because it sits in the Box rather than the Row, it
            // overlays the content instead of taking layout space.
            if (onDismiss != null && subTitle != null) {
                // The clickable modifier comes after size, so the tap target is only the 15dp
                // icon, separate from the Surface's own click.
                Image(
                    painter = painterResource(id = CardImageDefaults.closeIcon),
                    contentDescription = stringResource(id = BannerStrings.closeDescription),
                    modifier = Modifier
                        .size(15.dp, 15.dp)
                        .align(Alignment.TopEnd)
                        .clickable(
                            onClick = { onDismiss() }
                        )
                )
            }
        }
    }
}

/**
 * Preview of a title-only banner with an icon and a no-op click. It has no subtitle, so no close
 * icon is drawn.
 */
@Composable
@Preview
fun BannerWithIcon() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Banner(
            title = "You are displaying stability in the management of your accounts by maintaining your accounts for a long time",
            iconId = CardImageDefaults.infoIcon,
            onClick = {},
            testTag = "BannerTag"
        )

    }
}

/**
 * Preview with a subtitle and onDismiss, so the close icon is shown. It passes no onClick, so the
 * surface is not clickable.
 */
@Composable
@Preview
fun BannerWithSubTitle() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Banner(
            title = "Start building better credit",
            subTitle = "Check Aqua Coach now",
            onDismiss = {},
            testTag = "BannerTag"
        )

    }
}
