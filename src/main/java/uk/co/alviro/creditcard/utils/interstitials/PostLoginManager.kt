/*
 * Decides which screen opens after passcode entry and starts it as an Android activity.
 * startNextScreenAfterPasscode reads several eligibility flags, each guarded so a failure becomes
 * null or false, then starts the first screen whose condition holds. The helpers below turn the
 * interstitial and pending-transaction data into intents and extras. The class keeps no mutable
 * state of its own; every decision comes from the injected collaborators on each call.
 */
package uk.co.alviro.creditcard.utils.interstitials

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.brand.BrandParcel
import app.config.BrandSettings
import app.model.ActionNotification
import app.model.CacheAccountDetails
import app.model.GooglePayEligibilityInput
import app.model.InterstitialNotification
import app.model.PendingAuthorisationTransaction
import interstitials.GetInterstitialNotificationUseCase
import app.permissions.PermissionsProvider
import app.usecase.FetchCardUseCase
import app.webview2.WebViewEventListener
import uk.co.alviro.creditcard.app.navigation.NewdayAppNavigator
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity
import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtUIModel
import uk.co.alviro.creditcard.credit_coach.AlveRioInterstitialActivity
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.usecase.CanShowAlveRioInterstitialUseCase
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.WelcomeEligibilityUseCase
import uk.co.alviro.creditcard.gpay.ui.WalletLoadInterstitialActivity
import uk.co.alviro.creditcard.gpay.usecase.CanShowGoogleWalletPromptUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthActivity
import uk.co.alviro.creditcard.shared_usecases.AccountLookupUseCase
import uk.co.alviro.creditcard.ui.card_details_promo_interstitial.CardDetailsPromoInterstitialActivity
import uk.co.alviro.creditcard.ui.going_paperless_interstitial.GoingPaperlessInterstitialActivity
import uk.co.alviro.creditcard.ui.interstitial.AccountInterstitialActivity
import uk.co.alviro.creditcard.ui.interstitial.InterstitialPage
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import wallet.sync.WalletRefresher

/**
 * The parameter names do not always match their types; behaviour follows the type's method that is
 * called, such as refresh on the WalletRefresher or execute on the FetchCardUseCase.
 */
class PostLoginManager(private val shouldShowWelcomePortalModuleUseCase: WelcomeEligibilityUseCase,
                                            private val canShowGoogleWalletPromptUseCase: CanShowGoogleWalletPromptUseCase,
                                           private val canShowAlveRioInterstitialUseCase: CanShowAlveRioInterstitialUseCase,
                                           private val getInterstitialNotificationUseCase: GetInterstitialNotificationUseCase,
                                           private val getPendingAuthorisationTransactionsUseCase: FetchCardUseCase,
                                           private val cacheAccountDetailsUseCase: AccountLookupUseCase,
                                           private val permissionsProvider: PermissionsProvider,
                                           private val incrementLoginCountUseCase: WalletRefresher,
                                           private val brandLogoMapper: BrandParcel,
                                            private val logger: WebViewEventListener,
                                           private val database: LocalCardDataStore) {

    companion object {
        /** Interstitial id that opens the Going Paperless interstitial instead of the generic account one. */
        private val E_STATEMENT_POP_UP_TAG = "EStatementPopUp"
    }

    /**
     * filterIsInstance keeps only ActionNotification entries from actionLinks, so links of any
     * other type are silently dropped and get no button.
     */
    private fun InterstitialNotification.toInterstitialPage(): InterstitialPage {
        return InterstitialPage(
            this.interstitialId,
            this.heading,
            this.subHeading,
            this.content,
            this.actionLinks.filterIsInstance<ActionNotification>().toInterstitialButtons(),
            this.isDismissible
        )
    }

    /**
     * Buttons keep the list's own order; the list is not sorted by order. For orders [1, 0, 5] the
     * result is Secondary, Primary, Tertiary. Any order other than 0 or 1, negative ones included,
     * becomes Tertiary.
     */
    private fun List<ActionNotification>.toInterstitialButtons(): List<InterstitialPage.Button> {
        fun ActionNotification.getType(): InterstitialPage.ButtonType {
            return when (this.order) {
                0 -> InterstitialPage.ButtonType.Primary
                1 -> InterstitialPage.ButtonType.Secondary
                else -> InterstitialPage.ButtonType.Tertiary
            }
        }

        return this.map {
            InterstitialPage.Button(it.getType(), it.name, it.deepLink)
        }
    }

    private fun showSpendAuth(
        context: Context,
        pendingAuthorisationTransaction: PendingAuthorisationTransaction,
        cacheAccountDetails: CacheAccountDetails?
    ) {
        // With null account details or a null logo, the card art gets an empty logo string. The
        // last digits come from the transaction, not from the cached account.
        val card = CardArtUIModel(logo = cacheAccountDetails?.logo ?: "", brandLogoMapper = brandLogoMapper).apply {
            cardLastFourNumber = pendingAuthorisationTransaction.cardLastDigits
            state = CardArtUIModel.State.ACTIVE
        }
        // These keys must match the names SpendAuthActivity reads back. The card model goes in as
        // a bundle value, so bundleOf needs it to be a type Bundle accepts.
        val bundle = bundleOf(
            "EXTRA_TRANSACTION_ID" to pendingAuthorisationTransaction.id,
            "EXTRA_MERCHANT_NAME" to pendingAuthorisationTransaction.merchantName,
            "EXTRA_CARD_LAST_DIGITS" to pendingAuthorisationTransaction.cardLastDigits,
            "EXTRA_TRANSACTION_VALUE" to pendingAuthorisationTransaction.transactionValue,
            "EXTRA_TRANSACTION_INT_VALUE" to pendingAuthorisationTransaction.transactionValueAsInteger,
            "EXTRA_TRANSACTION_CURRENCY" to pendingAuthorisationTransaction.transactionCurrency,
            "EXTRA_TRANSACTION_DATE" to pendingAuthorisationTransaction.transactionDate,
            "EXTRA_CARD_ART_UI_MODEL" to card,
        )
        startActivityWithExtras(context, SpendAuthActivity(), bundle)
    }

    /**
     * Only the runtime class of destinationActivity is used, to build an explicit intent. The
     * instance itself is never started or kept.
     */
    fun startActivityWithExtras(
        context: Context,
        destinationActivity: BaseHiltActivity,
        bundle: Bundle? = null,
    ) {
        val completeIntent = Intent(context, destinationActivity::class.java)
        // A null bundle adds no extras, so the activity starts with a bare intent.
        bundle?.also(completeIntent::putExtras)
        context.startActivity(completeIntent)
    }

    fun startAccountInterstitial(context: Context, apiInterstitial: InterstitialNotification) {
        apiInterstitial.toInterstitialPage().also {
            context.startActivity(AccountInterstitialActivity.newIntent(context, it))
        }
    }

    fun startGoingPaperlessInterstitial(
        context: Context,
        cacheAccountDetails: CacheAccountDetails?,
        apiInterstitial: InterstitialNotification,
    ) {
        // The email may be null when no account details were cached; the activity receives it as
        // given.
        context.startActivity(
            GoingPaperlessInterstitialActivity.createIntent(
                context,
                apiInterstitial.interstitialId,
                cacheAccountDetails?.emailAddress,
            ),
        )
    }

    fun showInterstitial(
        context: Context,
        cacheAccountDetails: CacheAccountDetails?,
        apiInterstitial: InterstitialNotification,
    ) {
        // The id is matched exactly and is case-sensitive. Any other id, unknown ones included,
        // goes to the generic account interstitial.
        when (apiInterstitial.interstitialId) {
            E_STATEMENT_POP_UP_TAG -> startGoingPaperlessInterstitial(
                context,
                cacheAccountDetails,
                apiInterstitial,
            )

            else -> startAccountInterstitial(context, apiInterstitial)
        }
    }

    suspend fun startNextScreenAfterPasscode(context: Context, navigator: NewdayAppNavigator) {
        try {
            // When transaction authorisation is disabled, the pending-transaction fetch is skipped
            // and no pending transaction is assumed.
            val hasPendingAuthorisation = permissionsProvider.isTransactionAuthorisationEnabled()
            val pendingAuthorisationTransaction = when (hasPendingAuthorisation) {
                true -> try {
                    getPendingAuthorisationTransactionsUseCase.execute(Unit)
                } catch (e: Exception) {
                    logger.logError(e)
                    null
                }

                else -> null
            }
            // A failed interstitial fetch is logged and treated as having no interstitial, so the
            // flow moves on to the later screens.
            val getInterstitialNotification = try {
                getInterstitialNotificationUseCase.execute(Unit)
            } catch (e: Exception) {
                logger.logError(e)
                null
            }
            // refresh runs only when there is no pending transaction. That covers a disabled
            // feature, a fetch that returned null and a fetch that threw. It runs before the
            // screen choice, and an exception from it goes to the outer catch.
            if (pendingAuthorisationTransaction == null) {
                incrementLoginCountUseCase.refresh(Unit)
            }

            val showWelcomePortal = try {
                shouldShowWelcomePortalModuleUseCase.shouldShowWelcome(Unit)
            } catch (e: Exception) {
                logger.logError(e)
                false
            }
            // A failed read counts as no pending sync, which still lets the card details promo
            // show.
            val isSyncInProgress = try {
                database.isSyncPending
            } catch (e: Exception) {
                logger.logError(e)
                false
            }

            // Pick the first screen that applies, falling back to the main tabs
            when {
                pendingAuthorisationTransaction != null -> {
                    // This lookup is not guarded. If it throws, the outer catch opens the main
                    // tabs instead of spend authorisation.
                    val cacheAccountDetails = cacheAccountDetailsUseCase.execute(Unit)
                    showSpendAuth(context, pendingAuthorisationTransaction, cacheAccountDetails)
                }

                showWelcomePortal -> {
                    navigator.navigateTo(context, AppNavigator.Destination.WELCOME_PORTAL_ACTIVITY)
                }

                getInterstitialNotification != null -> {
                    // Account details are fetched only here and in the spend-auth branch, so the
                    // lookup runs once at most per call and only when a screen needs it.
                    cacheAccountDetailsUseCase.execute(Unit).let {
                        showInterstitial(
                            context = context,
                            cacheAccountDetails = it,
                            apiInterstitial = getInterstitialNotification,
                        )
                    }
                }

                // Because of short-circuiting, the wallet eligibility check only runs when
                // isDepartmentStoreBrand is false. forceUpdate is always true here.
                !BrandSettings.isDepartmentStoreBrand && canShowGoogleWalletPromptUseCase.execute(
                    GooglePayEligibilityInput(forceUpdate = true)
                ) -> {
                    // The product name extra is a fixed literal, not a value taken from the
                    // account or brand settings.
                    startActivityWithExtras(
                        context,
                        bundle = bundleOf(
                            Pair(
                                "PRODUCT_NAME_FOR_GPAY",
                                "Example Brand Credit Card"
                            )
                        ),
                        destinationActivity = WalletLoadInterstitialActivity()
                    )
                }

                // This use case is only called when every earlier condition was false, because
                // when checks its branches in order. The extra carries the enum constant's name
                // string, so the receiver has to parse it by name.
                canShowAlveRioInterstitialUseCase.execute(true) -> {
                    val intent = Intent(context, AlveRioInterstitialActivity::class.java)
                        .putExtra(
                            "INTERSTITIAL_TYPE",
                            AlveRioScreenState.InterstitialType.FIRST.name
                        )
                    context.startActivity(intent)
                }

                // The promo needs both the permission flag and no pending sync. If either fails,
                // the main tabs open.
                permissionsProvider.isCardDetailsPromoEnabled() && !isSyncInProgress -> {
                    startActivityWithExtras(
                        context,
                        destinationActivity = CardDetailsPromoInterstitialActivity()
                    )
                }

                else -> MainTabsActivity.startFromLogin(context)
            }
        } catch (e: Exception) {
            // If any unexpected error occurs, fallback to main dashboard
            MainTabsActivity.startFromLogin(context)
        }
    }


}
