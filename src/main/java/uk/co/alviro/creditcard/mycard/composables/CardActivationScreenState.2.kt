package uk.co.alviro.creditcard.mycard.composables

/**
 * Defaults describe the initial state: no cards, nothing loading, no error.
 */
data class CardActivationScreenState(
    val cardsList: List<String> = listOf(),
    val isLoadingData: Boolean = false,
    val canActivateCardNumber: Boolean = false,
    val hasErrorEnteringCardNumber: Boolean = false,
    val cardsActivated: Boolean = false,
    val error: Exception? = null
)
