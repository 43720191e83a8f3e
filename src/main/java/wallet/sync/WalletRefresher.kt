/*
 * Refreshing only resets the repository's UI state; the Unit parameter carries no data.
 */
package wallet.sync

import uk.co.alviro.creditcard.core.repo.UiStateRepository

class WalletRefresher(private val walletRepository: UiStateRepository) {

    fun refresh(param: Unit) {
        walletRepository.resetState()
    }

}
