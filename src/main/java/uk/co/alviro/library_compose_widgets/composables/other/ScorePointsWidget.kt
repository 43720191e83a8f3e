/*
 * Draws a score badge: an up or down arrow beside a points label, on a background image stretched
 * to fill the badge. ScorePointsWidget chooses the arrow from isScoreIncreased, then lays out the
 * arrow, a fixed 6dp gap and the text in a horizontal chain inside a padded ConstraintLayout. The
 * caller's textStyle is merged over the built-in text style, so any field it sets wins. Two
 * parameterless composables wrap the widget with one rising and one falling sample on a white
 * padded column.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import ep.Drawables
import ep.Strings
import uk.co.alviro.library_compose_widgets.theme.ScoreTextColor

@Composable
fun ScorePointsWidget(
    ptsScore: String,
    isScoreIncreased: Boolean,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle(),
) {
    // True selects the up arrow and false the down arrow; the description below is the same string
    // for both directions.
    val arrow1 =
        painterResource(if (isScoreIncreased) Drawables.arrowUp else Drawables.arrowDown)
    val arrow1ContentDescription =
        stringResource(Strings.arrowContentDescription)
    // create widget content box for positioning of arrow and text
    ConstraintLayout(
        modifier
            .paint(
                painterResource(Drawables.scorePointsBackground),
                contentScale = ContentScale.FillBounds,
            )
            .padding(
                6.dp
            )
    ) {
        // create references for the widgets
        val (arrow1ImgRef, pointsRef, spacerRef) = createRefs()
        // arrow definition
        Image(
            painter = arrow1,
            contentDescription = arrow1ContentDescription,
            modifier = Modifier
                .constrainAs(arrow1ImgRef) {
                    // keep the arrow vertically aligned with the points text
                    top.linkTo(pointsRef.top)
                    // Linking both top and bottom to the text centres the arrow on the text's
                    // height rather than on the whole badge.
                    bottom.linkTo(pointsRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(spacerRef.start)
                }
        )
        // gap between the arrow and the points text
        Spacer(
            Modifier
                .width(
                    6.dp
                )
                .constrainAs(spacerRef) {
                    // The spacer and text link to each other and to the arrow in both directions,
                    // forming a chain from parent start to parent end.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(pointsRef.start)
                    start.linkTo(arrow1ImgRef.end)
                }
        )
        // POINTS
        Text(
            text = ptsScore,
            modifier = Modifier
                .constrainAs(pointsRef) {
                    // The text fills the badge height and is the last chain link, pinned to the
                    // parent end.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(spacerRef.end)
                },
            style = TextStyle(
                color = ScoreTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.01.sp,
                textAlign = TextAlign.Center,
            ).merge(textStyle)
        )
    }
}

@Composable
fun PositivePointsScore() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(4.dp)
    ) {
        // The arrow direction comes only from the boolean, so "4 pts" with true shows the up
        // arrow.
        ScorePointsWidget("4 pts", true)
    }
}

@Composable
fun NegativePointsScore() {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(4.dp)
    ) {
        // The minus sign is part of the text; false is what selects the down arrow.
        ScorePointsWidget("-5 pts", false)
    }
}
