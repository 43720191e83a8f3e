/*
 * Draws a row of text tabs labelled from the string resource ids in tabsList, with the highlight
 * and the white underline indicator both driven by the caller-supplied selectedIndex. Selection
 * state lives with the caller: a click on another tab only invokes onTabChange, which carries no
 * index, so the caller must update selectedIndex for a new tab to appear chosen. Three previews
 * render the same two tabs with the default, first and second selection.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import kotlinx.coroutines.launch
import theme.CreditColors
import typography.CreditTypography
import uk.co.alviro.creditcard.credit_coach.AlveRioColors
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun CCTabsComponent(
    selectedIndex: Int = 0,
    onTabChange: () -> Unit,
    tabsList: List<Int>,
) {
    // The pager always holds two pages, regardless of the tabs passed in.
    val pagerState = rememberPagerState(
        initialPage = selectedIndex,
        pageCount = { 2 },
    )

    // Ties the coroutine launched on each click to this composition, so a pending scroll animation
    // is cancelled when the component leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // The indicator looks up tabPositions by selectedIndex, so selectedIndex must be a valid index
    // into tabsList; with two tabs only 0 or 1 work.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        backgroundColor = Color.Transparent,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier
                    .tabIndicatorOffset(
                        tabPositions[selectedIndex],
                    ),
                color = colorResource(AlveRioColors.white),
            )
        },
    ) {
        // Each resource id serves as both label and test tag, so duplicate ids in tabsList give
        // tabs that tests cannot tell apart.
        tabsList.forEachIndexed { index, tab ->
            Tab(
                selected = selectedIndex == index,
                onClick = {
                    coroutineScope.launch {
                        // Clicking the tab that is already selected skips the callback, and only
                        // the scroll runs.
                        if (index != selectedIndex) {
                            onTabChange()
                        }
                        pagerState.animateScrollToPage(selectedIndex)
                    }
                },
                modifier = Modifier
                    .testTag(
                        stringResource(tab),
                    ),
                text = {
                    Text(
                        text = stringResource(tab),
                        style = CreditTypography.tabLabel.copy(
                            color = if (selectedIndex == index) {
                                colorResource(AlveRioColors.white)
                            } else {
                                CreditColors.Disabled400
                            },
                            letterSpacing = 0.02.em,
                        ),
                    )
                },
            )
        }
    }
}

@Preview
@Composable
fun CCTabsDefaultPreview() {
    val tabsList = listOf(
        AlveRioStrings.tab_balance,
        AlveRioStrings.tab_trends,
    )

    // Relies on selectedIndex defaulting to 0, so this renders like the first preview.
    CCTabsComponent(
        onTabChange = {},
        tabsList = tabsList,
    )
}

@Preview
@Composable
fun CCTabsFirstPreview() {
    val tabsList = listOf(
        AlveRioStrings.tab_balance,
        AlveRioStrings.tab_trends,
    )

    CCTabsComponent(
        selectedIndex = 0,
        onTabChange = {},
        tabsList = tabsList,
    )
}

@Preview
@Composable
fun CCTabsSecondPreview() {
    val tabsList = listOf(
        AlveRioStrings.tab_balance,
        AlveRioStrings.tab_trends,
    )

    // Selecting index 1 needs at least two entries in tabsList for the indicator lookup.
    CCTabsComponent(
        selectedIndex = 1,
        onTabChange = { },
        tabsList = tabsList,
    )
}
