/*
 * Shows a tabbed transactions and statements container once the view model reports success, and
 * asks the view model to load when first composed. The container observes the view model's
 * LiveData state. On Success, the state's tab titles and toolbar flag go to a success screen,
 * which keeps the selected tab in its own remembered state. Loading starts from a launched effect,
 * so state arrives asynchronously and the tabs appear only after it does.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import kotlin.Pair
import uk.co.alviro.creditcard.feature_transactions.R
import uk.co.alviro.creditcard.feature_transactions.TransactionsStatementsContainerViewModel
import uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions.Toolbar

@Composable
fun TransactionStatementContainerScreen(
    containerViewModel : TransactionsStatementsContainerViewModel,
    openStatementByDefault: Boolean,
) {
    // observeAsState starts with the LiveData's current value, which may be null, so nothing is
    // drawn until a value is posted.
    val containerState = containerViewModel.state.observeAsState()

    // Null or any state other than Success renders nothing here.
    if(getScreenState(containerState) is TransactionsStatementsContainerViewModel.ContainerState.Success){
        val data = (getScreenState(containerState) as TransactionsStatementsContainerViewModel.ContainerState.Success)
        TransactionStatementSuccessScreen(tabTitleList = data.tabTitles, showToolbar = data.showToolbar)
    }
    // This call runs once per view model and flag, not on recompositions caused by new state
    // values.
    LaunchedEffect(containerViewModel, openStatementByDefault) {
        containerViewModel.loadContainer(openStatementByDefault)
    }
}

/**
 * Reading the state's value during composition subscribes the caller, so each new state value
 * recomposes the container.
 */
private fun getScreenState(
    containerState: State<TransactionsStatementsContainerViewModel.ContainerState?>
) = containerState.value

@Composable
internal fun TransactionStatementSuccessScreen(
    showToolbar : Boolean = false,
    tabTitleList: List<Pair<Boolean, String>>
) {
    // The initial tab is the first title flagged true, so [(false,"A"),(true,"B")] gives 1. No
    // match gives -1, which takeIf maps to 0. There is no remember key, so new titles keep the old
    // selection.
    val selectedTabIndex = remember {
        mutableStateOf(tabTitleList.indexOfFirst { it.first }.takeIf{ it > 0 } ?: 0)
    }
    Column {
        if(showToolbar) {
            Toolbar(title = "") {

            }
        }
        TabRow(
            selectedTabIndex  = selectedTabIndex.value,
            modifier = Modifier
                .fillMaxWidth(),
            backgroundColor = Color.White,
            contentColor = colorResource(R.color.color2)
        ) {
            // The second element of each pair is the tab label, and the selected tab is coloured
            // color2 instead of color14.
            tabTitleList.forEachIndexed { index, title ->
                val color = if (selectedTabIndex.value == index) {
                    colorResource(R.color.color2)
                } else {
                    colorResource(R.color.color14)
                }
                Tab(
                    selected = selectedTabIndex.value == index,
                    onClick = { selectedTabIndex.value = index },
                    text = {
                        Text(
                            text = title.second,
                            color = color,
                            style = MaterialTheme.typography.subtitle2
                        )
                    },
                )
            }
        }
        // weight(1f) makes the box fill the column's remaining height below the tab row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(
                    color = Color.White
                )
        ) {
            //noinspection Recycle
            with(selectedTabIndex) {
                when (value) {
                    0 -> {
                    }

                }
            }
        }
    }
}
