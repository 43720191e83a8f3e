/*
 * Builds a new, plain TextView for the given Context on every invocation.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import android.content.Context
import android.widget.TextView

internal object StyledTextFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView = TextView(context)
}
