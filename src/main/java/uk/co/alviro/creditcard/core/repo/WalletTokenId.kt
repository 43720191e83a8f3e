package uk.co.alviro.creditcard.core.repo

/**
 * Id of the card's token in the wallet, as the wallet's tokenize result gives it.
 */
data class WalletTokenId(val value: String)
