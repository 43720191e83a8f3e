/*
 * Draws a row of small round page dots, one for each of totalDots. The dot at selectedIndex is
 * filled with selectedColor, and the others use the faded color. Tapping a faded dot passes its
 * index to the caller. The indicator keeps no state of its own, so it changes only when the caller
 * passes a new selectedIndex.
 */
package uk.co.alviro.library_compose_widgets.composables.pagers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.library_compose_widgets.R
import uk.co.alviro.library_compose_widgets.theme.onSecondary

/**
 * If selectedIndex is outside 0 until totalDots, every dot is drawn unselected and every dot can
 * be clicked.
 */
@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int,
    selectedColor: Color = MaterialTheme.colors.primary,
    unSelectedColor: Color = MaterialTheme.colors.primary.copy(alpha = .2f),
    onClickAction: (index: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The wrap modifiers size the row to its dots and gaps rather than to the parent's width.
    LazyRow(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
    ) {

        items(totalDots) { index ->
            if (index == selectedIndex) {
                // Both branches use the same testTag, so tests can find a dot by its index whether
                // or not it is selected.
                Box(
                    modifier = Modifier
                        .testTag(tag = "CreditCard_Pager_Dot_$index")
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(
                            color = selectedColor
                        )
                )
            } else {
                // Only unselected dots react to clicks
                Box(
                    modifier = Modifier
                        .testTag(tag = "CreditCard_Pager_Dot_$index")
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(
                            color = unSelectedColor
                        )
                        .clickable {
                            // Only the tapped index is reported. Moving the pager and passing back
                            // a new selectedIndex are up to the caller.
                            onClickAction(index)
                        }
                )
            }
            // The spacer goes only between dots, so 4 dots get 3 gaps. Each gap is 8dp, from 4dp
            // of padding on each side of an empty spacer.
            if (index != totalDots - 1) {
                Spacer(modifier = Modifier.padding(horizontal = 4.dp))
            }
        }
    }
}

/**
 * Shows four dots with the first one selected, using the library's own colors.
 */
@Preview
@Composable
fun previewDotsIndicator() {
    DotsIndicator(
        totalDots = 4,
        selectedIndex = 0,
        selectedColor = colorResource(id = R.color.primary),
        unSelectedColor = onSecondary,
        onClickAction = {}
    )
}
