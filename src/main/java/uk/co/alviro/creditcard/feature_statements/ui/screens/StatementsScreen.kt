/*
 * Renders the statements page as one lazy list built from caller state: the title item, one
 * expandable block per map entry, then loader and link items that appear only when their flags
 * allow. Every action is a callback: a statement tap goes to loadOlderStatement, and each link
 * goes to its own handler. Every parameter has a default, so a bare call shows only the title.
 */
package uk.co.alviro.creditcard.feature_statements.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.feature_statements.R
import uk.co.alviro.creditcard.feature_statements.StatementsColors
import uk.co.alviro.creditcard.feature_statements.ui.composables.StatementExpandableYearView
import uk.co.alviro.creditcard.feature_statements.ui.model.StatementsUiModel

/**
 * The statements list: a title, one expandable block per heading of statementMap (the latest
 * statement, then each year), a loader while anything loads, the link to older (archived)
 * statements while there are some to fetch, and the missing-statement link.
 */
@Composable
fun StatementsScreen(
    statementMap: Map<String, List<StatementsUiModel>> = emptyMap(),
    loadOlderStatement: (StatementsUiModel) -> Unit = {},
    onFindArchiveClicked: () -> Unit = {},
    isArchiveLoading: Boolean = false,
    olderStatementLoading: Boolean = false,
    onfindOlderClicked: () -> Unit = {},
    archiveVisible: Boolean = false,
    showLoader: Boolean = false,
    isVerifyAddress: Boolean = false,
    isAddressLookupLoading: Boolean = false,
    onOtherAddressClicked: () -> Unit = {},
    oldMonthVisible: Boolean = false,
) {
    // The background comes before the horizontal padding, so the colour fills the full width while
    // the items are inset 16dp.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(StatementsColors.statementsBackground))
            .padding(horizontal = 16.dp)
    ) {
        item(content = statementsTitleItem)

        // One item per entry, in the map's own iteration order; the items have no keys, so they
        // are identified by position.
        statementMap.forEach { (heading, statements) ->
            item {
                StatementExpandableYearView(
                    year = heading,
                    list = statements,
                    openStatementPdfActionClick = loadOlderStatement
                )
            }
        }

        // Any one of the four loading flags adds a single loader item after the statement blocks;
        // several true at once still give one loader.
        if (isArchiveLoading || olderStatementLoading || showLoader || isAddressLookupLoading) {
            item(content = statementsLoadingItem)
        }

        // The archive link stays until the older statements are on screen.
        if (isVerifyAddress && !oldMonthVisible && !olderStatementLoading) {
            item {
                // Shown only when isVerifyAddress is true and both oldMonthVisible and
                // olderStatementLoading are false, so the link disappears while the older
                // statements load and after they appear.
                StatementsLink(stringResource(R.string.statements_view_older), "older statements link", onfindOlderClicked)
            }
        }

        // Driven only by archiveVisible, independently of the link above, so both links can show
        // together.
        if (archiveVisible) {
            item {
                StatementsLink(stringResource(R.string.statements_find_archive), "archive link", onFindArchiveClicked)
            }
        }

        // With an empty map the missing-statement link is left out, leaving only the title and any
        // loader or other links.
        if (statementMap.isNotEmpty()) {
            item {
                StatementsLink(stringResource(R.string.statements_missing_link), "missing statement link", onOtherAddressClicked)
            }
        }
    }
}

/**
 * clickable comes before padding, so the 20dp around the text is also tappable; the tag names the
 * link for UI tests.
 */
@Composable
private fun StatementsLink(text: String, tag: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(20.dp)
            .testTag(tag),
        color = colorResource(StatementsColors.linkEnabled),
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}
