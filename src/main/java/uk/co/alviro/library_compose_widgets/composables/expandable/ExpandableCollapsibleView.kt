/*
 * Draws a white card with a title row and an arrow icon, and a tap shows or hides a body text;
 * previews of its main layouts follow. The card keeps its own open state unless onCardExpanded is
 * given. In that case it shows whatever the isCardExpanded argument says, so the caller owns the
 * state. The chosen open value drives the icon, the body, the gap above the body and one merged
 * content description that replaces the child texts for accessibility services. The subTitle and
 * isSpacerNeeded arguments pick one of two title layouts, and the same test picks the body colour.
 */
package uk.co.alviro.library_compose_widgets.composables.expandable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import res.R
import typography.AppTypography
import uk.co.alviro.library_compose_widgets.composables.other.Divider
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * isCardExpanded defaults to isActive, so an active card starts open unless told otherwise.
 * isActive itself only changes the colours of the two-part title.
 */
@Composable
fun ExpandableCollapsibleView(
    modifier: Modifier = Modifier,
    title: String,
    titleDesc: String = "",
    subTitle: String? = null,
    body: String,
    shape: Shape = RoundedCornerShape(10.dp),
    isActive: Boolean = false,
    isCardExpanded: Boolean = isActive,
    isSpacerNeeded: Boolean = false,
    titleStyle: TextStyle = AppTypography.title.copy(color = colorResource(R.color.title_text)),
    onCardExpanded: (() -> Unit)? = null,
    onCardStateChange: ((Boolean) -> Unit)? = null
) {
    // This is seeded once from isCardExpanded and kept across recompositions, so later changes to
    // isCardExpanded do not reset it. It is only read or written when onCardExpanded is null.
    val isExpanded = remember { mutableStateOf(isCardExpanded) }

    // When onCardExpanded is present the card is controlled: it shows isCardExpanded as given. The
    // caller must flip that argument in its callback, or the card stays as it is.
    val isSelectedCardExpanded = if (onCardExpanded == null) {
        isExpanded.value
    } else {
        isCardExpanded
    }
    // The expanded or collapsed word is filled into a format string. The result is used both for
    // the icon and inside the merged card description.
    val contentDesc = stringResource(
        R.string.expandable_view_content_description,
        if (isSelectedCardExpanded) stringResource(R.string.expanded) else stringResource(R.string.collapsed)
    )

    Card(
        modifier = modifier
            .clickable {
                // This receives the value the card is about to show, worked out before any toggle:
                // a closed card reports true. It runs in both modes, before the other callback or
                // the local toggle.
                onCardStateChange?.invoke(!isSelectedCardExpanded)
                if (onCardExpanded != null) {
                    onCardExpanded()
                } else {
                    // The local toggle causes a recomposition, which re-reads
                    // isSelectedCardExpanded and redraws the icon and body.
                    isExpanded.value = !isExpanded.value
                }
            }
            // Read the card's texts out as a single content description
            .clearAndSetSemantics {
                // A non-empty titleDesc wins, so the description is just title plus titleDesc,
                // open or not. For example, "Level 1:" and "0-550pts" give "Level 1:0-550pts".
                // With titleDesc empty, the subtitle (empty if null) and the state word follow the
                // title, and the body is added only when open. The parts are joined without
                // separators.
                contentDescription =
                    if (isSelectedCardExpanded) {
                        title + (titleDesc.ifEmpty { subTitle.orEmpty() + contentDesc + body })
                    } else {
                        title + (titleDesc.ifEmpty { subTitle.orEmpty() + contentDesc })
                    }
            },
        shape = shape,
        backgroundColor = Color.White
    ) {

        // The 16dp inner padding applies to every layout.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The Box lets the icon sit at the top end while the title row starts at the left. The
            // spacer layout adds 8dp above and below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = if (isSpacerNeeded) 8.dp else 0.dp),
            ) {
                Row(
                    modifier = Modifier,
                ) {
                    // The two-part title is drawn only with no subtitle and no spacer: title and
                    // titleDesc side by side. Both use the title colour when isActive and
                    // BrandColors.error otherwise. The other layouts draw the title alone in
                    // titleStyle, so titleDesc is not drawn there.
                    if (subTitle == null && !isSpacerNeeded) {
                        Text(
                            text = title,
                            color = if (isActive) {
                                colorResource(R.color.title_text)
                            } else {
                                BrandColors.error
                            },
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = 0.01.em,
                            modifier = Modifier
                                .semantics { heading() },
                        )
                        // An empty titleDesc still takes its 8dp start padding.
                        Text(
                            text = titleDesc,
                            color = if (isActive) {
                                colorResource(R.color.title_text)
                            } else {
                                BrandColors.error
                            },
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.01.em,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .semantics { heading() },
                        )
                    } else {
                        Text(
                            text = title,
                            style = titleStyle,
                            modifier = Modifier
                                .semantics { heading() },
                        )
                    }
                }

                Spacer(modifier = Modifier.width(8.dp))
                // The drawable swaps with the open value. It is aligned to the Box's top end, 2dp
                // down to line up with the title text.
                Image(
                    painter = painterResource(
                        if (isSelectedCardExpanded) {
                            R.drawable.ic_expanded
                        } else {
                            R.drawable.ic_collapsed
                        }
                    ),
                    contentDescription = contentDesc,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .align(
                            alignment = Alignment.TopEnd
                        )
                )
                Spacer(modifier = Modifier.padding(end = 8.dp))
            }
            // The subtitle shows whether the card is open or closed, 8dp below the title row.
            if (subTitle != null) {
                Text(
                    text = subTitle,
                    style = AppTypography.body,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .semantics {
                            heading()
                        },
                )
            }
            // The gap before the body depends on the layout: 10dp for the spacer layout, 24dp
            // under a subtitle, otherwise a divider with 16dp above and below. isSpacerNeeded is
            // checked first, so it wins when a subtitle is also given.
            if (isSelectedCardExpanded) {
                if (isSpacerNeeded) {
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )
                } else if (subTitle != null) {
                    Spacer(
                        modifier = Modifier
                            .height(24.dp)
                    )
                } else {
                    Divider(
                        modifier = Modifier
                            .padding(vertical = 16.dp),
                    )
                }
                // The body colour follows the same split as the title. The two-part title layout
                // uses BrandColors.border. The subtitle and spacer layouts use the other colour.
                Text(
                    text = body,
                    style = AppTypography.body,
                    color = if (subTitle == null && !isSpacerNeeded) BrandColors.border else Color.Black,
                )
            }
        }
    }
}

/**
 * This card is closed with isActive false, so the two-part title is drawn in BrandColors.error.
 * There is no callback, so taps toggle the internal state.
 */
@Preview
@Composable
fun ECVInActivePreview() {
    Column(
        modifier = Modifier.padding(
            all = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableCollapsibleView(
            modifier = Modifier,
            title = "Level 1:",
            titleDesc = "0-550pts",
            body = stringResource(
                R.string.preview_body_text
            )
        )
    }
}

/**
 * isActive is true and isCardExpanded is left out, so the default makes this card start open.
 */
@Preview
@Composable
fun ECVPreviewActive() {
    Column(
        modifier = Modifier.padding(
            all = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableCollapsibleView(
            modifier = Modifier,
            title = "Level 1:",
            titleDesc = "0-550pts",
            body = stringResource(
                R.string.preview_body_text
            ),
            isActive = true
        )
    }
}

/**
 * The card is set open and active explicitly, which gives the same starting state as the previous
 * preview.
 */
@Preview
@Composable
fun ECVPreviewActiveExpanded() {
    Column(
        modifier = Modifier.padding(
            all = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableCollapsibleView(
            modifier = Modifier,
            title = "Level 1:",
            titleDesc = "0-550pts",
            body = stringResource(
                R.string.preview_body_text
            ),
            isCardExpanded = true,
            isActive = true
        )
    }
}

/**
 * This card is open but inactive: the title shows the error colour and the body shows below a
 * divider in BrandColors.border.
 */
@Preview
@Composable
fun ECVInActiveExpandedPreview() {
    Column(
        modifier = Modifier.padding(
            all = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableCollapsibleView(
            modifier = Modifier,
            title = "Level 1:",
            titleDesc = "0-550pts",
            body = stringResource(
                R.string.preview_body_text
            ),
            isCardExpanded = true
        )
    }
}

/**
 * In the subtitle layout the title uses titleStyle, the subtitle sits below it and only the bottom
 * corners are rounded. The card starts closed because isActive defaults to false.
 */
@Preview
@Composable
fun ECVInActiveCustomShapePreview() {
    Column(
        modifier = Modifier.padding(
            all = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableCollapsibleView(
            modifier = Modifier,
            title = "Welcome to Brightpath Guide",
            subTitle = "Hi Alex, take a step with me today.",
            body = stringResource(
                R.string.preview_body_text
            ),
            shape = RoundedCornerShape(
                bottomEnd = 20.dp,
                bottomStart = 20.dp
            )
        )
    }
}

/**
 * The same subtitle layout is open here, so the body follows a 24dp gap and is drawn in black.
 */
@Preview
@Composable
fun ECVInActiveCustomShapeExpandedPreview() {
    Column(
        modifier = Modifier.padding(
            all = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableCollapsibleView(
            modifier = Modifier,
            title = "Welcome to Brightpath Guide",
            subTitle = "Hi Alex, take a step with me today.",
            body = "Brightpath guide is here to help, you will be given a step every month to " +
                "start your credit-building journey. Check out the range of smart tools we" +
                " offer to support you.",
            shape = RoundedCornerShape(
                bottomEnd = 20.dp,
                bottomStart = 20.dp
            ),
            isCardExpanded = true
        )
    }
}

/**
 * The spacer layout is closed: the title shows alone in titleStyle with 8dp vertical padding.
 * isActive has no effect on colours in this layout.
 */
@Preview
@Composable
fun ECVInActiveCustomShapeWithSpacerCollapsedPreview() {
    Column(
        modifier = Modifier.padding(
            all = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableCollapsibleView(
            modifier = Modifier,
            title = "How will this help me on my credit-building journey?",
            body = "Brightpath guide is here to help, you will be given a step every month to " +
                "start your credit-building journey. Check out the range of smart tools we" +
                " offer to support you.",
            isActive = true,
            isCardExpanded = false,
            isSpacerNeeded = true
        )
    }
}

/**
 * The spacer layout is open: a 10dp gap, then the body in black, with no divider.
 */
@Preview
@Composable
fun ECVInActiveCustomShapeWithSpacerExpandedPreview() {
    Column(
        modifier = Modifier.padding(
            all = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableCollapsibleView(
            modifier = Modifier,
            title = "How will this help me on my credit-building journey?",
            body = "Brightpath guide is here to help, you will be given a step every month to " +
                "start your credit-building journey. Check out the range of smart tools we" +
                " offer to support you.",
            isCardExpanded = true,
            isActive = true,
            isSpacerNeeded = true
        )
    }
}
