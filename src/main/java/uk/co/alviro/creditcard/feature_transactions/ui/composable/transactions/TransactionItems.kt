/*
 * Builds the Compose screen for a transactions list that is grouped under sticky headers and loads
 * more pages as the user scrolls, with a filter header, an error line and a filter dialog.
 * TransactionsList reads the view model's LiveData for the error, the filter state, the filter
 * options and the selected filter, then lays out the header, the error and the grouped list.
 * TransactionsListWithStickyHeader draws one header and its rows for each map entry, adds a
 * spinner item at the end, and uses OnBottomReached to request the next page near the bottom, but
 * only while filtering is off. When the view model publishes filter items, a dialog appears;
 * choosing an option or dismissing it goes back to the view model.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import android.text.Html
import android.widget.TextView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.distinctUntilChanged
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.feature_transactions.R
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel
import app.transactions.ui.TransactionFilterUtils

/**
 * Shows a centred spinner only while isFetching is true; when it is false or null this renders
 * nothing, so the last list item takes no height.
 */
@Composable
fun LoadMoreView(viewModel: TransactionsListComposeViewModel) {

    val isFetching = viewModel.isFetching.observeAsState()
    if (isFetching.value == true)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.padding_default))
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.accent)
            )
        }
}

/**
 * Turns the scroll position into a true/false flow and calls loadMore each time that value changes
 * from false to true. distinctUntilChanged stops repeat calls while the user stays near the end.
 * loadMore runs again only after the condition turns false and then true, for example when a new
 * page lengthens the list and the user scrolls down again.
 */
@Composable
fun LazyListState.OnBottomReached(
    listSize: Int?,
    buffer: Int = 0,
    loadMore: () -> Unit
) {

    // the buffer only applies once the list is longer than the buffer itself
    val bufferValue = if (listSize != null && listSize > buffer) buffer else 0

    // The effect is keyed on the list state alone, so it keeps the bufferValue captured when it
    // was launched until the state object itself changes.
    LaunchedEffect(this) {
        snapshotFlow {
            // Returning false for an empty list keeps last() below from running on an empty
            // visible-items list.
            if (layoutInfo.totalItemsCount == 0) {
                false
            } else {
                val lastVisibleItem = layoutInfo.visibleItemsInfo.last()
                // Example: with buffer 2 and 12 items, the last visible index 9 gives 9 + 2 >=
                // 11, so loading starts two rows before the last one.
                lastVisibleItem.index + bufferValue >= layoutInfo.totalItemsCount - 1
            }
        }
            .distinctUntilChanged()
            .collect { if (it) loadMore() }
    }
}

/**
 * Renders HTML markup in a platform TextView hosted inside Compose, since Compose Text does not
 * parse HTML tags.
 */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle
) {
    // factory creates the TextView once; update then applies the colour, the size and the parsed
    // HTML, and applies them again when the inputs change. The TextView textSize setter reads the
    // number as sp.
    AndroidView(
        factory = { context ->
            TextView(context)
        },
        modifier = modifier,
        update = {
            it.setTextColor(textStyle.color.toArgb())
            it.textSize = textStyle.fontSize.value
            it.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        }
    )
}

/**
 * Passes an Int drawable as the logo, so the preview takes the local Image branch.
 */
@Preview
@Composable
fun PreviewTransactionListItem() = TransactionListItem(
    "Coffee purchase", "2020-03-02", "2.99", R.color.accent, R.drawable.ic_transaction_logo,
    {}
)

/**
 * Draws one row: an optional circular logo, a title and subtitle column that fills the spare
 * width, and the amount at the end. amountColor is a colour resource id, not an ARGB value. logo
 * may be an Int drawable id, a String loaded asynchronously, or anything else, which leaves out
 * the logo.
 */
@Composable
fun TransactionListItem(
    title: String,
    subTitle: String,
    amount: String,
    amountColor: Int,
    logo: Any?,
    onTransactionClick: () -> Unit,
    category: String = ""
) {

    val txnCategory = category
    // A category of "pending" in any letter case picks the description that also includes the
    // subtitle. Every other category, including the empty default, uses the shorter form without
    // it.
    val txnItemSemantic = when {
        txnCategory.lowercase() == "pending" -> stringResource(
            R.string.pending_transaction_content_description,
            txnCategory,
            amount,
            title,
            subTitle
        )

        else -> stringResource(R.string.transaction_content_description, txnCategory, amount, title)
    }
    // clickable comes before padding, so the padding is part of the touch area.
    // clearAndSetSemantics drops the children's semantics, so a screen reader hears only the
    // combined description instead of each Text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(onClickLabel = stringResource(R.string.transaction_click_label)) { onTransactionClick() }
            .padding(dimensionResource(R.dimen.padding_default))
            .clearAndSetSemantics {
                contentDescription = txnItemSemantic
            }
    ) {
        when (logo) {
            is Int -> {
                // The test tag comes from the lowercased category; for example, "PENDING" gives
                // "pending logo", and the String branch below gives "pending enriched logo".
                Image(
                    painter = painterResource(logo),
                    contentDescription = null,
                    modifier =
                    Modifier
                        .clip(CircleShape)
                        .width(dimensionResource(R.dimen.transaction_logo_size))
                        .height(dimensionResource(R.dimen.transaction_logo_size))
                        .align(Alignment.CenterVertically)
                        .testTag("${txnCategory.lowercase()} logo"),
                    contentScale = ContentScale.Crop
                )
            }

            is String -> {
                // Coil loads the String model in the background, and the row keeps the same fixed
                // logo size while it loads.
                AsyncImage(
                    model = logo,
                    contentDescription = null,
                    modifier =
                    Modifier
                        .clip(CircleShape)
                        .width(dimensionResource(R.dimen.transaction_logo_size))
                        .height(dimensionResource(R.dimen.transaction_logo_size))
                        .align(Alignment.CenterVertically)
                        .testTag("${txnCategory.lowercase()} enriched logo"),
                    contentScale = ContentScale.Crop
                )

            }

            else -> {}
        }

        // weight(1f) lets the text column take all the width the logo and amount leave, which
        // pushes the amount to the end of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(R.dimen.padding_default))
                .align(Alignment.CenterVertically)
        ) {
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                color = Color.Black,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )

            // A blank subtitle is left out entirely, so the title centres alone and leaves no
            // empty line.
            if (subTitle.isNotBlank())
                Text(
                    text = subTitle,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif,
                    color = colorResource(R.color.transaction_subtitle),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
        }
        Text(
            text = amount,
            color = colorResource(amountColor),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.End,
            lineHeight = 18.sp,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .testTag("txn_amount")
        )
    }
}

/**
 * Assembles the screen from observed view-model state. It shows the header with the month label,
 * then the error if there is one, then the grouped list if it has entries. The filter dialog sits
 * outside the Column because AlertDialog draws in its own window.
 */
@Composable
fun TransactionsList(
    viewModel: TransactionsListComposeViewModel,
    list: Map<String, List<StatementTransaction>>
) {

    val errorMessage = viewModel.errorMessage.observeAsState()
    val isFilterActive = viewModel.filterEnabled.observeAsState()
    val filterItems = viewModel.filterItems.observeAsState()
    val selectedMonth = viewModel.selectedFilter.observeAsState()
    val context = LocalContext.current


    Column(modifier = Modifier.fillMaxSize()) {
        // A null isFilterActive counts as inactive, and the month label comes from the selected
        // filter through filterLabel.
        TransactionHeaderWithFilter(
            onFilterIconClick = viewModel::onFilterIconClicked,
            monthTitle = TransactionFilterUtils.filterLabel(
                context,
                selectedMonth.value
            ),
            isFilterActive = isFilterActive.value ?: false
        )

        // A null or blank message shows no error line.
        errorMessage.value?.takeIf { it.isNotBlank() }?.let {
            TransactionError(it)
        }

        // An empty map leaves out the whole lazy list, so neither the load-more spinner nor the
        // bottom-reached paging is composed.
        if (list.isNotEmpty()) {

            TransactionsListWithStickyHeader(list, viewModel)

        }
    }

    // The dialog is shown whenever filterItems holds at least one entry; onDismiss hands control
    // to clearFilterItems.
    filterItems.value?.takeIf { it.isNotEmpty() }?.let {

        // filterOptions returns a nullable pair: first is the preselected index and second is the
        // array of labels; a null result shows no dialog.
        val result = TransactionFilterUtils.filterOptions(
            context,
            selectedMonth.value,
            it
        )

        result?.let {
            // Inside onFilterSelected, it is the chosen index from the dialog and hides the outer
            // it.
            TransactionFilterDialog(
                title = stringResource(R.string.tab_s_category),
                itemList = result.second,
                onFilterSelected = { viewModel.onFilterSelected(it) },
                onDismiss = viewModel::clearFilterItems,
                preSelectedOption = result.first,
            )
        }
    }
}

/**
 * Emits each map key as a sticky header, followed by that group's rows and an empty spacer item,
 * in the map's iteration order, and ends the list with the load-more item. It passes a running
 * item count to OnBottomReached.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TransactionsListWithStickyHeader(
    list: Map<String, List<StatementTransaction>>?,
    viewModel: TransactionsListComposeViewModel
) {
    // Counts rows plus one per header, but not the spacer or load-more items. For example, groups
    // of 3 and 4 give 3+1 + 4+1 = 9, while the lazy list holds 9 + 2 spacers + 1 = 12 items.
    var totalItemsInList = 0

    // The remembered state keeps the scroll position across recompositions and is the key for
    // OnBottomReached's effect.
    val state = rememberLazyListState()

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.transactions_background)),
        state = state
    ) {

        // A null map adds nothing here, which leaves only the load-more item.
        list?.forEach { (key, items) ->
            totalItemsInList += items.count() + 1
            // stickyHeader needs the ExperimentalFoundationApi opt-in above; the header stays
            // pinned at the top while its group scrolls under it.
            stickyHeader {
                StickyHeaderContent(key)
            }

            // No key is given, so Compose identifies rows by their position within the list.
            items(items) { item ->
                // Merchant name and logo come from the enriched data only when the enriched view
                // is permitted.
                val info = TransactionFilterUtils.transactionItem(item, viewModel.hasPermission())
                // A null displayName shows as an empty title; the category's name drives both the
                // accessibility text and the logo test tags.
                TransactionListItem(
                    title = info.displayName ?: "",
                    subTitle = info.dateLabel,
                    amount = info.amountText,
                    amountColor = info.colorRes,
                    logo = info.icon,
                    onTransactionClick = { viewModel.onTransactionClicked(item) },
                    category = item.category.name,
                )
            }

            // An empty Box item after each group, with no content of its own.
            item {
                Box { }
            }

        }

        // The spinner is the final item, so it appears below the last group while a page is
        // loading.
        item {
            LoadMoreView(viewModel)
        }
    }

    // Reads the LiveData value directly instead of through observed state. Paging is wired up only
    // when the value is exactly false, so null or true both skip it.
    if (viewModel.filterEnabled.value == false)
        // A buffer of 2 starts loading when the last visible index is within two of the final
        // index.
        state.OnBottomReached(
            listSize = totalItemsInList,
            buffer = 2,
            loadMore = {
                viewModel.pageIndex.value?.let {
                    // The load runs only when pageIndex has a value; a null page index does
                    // nothing.
                    viewModel.loadStatementedTransactions(it)
                }
            })
}

@Preview
@Composable
fun PreviewTransactionHeader() = TransactionHeader("Header")

/**
 * Full-width plain label with horizontal and vertical padding, aligned to the start.
 */
@Composable
fun TransactionHeader(title: String) {

    Text(
        text = title,
        color = colorResource(R.color.transaction_header_text),
        fontSize = 14.sp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.padding_default),
                top = dimensionResource(R.dimen.padding_vertical),
                end = dimensionResource(R.dimen.padding_default),
                bottom = dimensionResource(R.dimen.padding_vertical)
            ),
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp
    )

}

@Preview
@Composable
fun PreviewTransactionHeaderWithFilter() = TransactionHeaderWithFilter(
    { }, "", true
)

/**
 * Overlays a tinted filter icon at the start and the month title centred across the full width.
 * Only the icon is clickable, not the whole header.
 */
@Composable
fun TransactionHeaderWithFilter(
    onFilterIconClick: () -> Unit,
    monthTitle: String,
    isFilterActive: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(dimensionResource(R.dimen.padding_default))
    ) {
        // The tint switches between the active and inactive colour resources, so the icon shows
        // whether a filter is applied.
        Image(
            painter = painterResource(R.drawable.ic_menu),
            contentDescription = stringResource(R.string.filter_icon_content_description),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickable(onClickLabel = stringResource(R.string.filter_icon_click_label)) { onFilterIconClick() }
                .testTag("filterIcon"),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(
                if (isFilterActive)
                    colorResource(R.color.filter_icon_active)
                else colorResource(R.color.filter_icon_inactive)
            )
        )

        Text(
            text = monthTitle,
            modifier = Modifier.align(Alignment.TopCenter),
            fontSize = 20.sp,
            color = Color.Black,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
    }
}

@Preview
@Composable
fun PreviewTransactionFilterDialog() = TransactionFilterDialog(
    title = "Filter by",
    itemList = arrayOf("View All", "item2", "item3", "item4"),
    onFilterSelected = { },
    onDismiss = { },
    preSelectedOption = 0
)

/**
 * Shows the options as tappable rows. A tap only changes the local selection; confirm reports the
 * current index through onFilterSelected, while the dismiss button, back or an outside tap calls
 * onDismiss. For example, with preSelectedOption 0, tapping the third row and confirming calls
 * onFilterSelected(2).
 */
@Composable
fun TransactionFilterDialog(
    title: String,
    itemList: Array<String>,
    onFilterSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
    preSelectedOption: Int
) {

    // remember has no key, so a new preSelectedOption is ignored while this dialog stays in
    // composition. The MutableState splits into its value and its setter.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(preSelectedOption) }

    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            Text(
                text = stringResource(R.string.dialog_confirm),
                modifier = Modifier
                    .clickable(
                        enabled = true,
                        onClickLabel = stringResource(R.string.dialog_confirm_click_label)
                    ) { onFilterSelected(selectedOption) }
                    .padding(dimensionResource(R.dimen.padding_default)),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                color = colorResource(R.color.dialog_button_text)
            )
        },
        dismissButton = {
            Text(
                text = stringResource(R.string.dialog_dismiss),
                modifier = Modifier
                    .clickable(
                        enabled = true,
                        onClickLabel = stringResource(R.string.dialog_dismiss_click_label)
                    ) { onDismiss() }
                    .padding(dimensionResource(R.dimen.padding_default)),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                color = colorResource(R.color.dialog_button_text)
            )
        },
        title = {
            Text(
                text = title,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = Color.Black
            )
        },
        text = {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Each row passes its index to the setter; the rows' order is the order of
                // itemList.
                itemsIndexed(itemList.toList()) {
                    index, item -> Text(item, modifier= Modifier
                    .clickable { onOptionSelected(index) }
                    .padding(dimensionResource(R.dimen.padding_default))
                )
                }
            }
        }
    )
}

@Preview
@Composable
fun PreviewTransactionError() = TransactionError("Error Loading")

/**
 * Shows an error message centred across the full width, with the same padding as
 * TransactionHeader.
 */
@Composable
fun TransactionError(error: String) {
    Text(
        text = error,
        color = colorResource(R.color.error_text),
        fontSize = 16.sp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.padding_default),
                top = dimensionResource(R.dimen.padding_vertical),
                end = dimensionResource(R.dimen.padding_default),
                bottom = dimensionResource(R.dimen.padding_vertical)
            ),
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp
    )

}
