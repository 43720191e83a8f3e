package app.network.schema

/**
 * Input of the ActivateCards mutation: the card to activate.
 */
data class ActivateCardsRequest(
    val cardNumber: String
)
