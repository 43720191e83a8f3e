/*
 * Shows a titled section of credit levels: a five-page horizontal pager of level cards with a dots
 * indicator, or, when hasError is set, one card marked unavailable. currentLevel is 1-based while
 * pager pages are 0-based, so each lookup shifts by one. The pager state is shared by the cards,
 * the dots and a LaunchedEffect that reports moves away from the current level. Tapping a dot
 * scrolls the pager, which in turn can fire that report.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import kotlinx.coroutines.launch
import levels.ContentRes
import theme.LevelsSectionBackground
import uk.co.alviro.creditcard.credit_coach.R
import uk.co.alviro.library_compose_widgets.composables.pagers.DotsIndicator

@Composable
fun CCLevelsSection(
    currentLevel: Int,
    hasError: Boolean = false,
    onOtherLevelSelected: () -> Unit
) {
    // Needed because animateScrollToPage suspends and is called from the non-suspending dot click
    // callback.
    val scope = rememberCoroutineScope()
    // Converts the 1-based level to a page index, e.g. level 3 starts the pager on page 2; the
    // page count is fixed at five.
    val pageIndex = currentLevel - 1
    val pagerState = rememberPagerState(
        initialPage = pageIndex,
        pageCount = {
            5
        }
    )

    // Notifies whenever the pager settles on a page other than the current level's
    LaunchedEffect(pagerState) {
        // snapshotFlow first emits the starting page, which equals the current level's page, so
        // the callback runs only after the page changes. It runs again on each later change to any
        // other page, e.g. with level 1, paging 0→1→2 calls it twice and returning to 0 does not.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            if (page != currentLevel - 1) {
                onOtherLevelSelected()
            }
        }
    }

    Column (
        modifier = Modifier
            .background(LevelsSectionBackground)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.cc_levels_title),
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            style = MaterialTheme.typography.h6.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )
        )

        // With an error the pager is never shown, so currentPage stays at pageIndex and isActive
        // is true; isLevelPast compares that 0-based index with the 1-based level.
        if (hasError) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .testTag("ErrorLevelCardTag"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CCLevelsCard(
                    isActive = pagerState.currentPage == pageIndex,
                    level = 0,
                    description = stringResource(R.string.cc_levels_unavailable_title),
                    isAvailable = false,
                    isLevelPast = pagerState.currentPage < currentLevel,
                )
            }
        } else {
            // Fixed 294dp pages inside 24dp side padding let neighbouring cards show at the edges.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.testTag("LevelsHorizontalPagerTag"),
                contentPadding = PaddingValues(
                    horizontal = 24.dp,
                    vertical = 16.dp
                ),
                pageSize = PageSize.Fixed(294.dp)
            ) { page ->
                val pageLevel = page + 1
                // For level 3, pages 0 to 2 get isLevelPast true, and only page 2 is active.
                // isAvailable is always true in this branch. Every card except the last (index 4)
                // gets 24dp end spacing.
                CCLevelsCard(
                    isActive = pageLevel == currentLevel,
                    level = pageLevel,
                    description = stringResource(ContentRes.levelTitle(pageLevel)),
                    modifier = Modifier.padding(end = if (page < 4) 24.dp else 0.dp),
                    isAvailable = !hasError,
                    isLevelPast = page < currentLevel,
                )
            }

            // The five dots match the pager's page count, so selectedIndex maps one to one onto
            // pages.
            DotsIndicator(
                totalDots = 5,
                selectedIndex = pagerState.currentPage,
                selectedColor = colorResource(R.color.cc_levels_dots_indicator),
                unSelectedColor = colorResource(R.color.cc_levels_dots_indicator).copy(alpha = 0.2f),
                onClickAction = { index ->
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .testTag("LevelDotsIndicatorTag")
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * Preview of level 1 in the normal pager layout.
 */
@Composable
fun CCLevelsSectionActivePreview() {
    CCLevelsSection(currentLevel = 1, onOtherLevelSelected = {})
}

/**
 * Preview of level 2, so level 1's card renders as a non-active card.
 */
@Composable
fun CCLevelsSectionInActivePreview() {
    CCLevelsSection(currentLevel = 2, onOtherLevelSelected = {})
}

/**
 * Preview of the error layout showing the single unavailable card.
 */
@Composable
fun CCLevelsSectionUnAvailablePreview() {
    CCLevelsSection(currentLevel = 2, hasError = true, onOtherLevelSelected = {})
}
