/*
 * Flow collector that ignores each emitted value, null included, and runs the action once per
 * emission.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

import kotlinx.coroutines.flow.FlowCollector

internal class OnBottomReachedCollector(
    private val action: () -> Unit
) : FlowCollector<Int?> {

    suspend fun collectValue(value: Int?) {
        action.invoke()
    }

    override suspend fun emit(value: Int?): Unit =
        collectValue(value)
}
