/*
 * Provides small composables for a statement details list: a thin full-width divider coloured from
 * the feature's resources, and a padded row that shows a label and a value through TextThatFits,
 * plus a preview of that row.
 */
package uk.co.alviro.creditcard.feature_statements.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.feature_statements.StatementsColors
import uk.co.alviro.creditcard.feature_statements.StatementsIds
import uk.co.alviro.library_compose_widgets.composables.other.TextThatFits

@Composable
fun ColumnDivider() {
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp),
        color = colorResource(id = StatementsColors.divider)
    )
}

@Composable
fun StatementDetailItem(label: String, value: String) {
    // Merging descendant semantics makes the label and the value one accessibility node, so they
    // are read together rather than as two separate items.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = StatementsIds.itemPadding))
            .semantics(mergeDescendants = true) {}
    ) {
        TextThatFits(label, value)
    }
}

/**
 * Renders the row with fixed sample text, for the design-time preview only.
 */
@Preview
@Composable
fun previewStatementDetailItem() {
    StatementDetailItem(
        "label",
        "value"
    )
}
