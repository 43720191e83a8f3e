package graphqlinput

/**
 * UpdateCardEmbossedNameInput: the card, the chosen name option and whether the title is shown.
 */
data class CardSelectionInput(
    val cardNumber: String,
    val option: NameOptionInput,
    val showTitle: Boolean
)
