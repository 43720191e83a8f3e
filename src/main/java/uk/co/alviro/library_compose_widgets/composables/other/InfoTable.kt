/*
 * Draws a full-width summary card with a rounded, brand-coloured background, laid out by
 * ConstraintLayout. The first column holds an optional option name and the option type. The next
 * column stacks the duration and interest labels, with the labels pinned to the top and bottom
 * edges. A one-dp divider follows, and the matching values sit to its right. Each child is placed
 * by links to the parent or to an earlier sibling's reference, so the columns chain left to right.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import resources.R
import typography.TextStyles
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * All text arrives as already-formatted strings and is shown as given. The only text changed by
 * input is the option name, which is hidden when its string is empty.
 */
@Composable
fun InfoTable(
    modifier: Modifier = Modifier,
    optionName: String = "",
    optionType: String,
    durationTime: String,
    interestAmount: String,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = BrandColors.primary,
                shape = RoundedCornerShape(8.dp),
            ),
    ) {

        // All seven references are created up front, even when the option name is not composed, so
        // they can be destructured at once.
        val (
            optionNameRef,
            optionTypeRef,
            durationTitleRef,
            dividerRef,
            durationRef,
            interestTitleRef,
            interestRef,
        ) = createRefs()

        // An empty name skips this text entirely. In that case optionNameRef is never constrained,
        // so nothing else may link to it.
        if (optionName.isNotEmpty()) {
            StyleableText(
                optionName,
                style = TextStyle(
                    color = BrandColors.info,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
                modifier = Modifier.constrainAs(optionNameRef) {
                    start.linkTo(parent.start, margin = 16.dp)
                    top.linkTo(parent.top, margin = 16.dp)
                },
            )
        }

        StyleableText(
            optionType,
            style = TextStyles.heading,
            modifier = Modifier.constrainAs(optionTypeRef) {
                // Without an option name the type starts at the table's edge
                if (optionName.isNotEmpty()) {
                    // This branch uses the same check as the one above, so it only links to
                    // optionNameRef when that text exists.
                    start.linkTo(optionNameRef.end, margin = 8.dp)
                } else {
                    start.linkTo(parent.start, margin = 16.dp)
                }
                top.linkTo(parent.top, margin = 16.dp)
            },
        )

        // Linking to the option type's end makes the label column start 16dp after the heading,
        // whatever width the heading takes.
        StyleableText(
            stringResource(R.string.duration_title),
            style = TextStyles.label.copy(color = BrandColors.info),
            modifier = Modifier.constrainAs(durationTitleRef) {
                start.linkTo(optionTypeRef.end, margin = 16.dp)
                top.linkTo(parent.top, margin = 16.dp)
            },
        )

        StyleableText(
            stringResource(R.string.interest_title),
            style = TextStyles.label.copy(color = BrandColors.info),
            modifier = Modifier.constrainAs(interestTitleRef) {
                start.linkTo(optionTypeRef.end, margin = 16.dp)
                // Pinning to the bottom rather than below the duration label lets the card's
                // height set the gap between the two labels.
                bottom.linkTo(parent.bottom, margin = 16.dp)
            },
        )

        Divider(
            modifier = Modifier.constrainAs(dividerRef) {
                start.linkTo(durationTitleRef.end, margin = 8.dp)
                top.linkTo(parent.top, margin = 16.dp)
                bottom.linkTo(parent.bottom, margin = 16.dp)
                // Stretches the divider between the 16dp top and bottom margins, so it spans the
                // card's height at a fixed 1dp width.
                height = Dimension.fillToConstraints
                width = Dimension.value(1.dp)
            },
        )

        StyleableText(
            durationTime,
            style = TextStyles.value,
            modifier = Modifier.constrainAs(durationRef) {
                // The value column starts 8dp right of the divider, so it moves right if the
                // duration label grows.
                start.linkTo(dividerRef.end, margin = 8.dp)
                top.linkTo(parent.top, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
            },
        )

        StyleableText(
            interestAmount,
            style = TextStyles.value,
            modifier = Modifier.constrainAs(interestRef) {
                start.linkTo(dividerRef.end, margin = 8.dp)
                // This value shares the divider's start and the bottom edge, so it lines up under
                // the duration value and level with the interest label.
                bottom.linkTo(parent.bottom, margin = 16.dp)
            },
        )
    }
}

@Preview
@Composable
fun InfoTablePreview() {
    // Previews the layout with a name present, so the type follows the name.
    InfoTable(
        optionName = "Option A",
        optionType = "Contractual minimum payment",
        durationTime = "20 years and 11 months",
        interestAmount = "£2,580",
    )
}

@Preview
@Composable
fun InfoTableNoNamePreview() {
    // With no name, optionName defaults to empty and the type moves to the left margin.
    InfoTable(
        optionType = "Contractual minimum payment",
        durationTime = "20 years and 11 months",
        interestAmount = "£2,580",
    )
}
