/*
 * Builds the PaymentSheetRepository used for credit cards, which is always a GoogleWalletTokenizer
 * built from the six dependencies the caller passes in. The factory keeps no state, so every call
 * returns a new instance.
 */
package app.di3

import android.content.Context
import app.permissions.PermissionsProvider
import app.ui.views.BuildConfigInfoProvider
import events.EventLogger
import uk.co.alviro.creditcard.model.AppState
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import wallet.GoogleWalletTokenizer

class CreditCardRepositoryFactory {
    fun createCardRepository(
        context: Context,
        walletRepository: UiStateRepository,
        userPermissions: PermissionsProvider,
        eventLogger: EventLogger,
        appState: AppState,
        buildConfigInfoProvider: BuildConfigInfoProvider
    ): PaymentSheetRepository {
        return GoogleWalletTokenizer(context, walletRepository, userPermissions, eventLogger, appState, buildConfigInfoProvider)
    }
}
