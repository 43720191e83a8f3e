/*
 * Gathers what one card screen needs: the card list, the selected card, menu items, and flags for
 * loading, wallet, timeout and errors.
 */
package uk.co.alviro.creditcard.mycard.composables

import uk.co.alviro.creditcard.model.data.SectionItem

/**
 * All fields but canShowAddToWalletButton are val, and the default indexOfSelectedCard of 0 is set
 * even while cardsList is empty.
 */
data class MyCardScreenState(
    val cardDisplayName: String = "",
    val cardsList: List<DisplayCardData> = listOf(),
    val indexOfSelectedCard: Int = 0,
    val isMasterCard: Boolean = false,
    val orgLogoPair: Pair<String, String> = Pair("", ""),
    val menuItems: List<SectionItem> = listOf(),
    val apiError: Exception? = null,
    var canShowAddToWalletButton: Boolean = false,
    val isAddingToWallet: Boolean = false,
    val shouldShowAddedToWallet: Boolean = false,
    val isLoadingData: Boolean = false,
    val showCardNameOptions: Boolean = false,
    val canShowCardDetailsButton: Boolean = false,
    val didTimeOut: Boolean = false
)
