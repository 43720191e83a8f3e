/*
 * Runs a faster-payment flow. It loads the pay-online amounts and the account details, and from
 * those it sets the boost flag and an amount band. It checks amounts the user types in and creates
 * a GBP payment whose URL goes back to the UI through paymentResult. The screen moves through
 * SelectAmount, CustomAmount, Confirm and TechIssue by way of screenState, and most of those moves
 * also record an analytics screen. The amount and payOnlineAmounts fields are shared by the
 * validators, the message choice and createPayment, so comparisons with the balance or the
 * contractual amount only mean something after loadPayOnlineDetails has succeeded.
 */
package uk.co.alviro.feature_faster_payments

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.launch
import logging.AppLogger
import app.model.CreatePaymentPayload
import app.model.FasterPayment
import transactions.TransactionDetailUseCase
import transactions.TransactionListUseCase
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants
import uk.co.alviro.creditcard.core.utils.daysBetweenDates
import uk.co.alviro.creditcard.core.utils.daysBetweenPair
import uk.co.alviro.creditcard.core.utils.formatDecimalTwoPlaces
import uk.co.alviro.creditcard.core.utils.parseDateOrNow
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase
import app.webview2.WebViewEventListener

class FasterPaymentViewModel(
    private val getPayOnlineAmountsUseCase: TransactionDetailUseCase,
    private val getAccountFullDetailsUseCase: AccountFetchUseCase,
    private val createPaymentUseCase: TransactionListUseCase,
    private val analytics: Analytics,
    private val logger: WebViewEventListener
    ) : BaseViewModel() {

    /**
     * Set to true when each request starts and back to false on every way that request ends.
     */
    val loadingState = MutableLiveData<Boolean>()
    val screenState  = MutableLiveData<ScreenState>()
    val detailsState = MutableLiveData<DetailsState>()
    /**
     * Null means there is no result yet. It is cleared before each payment request and when the
     * user returns to the confirm screen.
     */
    val paymentResult = MutableLiveData<PaymentResult?>()

    var boostOn: Boolean = false
        private set

    /**
     * Stays Under until loadPayOnlineDetails has worked it out from the account details.
     */
    var amountBand: AmountBand = AmountBand.Under
        private set

    sealed class PaymentResult {
        data class Success(val url: String): PaymentResult()
        object Failure : PaymentResult()
    }

    sealed class AmountBand {
        object Within : AmountBand()
        object Over : AmountBand()
        object Under : AmountBand()
    }

    sealed class ScreenState {
        object Confirm: ScreenState()
        object SelectAmount: ScreenState()
        object TechIssue: ScreenState()
        object CustomAmount: ScreenState()
    }

    sealed class DetailsState {
        object Loaded: DetailsState()
        data class Error(val error: NewDayException): DetailsState()
    }

    enum class PaymentOption(val value: String) {
        CURRENTBALANCE("CurrentBalance"),
        BOOSTED("Boosted"),
        STATEMENT("Statement"),
        REQUESTED("Requested"),
        CUSTOM("Custom"),
        NONE("None")
    }

    private companion object {
        // Range of days to the due date in which a direct-debit account counts as within the band
        private val ALLOWED_DAYS_RANGE = 0..3
    }

    var payOnlineAmounts = FasterPayment(null, listOf())
    var paymentOption: PaymentOption = PaymentOption.NONE
    /**
     * Set by startFasterPayments or directly by the UI, and sent as the payment amount by
     * createPayment.
     */
    var amount: Double = 0.0

    fun showCustomAmount() {
        trackCustomAmountScreen()
        screenState.value = ScreenState.CustomAmount
    }

    fun isAmountOverMax(amountInput: String) =
        amountInput.toDouble() > payOnlineAmounts.currentBalance

    fun isAmountWithinLimit(): Boolean =
        amount <= payOnlineAmounts.contractualAmount

    /**
     * Text that is not a number counts as 0.0, so "abc" is rejected, "0.005" is rejected and
     * "0.01" is accepted.
     */
    fun isValidAmount(amountInput: String) =
        amountInput.isNotBlank() && (amountInput.toDoubleOrNull() ?: 0.0) >= 0.01

    fun trackBoostedInfoClick() {
        analytics.trackButtonClick(AnalyticConstants.ScreenNames.FP_SELECT_AMOUNT, AnalyticConstants.ButtonNames.FP_BOOSTED_INFO)
    }

    fun trackCmpInfoClick() {
        analytics.trackButtonClick(AnalyticConstants.ScreenNames.FP_CUSTOM_AMOUNT, AnalyticConstants.ButtonNames.FP_CMP_INFO)
    }

    fun trackCustomContinueClick() {
        analytics.trackButtonClick(AnalyticConstants.ScreenNames.FP_CUSTOM_AMOUNT, AnalyticConstants.ButtonNames.CONTINUE)
    }

    fun trackConfirmAmount() {
        analytics.trackScreen("FPConfirmAmount")
    }

    fun trackCustomAmountScreen() {
        analytics.trackScreen(AnalyticConstants.ScreenNames.FP_CUSTOM_AMOUNT)
    }

    fun trackSelectAmountScreen() {
        analytics.trackScreen(AnalyticConstants.ScreenNames.FP_SELECT_AMOUNT)
    }

    fun trackTechIssue() {
        analytics.trackScreen("FPTechIssue")
    }

    fun trackSelectContinueClick() {
        analytics.trackButtonClick(AnalyticConstants.ScreenNames.FP_SELECT_AMOUNT, AnalyticConstants.ButtonNames.CONTINUE)
    }

    /**
     * A non-null amount skips the amount selection and goes straight to Confirm with that amount
     * stored.
     */
    fun startFasterPayments(amount: Double?) {
        logger.onPageStarted("start faster payments, amountPresent=${ amount != null }")
        if (amount != null) {
            this.amount = amount
            trackConfirmAmount()
            screenState.value = ScreenState.Confirm
        } else {
            trackSelectAmountScreen()
            screenState.value = ScreenState.SelectAmount
        }
    }
    fun showTechIssue() {
        trackTechIssue()
        screenState.value = ScreenState.TechIssue
    }

    fun isNotTechIssue() =
        screenState.value !is ScreenState.TechIssue

    fun createPayment() {
        // Cleared synchronously so an earlier Success or Failure does not stay visible while the
        // new request runs.
        paymentResult.value = null
        viewModelScope.launch {
            try {
                loadingState.postValue(true)
                // The amount is formatted to two decimal places, and the currency is always GBP.
                val paymentPayload = CreatePaymentPayload(
                    amount = amount.formatDecimalTwoPlaces(),
                    currency = "GBP"
                )
                logger.onPageStarted("create payment")
                val url = createPaymentUseCase.execute(paymentPayload)
                // Loading is cleared before the result is posted on success. In the catch block
                // the same order is kept.
                loadingState.postValue(false)
                paymentResult.postValue(PaymentResult.Success(url))
            } catch (error: Exception) {
                logger.logError(error)
                loadingState.postValue(false)
                paymentResult.postValue(PaymentResult.Failure)
            }
        }
    }

    /**
     * Uses exact Double equality, so an amount of 50.0 against a contractual 50.0 picks the
     * contractual message, and any other value picks the other one.
     */
    fun getAmountMessageId() =
        if (amount == payOnlineAmounts.contractualAmount) FasterPaymentsString.contractualAmountMessage
        else FasterPaymentsString.otherAmountMessage

    fun loadPayOnlineDetails() {
        viewModelScope.launch {
            try {
                loadingState.postValue(true)
                logger.onPageStarted("get pay online details")
                // payOnlineAmounts is replaced before the account fetch. If that fetch then fails,
                // the new amounts stay in place while boostOn and amountBand keep their earlier
                // values.
                payOnlineAmounts = getPayOnlineAmountsUseCase.execute(Unit)
                val accountDetails = getAccountFullDetailsUseCase.execute(false)
                // Takes the on flag from getPd36Data().
                boostOn = accountDetails.getPd36Data().on
                amountBand = computeAmountBand(accountDetails.getHasDirectDebit(), accountDetails.getPaymentDueDate())
                detailsState.postValue(DetailsState.Loaded)
            } catch (error: Exception) {
                logger.logError(error)
                // The first matching branch wins, so an Unknown error goes to events even if it is
                // also a NewDayException.
                when (error) {
                    is Unknown -> events.postValue(true)
                    is NewDayException -> detailsState.postValue(DetailsState.Error(error))
                    else -> AppLogger.logException(error)
                }
            } finally {
                // Runs on success and on every caught error, so loading always ends.
                loadingState.postValue(false)
            }
        }
    }

    fun confirmAmount() {
        trackConfirmAmount()
        // Clears any old payment result so the confirm screen starts without a stale outcome.
        paymentResult.value = null
        screenState.value = ScreenState.Confirm
    }

    fun computeAmountBand(
        hasDirectDebit: Boolean,
        paymentDueDateIso: String?
    ): AmountBand {
        // A null due date leaves both day counts null, which the checks below treat as -1, giving
        // Under.
        val daysDiff = paymentDueDateIso?.let { daysBetweenDates(Date(), it.parseDateOrNow("yyyy-MM-dd'T'HH:mm:ss")) }
        val daysPair = paymentDueDateIso?.let { daysBetweenPair(Pair(Date(), it.parseDateOrNow("yyyy-MM-dd'T'HH:mm:ss"))) }

        // Within is tested first and wins. For example, a direct-debit account with daysDiff 2
        // falls inside 0..3 and gets Within.
        if (hasDirectDebit && (daysDiff ?: -1) in ALLOWED_DAYS_RANGE) {
            return AmountBand.Within
        }

        // With a direct debit and daysBetweenPair giving, say, 5, the result is Over. It is
        // reached only when daysDiff was outside 0..3.
        if (hasDirectDebit && (daysPair ?: -1) > 3) {
            return AmountBand.Over
        }

        // Every account without a direct debit ends up here.
        return AmountBand.Under
    }
}
