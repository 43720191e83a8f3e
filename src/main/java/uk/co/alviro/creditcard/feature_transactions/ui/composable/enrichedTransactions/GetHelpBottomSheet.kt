/*
 * Renders the options for a transaction help bottom sheet as a column that may offer disputing the
 * transaction and always offers help and support. The caller supplies the category, the disputable
 * flag and two click callbacks. Each row only forwards its tap to its callback, so any navigation
 * happens outside this code. Two preview functions call it with the flag off and on.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.enrichedTransactions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.DividerColor
import theme.HelpAndSupportTextColor
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds

@Composable
fun GetHelpBottomSheet(category: TransactionCategory, isDisputable: Boolean,

                       onDontRecogniseTransClick: () -> Unit,

                       onHelpAndSupportClick: () -> Unit) {
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // The dispute row appears only when both conditions hold. For example, a disputable item of
    // any other category, or a non-disputable TRANSACTION, shows just the help row.
    if (category == TransactionCategory.TRANSACTION && isDisputable) {
      Text(text = stringResource(TransactionsStringIds.dontRecogniseTransaction),
          modifier = Modifier.padding(20.dp).fillMaxWidth().clickable(true,
              stringResource(TransactionsStringIds.dontRecogniseTransactionClickLabel)) { onDontRecogniseTransClick()
          }, color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
          lineHeight = 24.sp)
      // The divider sits inside the same branch, so it separates the two rows only when the
      // dispute row exists.
      Divider(modifier = Modifier.fillMaxWidth().height(0.5.dp), color = DividerColor)
    }
    Text(text = stringResource(TransactionsStringIds.helpAndSupport),
        modifier = Modifier.padding(20.dp).fillMaxWidth().clickable(true) { onHelpAndSupportClick()
        }, color = HelpAndSupportTextColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center, lineHeight = 24.sp)
  }
}

@Composable
fun previewGetHelpBottomSheet() {
  GetHelpBottomSheet(TransactionCategory.TRANSACTION, false, onDontRecogniseTransClick =
  { }, onHelpAndSupportClick = { })
}

@Composable
fun previewGetHelpBottomSheetDisputable() {
  GetHelpBottomSheet(TransactionCategory.TRANSACTION, true, onDontRecogniseTransClick =
  { }, onHelpAndSupportClick = { })
}
