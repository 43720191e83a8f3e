/*
 * Holds one reusable composable lambda that draws the transactions toolbar icon. The icon comes
 * from TransactionsDrawables, its accessibility description from TransactionsStringIds, and it is
 * padded by 10 dp and tinted black.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.feature_transactions.TransactionsDrawables
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds

/**
 * Being an object, its lambda value is created once and shared by every caller rather than rebuilt
 * on each use.
 */
internal object ComposableSingletonsToolBarKt {
  // Tinted toolbar icon with a content description
  val lambda: @Composable () -> Unit = {
    Image(painterResource(TransactionsDrawables.toolbarIcon),
        stringResource(TransactionsStringIds.toolbarIconDescription),
        modifier = Modifier.padding(10.dp), colorFilter = ColorFilter.tint(Color.Black))
  }
}
