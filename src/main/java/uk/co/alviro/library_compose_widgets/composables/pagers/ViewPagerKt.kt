/*
 * Shows a list of composable pager items as a horizontally swiping carousel in which the current
 * page is full size and its neighbours are scaled down and faded, with a row of dots beneath when
 * there is more than one item. One pager state is shared by three readers: the effect that reports
 * the current page to the caller, the per-page graphics layer that reads the scroll position, and
 * the dots, which show the current page and scroll the pager when tapped. The two previews build
 * one-card and two-card lists to show both layouts.
 */
package uk.co.alviro.library_compose_widgets.composables.pagers

import android.graphics.Color
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import uk.co.alviro.library_compose_widgets.R
import uk.co.alviro.library_compose_widgets.composables.other.CreditCardImage
import uk.co.alviro.library_compose_widgets.theme.onSecondary

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ViewPager(
    pagerItemList: List<PagerItem> = listOf(),
    selectCardAction: (Int) -> Unit,
) {
    // An empty list renders nothing at all, not even the bottom spacer, and selectCardAction is
    // never called.
    if (pagerItemList.isEmpty()) {
        return
    }

    // The page count is read through a lambda, so the pager follows the list size on
    // recomposition, and each page index reads straight from pagerItemList.
    val pagerState = rememberPagerState(pageCount = { pagerItemList.size })

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Reports the current page to selectCardAction each time the page changes
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the first value on launch and then only distinct changes, so the
            // caller hears about page 0 at start. The map drops the value, and the collector
            // rereads currentPage instead.
            snapshotFlow { pagerState.currentPage }
                .map { }
                .collect { selectCardAction(pagerState.currentPage) }
        }

        // The 80 dp horizontal padding narrows each page so parts of the neighbouring pages show
        // on either side.
        HorizontalPager(
            modifier = Modifier,
            contentPadding = PaddingValues(horizontal = 80.dp),
            state = pagerState,
        ) { page ->
            val pagerItem = pagerItemList[page]
            Box(
                modifier = Modifier
                    .graphicsLayer {
                        // Pages shrink and fade the further they are from the current page
                        val pageOffset =
                            ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue

                        // pageOffset is the page's distance from the current page in pages, plus
                        // the scroll fraction. For example, with currentPage 1, page 2 and a
                        // fraction of 0.25, the offset is |1-2+0.25| = 0.75. That gives a fraction
                        // of 0.25, a scale of 0.7+0.3*0.25 = 0.775 and an alpha of 0.5+0.5*0.25 =
                        // 0.625. Because of the clamp, pages one or more away stay at 0.7 scale
                        // and 0.5 alpha.
                        val scale = lerp(
                            start = 0.7f,
                            stop = 1f,
                            fraction = 1f - pageOffset.coerceIn(0f, 1f)
                        )
                        scaleX = scale
                        scaleY = scale
                        alpha = lerp(
                            start = 0.5f,
                            stop = 1f,
                            fraction = 1f - pageOffset.coerceIn(0f, 1f)
                        )
                    },
            ) {
                pagerItem.content()
            }
        }

        // Dots appear only when there is more than one page to move between.
        if (pagerItemList.size > 1) {
            Spacer(modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp))

            // The scope is needed because animateScrollToPage suspends and the tap callback does
            // not. It is tied to this composition, so its scrolls are cancelled when the
            // composition is disposed.
            val coroutineScope = rememberCoroutineScope()
            // Tapping a dot animates the pager to that index, which changes currentPage and so
            // reaches selectCardAction through the effect above.
            DotsIndicator(
                totalDots = pagerItemList.size,
                selectedIndex = pagerState.currentPage,
                unSelectedColor = colorResource(id = R.color.pager_indicator_inactive),
                selectedColor = onSecondary,
                onClickAction = { card -> coroutineScope.launch { pagerState.animateScrollToPage(card) } },
            )
        }

        Spacer(modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp))
    }
}

/**
 * Previews two cards with black and white text colours, so the dots are shown.
 */
@Preview
@Composable
fun CreditCardPagerTwoCardsPreview() {
    // Of this object, only number, cardType, backgroundColor and isFrozen are read below.
    val firstCard = object {
        val number: String = "1234"
        val isSelected: Boolean = true
        val isBlocked: Boolean = true
        val cardType: Int = R.drawable.credit_card
        val backgroundColor: Int = Color.BLACK
        var isFrozen: Boolean = false
    }

    val secondCard = object {
        val number: String = "5789"
        val isSelected: Boolean = true
        val isBlocked: Boolean = true
        val cardType: Int = R.drawable.credit_card
        val backgroundColor: Int = Color.WHITE
        var isFrozen: Boolean = false
    }

    // takeLast(4) keeps at most the last four characters, so a shorter number is shown whole.
    val text = "•••• " + firstCard.number.takeLast(4)
    val pagerItem1 = PagerItem {
        CreditCardImage(
            imageId = firstCard.cardType,
            textColor = firstCard.backgroundColor,
            text = text,
            isFrozen = firstCard.isFrozen,
        )
    }

    val text2 = "•••• " + secondCard.number.takeLast(4)
    val pagerItem2 = PagerItem {
        CreditCardImage(
            imageId = secondCard.cardType,
            textColor = secondCard.backgroundColor,
            text = text2,
            isFrozen = secondCard.isFrozen,
        )
    }

    ViewPager(
        pagerItemList = listOf(pagerItem1, pagerItem2),
        selectCardAction = {},
    )
}

/**
 * Previews a single card, so only the pager and the bottom spacer appear, without dots.
 */
@Preview
@Composable
fun CreditCardPagerOneCardPreview() {
    val firstCard = object {
        val number: String = "1234"
        val isSelected: Boolean = true
        val isBlocked: Boolean = true
        val cardType: Int = R.drawable.credit_card
        val backgroundColor: Int = Color.BLACK
        var isFrozen: Boolean = false
    }

    val text = "•••• " + firstCard.number.takeLast(4)
    val pagerItem = PagerItem {
        CreditCardImage(
            imageId = firstCard.cardType,
            textColor = firstCard.backgroundColor,
            text = text,
            isFrozen = firstCard.isFrozen,
        )
    }

    ViewPager(
        pagerItemList = listOf(pagerItem),
        selectCardAction = {},
    )
}
