/*
 * Three states: Loading and Error are singletons without data, and only Success carries details.
 */
package transactions

/**
 * State of the enriched transaction detail screen.
 */
sealed class EnrichedTransactionUiState {
    object Loading : EnrichedTransactionUiState()
    data class Success(val details: TransactionDetailsModelUI) : EnrichedTransactionUiState()
    object Error : EnrichedTransactionUiState()
}
