/*
 * Drives the PSD2 spend authorisation screen between stage 1, the request, and stage 2, an
 * outcome. populate stores the transaction, fills the model and builds a PSD2UIController over it;
 * user taps then send approve or decline requests through ProcessRequestUseCase. Approval goes
 * straight to the use case. A decline first shows DECLINED_WAS_THIS_YOU locally and is submitted
 * only once the user picks DECLINED_WAS_ME or DECLINED_WAS_NOT_ME. Requests run in viewModelScope
 * with loading set around them; failures go to error or declineOutcome, and the retry handlers
 * resend. populate must run before anything that reads psd2UIController or transactionId, since
 * both are lateinit.
 */
package uk.co.alviro.creditcard.psd2_spend_auth

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.money.CurrencyFormatter
import app.model.ApprovalRequest
import kotlinx.coroutines.launch
import resources.ResourcesHelper
import uk.co.alviro.android.dataclasses.ApprovalStatus
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtUIModel
import uk.co.alviro.creditcard.core.utils.formatIsoDateTime
import uk.co.alviro.creditcard.core.utils.livedata.SingleLiveEvent
import uk.co.alviro.creditcard.psd2_spend_auth.models.PSD2UIModel
import app.usecase.ProcessRequestUseCase

class SpendAuthViewModel(
    private val verifyPendingAuthorisationTransactionUseCase: ProcessRequestUseCase,
    private val resourcesHelper: ResourcesHelper,
    private val analytics: Analytics
) : BaseViewModel() {
    private lateinit var transactionId: String
    private var merchantName: String? = null

    lateinit var cardLastDigits: String

    private var amount: Double = 0.toDouble()
    private var amountInMinorUnits: Int = 0
    private var transactionCurrency: String? = null
    private var transactionDate: String? = null
    lateinit var psd2UIController: PSD2UIController
    var cardArt: CardArtUIModel? = null
        private set

    /**
     * Set to 1 by populate and onBack, and to 2 by onDeclineTapped or after a successful approval.
     */
    val stage = MutableLiveData<Int>()
    val error = MutableLiveData<Exception>()
    /**
     * Receives the outcome whose decline request failed, so the same outcome can be handed back to
     * onDeclineRetryTapped.
     */
    val declineOutcome = MutableLiveData<PSD2UIModel.OutcomeState>()
    val loading = MutableLiveData<Boolean>()
    val contactUsEvent = SingleLiveEvent<Unit?>()
    val accountSummaryEvent = SingleLiveEvent<Unit?>()

    /**
     * Maps each outcome to its analytics event name; NONE and any other state send nothing.
     */
    private fun trackOutcome(state: PSD2UIModel.OutcomeState) {
        when (state) {
            PSD2UIModel.OutcomeState.APPROVED ->
                analytics.trackEvent("PSD2SpendAuthApproved")
            PSD2UIModel.OutcomeState.DECLINED_WAS_THIS_YOU ->
                analytics.trackEvent("PSD2SpendAuthDeclined")
            PSD2UIModel.OutcomeState.DECLINED_WAS_NOT_ME ->
                analytics.trackEvent("PSD2SpendAuthDeclinedWasNotMe")
            PSD2UIModel.OutcomeState.DECLINED_WAS_ME ->
                analytics.trackEvent("PSD2SpendAuthDeclinedWasMe")
            else -> {}
        }
    }

    /**
     * Sends the approval through the use case. On success, advances to
     * stage 2 and shows the APPROVED outcome. On failure, posts the exception
     * to [error].
     */
    private fun submitApproval() {
        viewModelScope.launch {
            try {
                loading.value = true
                val approvalStatus: ApprovalStatus = ApprovalStatus.APPROVED
                verifyPendingAuthorisationTransactionUseCase.execute(ApprovalRequest(transactionId, approvalStatus))
                // The stage moves to 2 only after execute returns. If execute throws, the stage
                // and outcome stay unchanged and the exception is posted to error.
                setStage(2)
                showOutcome(PSD2UIModel.OutcomeState.APPROVED)
            } catch (e: Exception) {
                error.value = e
            } finally {
                // The finally block clears loading on success and on failure alike.
                loading.value = false
            }
        }
    }

    /** Retry approval after a technical error. */
    fun onApproveRetryTapped() {
        analytics.trackEvent("PSD2SpendAuthApproveDecline", "TechErrorTryAgain")
        submitApproval()
    }

    /**
     * Sends the decline through the use case and shows the given outcome.
     * On failure, posts the outcome to [declineOutcome].
     */
    fun submitDecline(outcome: PSD2UIModel.OutcomeState) {
        viewModelScope.launch {
            try {
                loading.value = true
                // DECLINED_WAS_NOT_ME is sent as FAILED; DECLINED_WAS_ME and any other outcome are
                // sent as DECLINED.
                val approvalStatus: ApprovalStatus = when (outcome) {
                    PSD2UIModel.OutcomeState.DECLINED_WAS_NOT_ME -> ApprovalStatus.FAILED
                    else -> ApprovalStatus.DECLINED
                }
                verifyPendingAuthorisationTransactionUseCase.execute(ApprovalRequest(transactionId, approvalStatus))
                showOutcome(outcome)
            } catch (e: Exception) {
                // On failure the outcome is not applied, so the model keeps its current state, and
                // the exception itself is dropped.
                declineOutcome.value = outcome
            } finally {
                loading.value = false
            }
        }
    }

    /** Decline button tap. */
    fun onDeclineTapped() {
        setStage(2)
        showOutcome(PSD2UIModel.OutcomeState.DECLINED_WAS_THIS_YOU)
        analytics.trackEvent("PSD2SpendAuthApproveDecline", "Decline")
        // Nothing is submitted yet; the decline is sent once the user confirms
    }

    /** Retry a decline after a technical error. */
    fun onDeclineRetryTapped(outcome: PSD2UIModel.OutcomeState) {
        analytics.trackEvent("PSD2SpendAuthDeclined", "TechErrorTryAgain")
        submitDecline(outcome)
    }

    /** Back from DECLINED_WAS_THIS_YOU: resets the outcome and returns to stage 1. */
    fun onBack() {
        // Back only acts from DECLINED_WAS_THIS_YOU; any other outcome ignores it.
        if (psd2UIController.outcomeState == PSD2UIModel.OutcomeState.DECLINED_WAS_THIS_YOU) {
            analytics.trackEvent("PSD2SpendAuthDeclined", "Back")
            // Applying NONE records the state but leaves the declined text and button flags in the
            // model as they were.
            psd2UIController.applyOutcome(PSD2UIModel.OutcomeState.NONE)
            setStage(1)
        }
    }

    /** Applies the outcome to the UI controller and tracks it. */
    fun showOutcome(newState: PSD2UIModel.OutcomeState) {
        psd2UIController.applyOutcome(newState)
        trackOutcome(newState)
    }

    /**
     * Returns true when:
     *   - stage == 2, and
     *   - outcomeState == DECLINED_WAS_THIS_YOU
     */
    fun isDeclinedWasThisYou(): Boolean {
        val s = stage.value
        // A null stage, as before populate, yields false.
        return s != null && s == 2 && psd2UIController.outcomeState == PSD2UIModel.OutcomeState.DECLINED_WAS_THIS_YOU
    }

    fun populate(
        transactionId: String,
        merchantName: String,
        cardLastDigits: String,
        amount: Double,
        amountInMinorUnits: Int,
        transactionCurrency: String,
        transactionDate: String,
        cardArt: CardArtUIModel?,
        psd2UIModel: PSD2UIModel
    ) {
        this.stage.value = 1
        this.transactionId = transactionId
        this.merchantName = merchantName
        this.cardLastDigits = cardLastDigits
        this.amount = amount
        this.amountInMinorUnits = amountInMinorUnits
        this.transactionCurrency = transactionCurrency
        this.transactionDate = transactionDate
        // Card art is kept only when cardImage is present; otherwise it is stored as null.
        this.cardArt = cardArt.takeIf { it?.cardImage != null }

        psd2UIModel.psd2MerchantName = merchantName
        // The format string takes the merchant name as its single argument.
        psd2UIModel.pleaseVerifyTransaction = String.format(resourcesHelper.getString(PsdStringIds.pleaseVerifyTransactionFormat), merchantName)
        // The displayed amount comes from the minor-unit integer and the currency code, not from
        // the Double amount stored above.
        psd2UIModel.transactionAmount = CurrencyFormatter.formatMinorUnits(amountInMinorUnits, transactionCurrency)
        psd2UIModel.transactionDate = transactionDate.formatIsoDateTime("h:mma dd/MM/YY")
        // The controller is built last, after the merchant name and amount are on the model,
        // because applyOutcome formats its body text from them.
        psd2UIController = PSD2UIController(psd2UIModel, resourcesHelper)
    }

    fun trackScreenView() {
        analytics.trackEvent("PSD2SpendAuthApproveDecline")
    }

    fun setStage(int: Int) {
        this.stage.value = int
    }

    /** Resets a DECLINED_WAS_THIS_YOU outcome without changing the stage. */
    fun onBackWhenDeclined() {
        // Performs the same reset as onBack, but the stage stays where it is.
        if (psd2UIController.outcomeState == PSD2UIModel.OutcomeState.DECLINED_WAS_THIS_YOU) {
            analytics.trackEvent("PSD2SpendAuthDeclined", "Back")
            psd2UIController.applyOutcome(PSD2UIModel.OutcomeState.NONE)
        }
    }

    /** User says "Was not me" — submits the decline as DECLINED_WAS_NOT_ME. */
    fun onWasNotMeTapped() {
        submitDecline(PSD2UIModel.OutcomeState.DECLINED_WAS_NOT_ME)
        analytics.trackEvent("PSD2SpendAuthDeclined", "WasNotMe")
    }

    /** Context-dependent action button tapped based on current outcome */
    fun onOutcomeActionTapped() {
        // One action button whose handling depends on the outcome last applied; NONE and other
        // states do nothing.
        when (psd2UIController.outcomeState) {
            PSD2UIModel.OutcomeState.APPROVED -> {
                analytics.trackEvent("PSD2SpendAuthApproved", "AccountSummary")
                accountSummaryEvent.clear()
            }
            PSD2UIModel.OutcomeState.DECLINED_WAS_THIS_YOU -> {
                // User confirms the decline — submit it
                submitDecline(PSD2UIModel.OutcomeState.DECLINED_WAS_ME)
                analytics.trackEvent("PSD2SpendAuthDeclined", "WasMe")
            }
            PSD2UIModel.OutcomeState.DECLINED_WAS_NOT_ME -> {
                analytics.trackEvent("PSD2SpendAuthDeclinedWasNotMe", "ContactUs")
                contactUsEvent.clear()
            }
            PSD2UIModel.OutcomeState.DECLINED_WAS_ME -> {
                analytics.trackEvent("PSD2SpendAuthDeclinedWasMe", "AccountSummary")
                accountSummaryEvent.clear()
            }
            else -> {}
        }
    }

    /** Approve — submits approval and shows outcome */
    fun onApproveTapped() {
        analytics.trackEvent("PSD2SpendAuthApproveDecline", "Approve")
        submitApproval()
    }

    companion object
}
