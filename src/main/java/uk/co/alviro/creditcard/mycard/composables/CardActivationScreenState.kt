package uk.co.alviro.creditcard.mycard.composables

/**
 * Read-only snapshot; every change needs a new instance, e.g. via copy(). Defaults describe the
 * initial state: no cards, nothing loading, no error.
 */
data class CardActivationScreenState(
    val cardsList: List<ActivationDisplayCardData> = listOf(),
    val canActivateCardNumber: Boolean = false,
    val isLoadingData: Boolean = false,
    val hasErrorEnteringCardNumber: Boolean = false,
    val cardsActivated: Boolean = false,
    val error: Exception? = null
)
