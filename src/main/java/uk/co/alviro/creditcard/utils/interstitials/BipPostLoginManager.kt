/*
 * Picks and starts the screen shown after passcode entry. startNextScreenAfterPasscode first asks
 * the eligibility use case, then looks for a pending authorisation transaction. A failure in
 * either is logged and treated as "not eligible" or "no transaction". With no transaction it calls
 * incrementLoginCountUseCase, then opens the credit coach interstitial or home. With a transaction
 * it packs the transaction and a card art model into a Bundle for the spend authorisation screen.
 */
package uk.co.alviro.creditcard.utils.interstitials

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.brand.BrandParcel
import app.webview2.WebViewEventListener
import app.model.PendingAuthorisationTransaction
import app.permissions.PermissionsProvider
import app.usecase.FetchCardUseCase
import uk.co.alviro.creditcard.app.navigation.NewdayAppNavigator
import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtUIModel
import uk.co.alviro.creditcard.credit_coach.usecase.AlveRioEligibilityUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.AccountLookupUseCase
import wallet.sync.WalletRefresher

class BipPostLoginManager(
    private val permissionsProvider: PermissionsProvider,
    private val brandLogoMapper: BrandParcel,
    private val getPendingAuthorisationTransactionsUseCase: FetchCardUseCase,
    private val cacheAccountDetailsUseCase: AccountLookupUseCase,
    private val incrementLoginCountUseCase: WalletRefresher,
    private val shouldShowAlveRioInterstitialUseCase: AlveRioEligibilityUseCase,
    private val logger: WebViewEventListener,
) {
    /**
     * Opens spend authorisation when a pending transaction exists, otherwise the
     * credit coach interstitial or the home screen.
     */
    suspend fun startNextScreenAfterPasscode(
        context: Context,
        navigator: NewdayAppNavigator,
    ) {
        // This check runs before the transaction lookup, so it is evaluated even when a pending
        // transaction decides the route; any exception becomes false so navigation still proceeds.
        val shouldShowAlveRio = try {
            shouldShowAlveRioInterstitialUseCase(Unit)
        } catch (e: Exception) {
            logger.logError(e)
            false
        }

        val transaction = getPendingAuthorisationTransaction()
        if (transaction == null) {
            // This call runs only on the no-transaction path and sits outside any try, so an
            // exception from it propagates and no screen is opened.
            incrementLoginCountUseCase.refresh(param = Unit)

            if (shouldShowAlveRio) {
                // The boolean flag goes to the interstitial in its bundle; the destination and
                // bundle are destructured from the Pair built here.
                val (destination, extras) = AppNavigator.Destination.CREDIT_COACH_INTERSTITIAL_ACTIVITY to Bundle().apply {
                    putBoolean("CREDIT_COACH_LOG_IN", true)
                }
                navigator.navigateToActivity(
                    context = context,
                    destination =  destination,
                    bundle = extras,
                )
            } else {
                navigator.navigateToActivity(
                    context = context,
                    destination =  AppNavigator.Destination.HOME_ACTIVITY,
                )
            }
        } else {
            val extras = getPsd2AuthExtras(transaction)
            navigator.navigateToActivity(
                context = context,
                destination =  AppNavigator.Destination.SPEND_AUTH_ACTIVITY,
                bundle = extras,
            )
        }
    }

    private suspend fun getPendingAuthorisationTransaction(): PendingAuthorisationTransaction? {
        // When transaction authorisation is disabled, the use case is never called and null is
        // returned, which sends the caller down the home or interstitial path.
        if (permissionsProvider.isTransactionAuthorisationEnabled()) {
            try {
                return getPendingAuthorisationTransactionsUseCase.execute(Unit)
            } catch (e: Exception) {
                // A failed lookup is logged and falls through to null.
                logger.logError(e)
            }
        }
        return null
    }

    private suspend fun getPsd2AuthExtras(transaction: PendingAuthorisationTransaction): Bundle {
        // A null account lookup and a null logo both fall back to an empty string.
        val logo = cacheAccountDetailsUseCase.execute(Unit)?.logo ?: ""
        val cardArtUiModel = CardArtUIModel(
            logo = logo,
            brandLogoMapper = brandLogoMapper,
        ).apply {
            // The model is stored under EXTRA_CARD_ART_UI_MODEL, and bundleOf accepts it only if
            // it is a type a Bundle can hold.
            cardLastFourNumber = transaction.cardLastDigits
            state = CardArtUIModel.State.ACTIVE
        }
        return bundleOf(
            "EXTRA_TRANSACTION_ID" to transaction.id,
            "EXTRA_MERCHANT_NAME" to transaction.merchantName,
            "EXTRA_CARD_LAST_DIGITS" to transaction.cardLastDigits,
            "EXTRA_TRANSACTION_VALUE" to transaction.transactionValue,
            "EXTRA_TRANSACTION_INT_VALUE" to transaction.transactionValueAsInteger,
            "EXTRA_TRANSACTION_CURRENCY" to transaction.transactionCurrency,
            "EXTRA_TRANSACTION_DATE" to transaction.transactionDate,
            "EXTRA_CARD_ART_UI_MODEL" to cardArtUiModel,
        )
    }
}
