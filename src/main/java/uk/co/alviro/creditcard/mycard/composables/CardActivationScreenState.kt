package uk.co.alviro.creditcard.mycard.composables

/**
 * Read-only snapshot; every change needs a new instance, e.g. via copy().
 */
data class CardActivationScreenState(
    val cardsList: List<ActivationDisplayCardData>,
    val canActivateCardNumber: Boolean,
    val isLoadingData: Boolean,
    val hasErrorEnteringCardNumber: Boolean = false,
    val cardsActivated: Boolean = false,
    val error: Exception? = null
)
