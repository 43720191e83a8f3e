/*
 * Drives a multi-screen direct debit set-up flow by holding one immutable DirectDebitScreenState
 * in LiveData and replacing it with a modified copy on every user action or network result.
 * Construction loads account details, then the user picks a payment type, enters a fixed amount
 * and bank details, validates the account, consents and submits. goNext and goBack move between
 * ScreenState values, while setScreen pairs each move with an analytics screen event tagged with
 * the journey name. The three use cases run in viewModelScope, toggle isRequestPending around the
 * call, and route failures into showFailure, which builds the error dialogue.
 */
package uk.co.alviro.creditcard.direct_debit.ui

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import directdebit.SetUpDirectDebitRequest
import java.math.BigDecimal
import kotlinx.coroutines.launch
import app.webview2.WebViewEventListener
import uk.co.alviro.android.dataclasses.AmountType
import uk.co.alviro.android.dataclasses.DDSetUpResponseData
import uk.co.alviro.android.dataclasses.ValidateDirectDebitData
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.amountPattern
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.ButtonNames
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.ScreenNames
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.direct_debit.R
import uk.co.alviro.creditcard.direct_debit.toButtonName
import uk.co.alviro.creditcard.direct_debit.toScreenName
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState.DDType
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState.ScreenState
import directdebit.usecase.FetchDirectDebitUseCase
import directdebit.usecase.SetupDirectDebitUseCase
import directdebit.usecase.ValidateDirectDebitUseCase

internal class DirectDebitViewModel(
        private val accountDetailsUseCase: FetchDirectDebitUseCase,
        private val setUpDirectDebitUseCase: SetupDirectDebitUseCase,
        private val validateDirectDebitUseCase: ValidateDirectDebitUseCase,
        private val analytics: Analytics,
        private val logger: WebViewEventListener
) : BaseViewModel() {

    /**
     * Single source of truth for the UI; it starts with a default state so that reads through
     * currentState never see null.
     */
    private val mutableState: MutableLiveData<DirectDebitScreenState> = MutableLiveData(DirectDebitScreenState())
    val state = mutableState as LiveData<DirectDebitScreenState>

    /**
     * The non-null assertion holds because the LiveData is created with a value and every
     * assignment below writes a copy of the current state.
     */
    private val currentState: DirectDebitScreenState get() = mutableState.value!!

    /**
     * Loading starts as soon as the view model is built, so the first observed state already has
     * isRequestPending set.
     */
    init {
        fetchData()
    }


    /**
     * Builds either the invalid-bank-account dialogue, with only an OK button and no dismiss
     * option, or the generic error dialogue, with try-again and maybe-later buttons.
     * hasValidationError records which one was shown so that retrySetUp can choose its path.
     */
    private fun showFailure(invalidBankAccount: Boolean = false) {
        mutableState.value =
            currentState.copy(
                isErrorDialogueShowing = true,
                errorTitle = if (invalidBankAccount) {
                    R.string.dd_invalid_bank_account_title
                } else {
                    R.string.dd_error_title
                },
                errorBody = if (invalidBankAccount) {
                    R.string.dd_invalid_bank_account_body
                } else {
                    R.string.dd_error_body
                },
                errorConfirmButtonText = if (invalidBankAccount) {
                    R.string.ok_button_label
                } else {
                    R.string.dd_try_again_button_text
                },
                errorDismissButtonText = if (invalidBankAccount) {
                    null
                } else {
                    R.string.dd_maybe_later_button_text
                },
                hasValidationError = invalidBankAccount
            )
        if (invalidBankAccount) {
            analytics.trackScreen(ScreenNames.DD_INVALID_BANK_ACCOUNT, "journey_name" to currentState.journeyName)
        } else {
            analytics.trackScreen(ScreenNames.DD_ERROR, "journey_name" to currentState.journeyName)
        }
    }

    /**
     * State is written before tracking, and screens that have no analytics name just move without
     * an event.
     */
    private fun setScreen(screen: ScreenState) {
        mutableState.value = currentState.copy(screenState = screen)
        screen.toScreenName()?.let { screenName ->
            analytics.trackScreen(screenName, "journey_name" to currentState.journeyName)
        }
    }

    /**
     * Logs the chosen type as a button press on the selection screen, then opens that type's
     * amount screen. Any DDType outside the four handled values throws.
     */
    private fun trackTypeSelection(type: DDType) {
        type.toButtonName()?.let { buttonName ->
            analytics.trackButton(ScreenNames.DD_SELECT, buttonName, "journey_name" to currentState.journeyName)
        }
        when (type) {
            DDType.Statement -> setScreen(ScreenState.StatementState)
            DDType.Requested -> setScreen(ScreenState.RequestedState)
            DDType.Boosted -> setScreen(ScreenState.BoostedState)
            DDType.Fixed -> setScreen(ScreenState.FixedState)
            else -> throw NotImplementedError()
        }
    }

    /**
     * Maps the selected type to the amount type sent in the set-up request, falling back to
     * fixedPayment for any other type.
     */
    private fun getAmountType(type: DDType): AmountType {
        return when (type) {
            DDType.Statement -> AmountType.fullBalance
            DDType.Requested -> AmountType.paymentRequested
            DDType.Boosted -> AmountType.boostedPayment
            DDType.Fixed -> AmountType.fixedPayment
            else -> AmountType.fixedPayment
        }
    }

    private fun getAmountLabelId(type: DDType): Int {
        return when (type) {
            DDType.Statement -> R.string.dd_type_option_statement_balance_text
            DDType.Requested -> R.string.dd_type_option_payment_requested_text
            DDType.Boosted -> R.string.dd_type_option_boosted_payment_text
            DDType.Fixed -> R.string.dd_type_option_fixed_payment_text
            else -> R.string.dd_type_option_boosted_payment_text
        }
    }

    /**
     * Gate used by onAmountChanged: text that fails amountPattern is dropped without touching
     * state.
     */
    private fun isValidAmountText(text: String): Boolean {
        return text.matches(amountPattern)
    }

    /**
     * Toggles the flag instead of setting it, so each tap flips consent.
     */
    fun onConsentChecked() {
        mutableState.value = currentState.copy(isConsent = !currentState.isConsent)
    }

    /**
     * Runs only when the current fixed input is known to be valid. It pads the amount to two
     * decimals so that both the value and the displayed text agree, for example 12 becomes 12.00.
     */
    fun onDone() {
        if (state.value?.isInvalidFixedInput == false) {
            val fixedAmount = currentState.fixedAmount.setScale(2)

            mutableState.value =
                currentState.copy(
                    fixedAmount = fixedAmount,
                    fixedAmountString = fixedAmount.toString()
                )
        }
    }

    /**
     * This and the other learn-more handlers assert that the current screen has an analytics name,
     * so they must only be reachable from named screens.
     */
    fun onGuaranteeLearnMore() {
        val screen = currentState.screenState.toScreenName()!!
        analytics.trackButton(screen, ButtonNames.GUARANTEE, "journey_name" to currentState.journeyName)
        mutableState.value = currentState.copy(isGuaranteeDialogueShowing = true)
    }

    fun onRecommendedLearnMore() {
        val screen = currentState.screenState.toScreenName()!!
        analytics.trackButton(screen, ButtonNames.FIND_MORE, "journey_name" to currentState.journeyName)

        mutableState.value = currentState.copy(isRecommendedDialogueShowing = true)
    }

    fun onShowBoostedPaymentLearnMore() {
        val screen = currentState.screenState.toScreenName()!!
        analytics.trackButton(screen, ButtonNames.FIND_MORE, "journey_name" to currentState.journeyName)

        mutableState.value = currentState.copy(isBoostedPaymentDialogueShowing = true)
    }

    fun onShowContractualMinimumLearnMore() {
        val screen = currentState.screenState.toScreenName()!!
        analytics.trackButton(screen, ButtonNames.FIND_MORE, "journey_name" to currentState.journeyName)

        mutableState.value = currentState.copy(isContractualMinDialogueShowing = true)
    }

    fun onSortCodeChanged(input: String) {
        mutableState.value = currentState.copy(sortCode = input)
    }

    /**
     * The title is stored before trackTypeSelection switches screens, so the new screen renders
     * with the right label.
     */
    fun onTypeSelected(type: DDType) {
        mutableState.value = currentState.copy(ddType = type, ddTypeTitle = getAmountLabelId(type))
        trackTypeSelection(type)
    }

    /**
     * After an invalid bank account the user is sent back to the bank details screen to re-enter
     * them. After any other error the same request is submitted again with the unchanged state.
     */
    fun retrySetUp() {
        mutableState.value = currentState.copy(isErrorDialogueShowing = false)
        if (currentState.hasValidationError) {
            analytics.trackButton(
                ScreenNames.DD_INVALID_BANK_ACCOUNT,
                ButtonNames.TRY_AGAIN,
                "journey_name" to currentState.journeyName
            )
            setScreen(ScreenState.InitialStateTwo)
        } else {
            analytics.trackButton(ScreenNames.DD_ERROR, ButtonNames.TRY_AGAIN, "journey_name" to currentState.journeyName)
            setUpDirectDebit()
        }
    }

    /**
     * Used from the error dialogue raised by a failed validation; it logs the retry and validates
     * the same details again.
     */
    fun retryValidate() {
        analytics.trackButton(ScreenNames.DD_ERROR, ButtonNames.TRY_AGAIN, "journey_name" to currentState.journeyName)
        validateAccount()
    }

    /**
     * Only records analytics; goNext calls it before changing screen so the event is tagged with
     * the screen being left.
     */
    fun onContinueClicked() {
        val screen = currentState.screenState.toScreenName()!!
        analytics.trackButton(screen, ButtonNames.CONTINUE, "journey_name" to currentState.journeyName)
    }

    fun setDdOrigin(ddOrigin: String) {
        mutableState.value = currentState.copy(journeyName = ddOrigin)
    }

    /**
     * Builds the request from the current state, including the fixed amount whatever type was
     * chosen. A validation error shows the bank-account dialogue, failure and genericError show
     * the generic one, and the two success results open different completion screens.
     * isRequestPending is cleared in finally whatever the outcome.
     */
    fun setUpDirectDebit() {
        viewModelScope.launch {
            mutableState.value = currentState.copy(isRequestPending = true)
            try {
                // The sort code is sent without its separators
                val setUpDirectDebitRequest = SetUpDirectDebitRequest(
                    bankAccountNumber = currentState.accountNumber,
                    sortCode = currentState.sortCode.replace("-", ""),
                    amountType = getAmountType(currentState.ddType),
                    otherAmount = currentState.fixedAmount
                )
                when (setUpDirectDebitUseCase.execute(setUpDirectDebitRequest)) {
                    DDSetUpResponseData.failure,
                    DDSetUpResponseData.genericError -> {
                        showFailure()
                    }
                    DDSetUpResponseData.validationError -> {
                        showFailure(true)
                    }
                    // The success screens set screenState directly instead of calling setScreen,
                    // so each tracks its own success or warning name.
                    DDSetUpResponseData.successWithinPaymentCycle -> {
                        mutableState.value = currentState.copy(screenState = ScreenState.InitialStateSix)
                        analytics.trackScreen(ScreenNames.DD_SUCCESS, "journey_name" to currentState.journeyName)

                    }
                    DDSetUpResponseData.successOutwithPaymentCycle -> {
                        mutableState.value = currentState.copy(screenState = ScreenState.InitialStateSeven)
                        analytics.trackScreen(ScreenNames.DD_WARNING, "journey_name" to currentState.journeyName)

                    }
                }
            } catch (ex: Exception) {
                logger.logError(ex)
                showFailure()
            } finally {
                mutableState.value = currentState.copy(isRequestPending = false)
            }
        }
    }

    /**
     * A true result advances the flow through goNext, and false shows the validation failure
     * dialogue. Exceptions of type NewDayException skip logging, but every exception still shows
     * the generic error dialogue.
     */
    fun validateAccount() {
        mutableState.value = currentState.copy(isRequestPending = true, isErrorDialogueShowing = false)
        viewModelScope.launch {
            try {
                val result = validateDirectDebitUseCase.execute(
                    ValidateDirectDebitData(
                        bankAccountNumber = currentState.accountNumber,
                        sortCode = currentState.sortCode
                    )
                )
                if (result) {
                    goNext()
                } else {
                    mutableState.value = currentState.copy(isValidationFailureShowing = true)
                }
            } catch (ex: Exception) {
                if (ex !is NewDayException) {
                    logger.logError(ex)
                }
                showFailure()
            } finally {
                // Clearing uses postValue here, unlike the other loaders, so the reset is
                // delivered on the main thread at a later point.
                mutableState.postValue(currentState.copy(isRequestPending = false))
            }
        }
    }

    /**
     * Closes every dialogue at once, whichever one is open; other state such as hasValidationError
     * is kept.
     */
    fun dismissDialogues() {
        mutableState.value =
            currentState.copy(
                isRecommendedDialogueShowing = false,
                isContractualMinDialogueShowing = false,
                isBoostedPaymentDialogueShowing = false,
                isGuaranteeDialogueShowing = false,
                isValidationFailureShowing = false,
                isErrorDialogueShowing = false
            )
    }

    /**
     * Every text that passes the pattern is stored, even if it is out of range, so the field keeps
     * what the user typed. For example, 0.50 gives isInvalidFixedInput true with the below-minimum
     * message. 250 is valid and shows the normal footer. Empty text, if the pattern allows it,
     * stores zero, is marked invalid and shows the normal footer, because it has no numeric value.
     */
    fun onAmountChanged(input: String) {
        if (!isValidAmountText(input)) return

        val validInput = input.isNotEmpty() &&
                input.toBigDecimalOrNull()?.let { it >= MIN_AMOUNT } == true &&
                input.toBigDecimalOrNull()?.let { it <= MAX_AMOUNT } == true

        // The first branch that matches wins, so the minimum check is tried before the maximum
        // check.
        val errorMessageId = when {
            input.toBigDecimalOrNull()?.let { it <= MIN_AMOUNT } == true -> R.string.below_min_amount_footer_label_text
            input.toBigDecimalOrNull()?.let { it >= MAX_AMOUNT } == true -> R.string.above_limit_amount_footer_label_text
            else -> R.string.fixed_amount_footer_label_text
        }
        mutableState.value =
            currentState.copy(
                fixedAmountString = input,
                fixedAmount = if (input.isNotEmpty()) BigDecimal(input) else BigDecimal(0.0.toString()),
                isInvalidFixedInput = !validInput,
                errorAmountText = errorMessageId
            )
    }

    /**
     * Starts pending before launching so the UI shows loading at once. A non-positive boost amount
     * is shown as a fixed zero string rather than formatted. On failure hasInitialisationFailed is
     * set before showFailure, so the dialogue is shown over a state that records that loading
     * failed.
     */
    fun fetchData() {
        mutableState.value = currentState.copy(isRequestPending = true)
        viewModelScope.launch {
            try {
                val data = accountDetailsUseCase.execute(Unit)
                val boostedAmount = if (data.boostAmount > BigDecimal.valueOf(0)) {
                    data.boostAmount.toDouble().formatAmount()
                } else {
                    "£0.00"
                }
                mutableState.value =
                    currentState.copy(
                        isOwnBrand = data.isOwnBrand,
                        customerName = data.fullName,
                        boostedAmount = boostedAmount
                    )
            } catch (ex: Exception) {
                logger.logError(ex)
                mutableState.value = currentState.copy(hasInitialisationFailed = true)
                showFailure()
            } finally {
                mutableState.value = currentState.copy(isRequestPending = false)
            }
        }
    }

    /**
     * Reverses goNext. Leaving any amount screen drops consent, and the fixed screen also clears
     * the typed amount. From bank details, the account fields are cleared and trackTypeSelection
     * reopens the amount screen for the stored type, logging the type button again. Completion
     * screens lead to InitialStateFour, and any other screen leads to InitialStateThree.
     */
    fun goBack() {
        when (currentState.screenState) {
            ScreenState.BoostedState -> {
                mutableState.value = currentState.copy(isConsent = false)
                setScreen(ScreenState.InitialStateFive)
            }
            ScreenState.RequestedState -> {
                mutableState.value = currentState.copy(isConsent = false)
                setScreen(ScreenState.InitialStateFive)
            }
            ScreenState.StatementState -> {
                mutableState.value = currentState.copy(isConsent = false)
                setScreen(ScreenState.InitialStateFive)
            }
            ScreenState.FixedState -> {
                mutableState.value = currentState.copy(fixedAmount = BigDecimal(0.0.toString()), fixedAmountString = "", isConsent = false)
                setScreen(ScreenState.InitialStateFive)
            }
            ScreenState.InitialStateTwo -> {
                mutableState.value = currentState.copy(sortCode = "", accountNumber = "")

                trackTypeSelection(state.value!!.ddType)
            }
            ScreenState.InitialStateOne -> setScreen(ScreenState.InitialStateTwo)
            ScreenState.InitialStateSix,
            ScreenState.InitialStateSeven -> {
                setScreen(ScreenState.InitialStateFour)
            }
            else -> setScreen(ScreenState.InitialStateThree)
        }
    }

    /**
     * Forward order is amount screen, then bank details (InitialStateTwo), then InitialStateOne.
     * Calling this from any other screen throws after the continue event has been tracked.
     */
    fun goNext() {
        onContinueClicked()
        when (currentState.screenState) {
            ScreenState.InitialStateTwo -> setScreen(ScreenState.InitialStateOne)
            ScreenState.BoostedState -> setScreen(ScreenState.InitialStateTwo)
            ScreenState.RequestedState -> setScreen(ScreenState.InitialStateTwo)
            ScreenState.StatementState -> setScreen(ScreenState.InitialStateTwo)
            ScreenState.FixedState -> setScreen(ScreenState.InitialStateTwo)
            else -> throw NotImplementedError()
        }
    }

    /**
     * Logs the confirm press for the selected type, then submits through setUpDirectDebit.
     */
    fun initialSetUp() {
        currentState.ddType.toButtonName()?.let { buttonEvent ->
            analytics.trackButton(ScreenNames.DD_CONFIRM, buttonEvent, "journey_name" to currentState.journeyName)
        }
        setUpDirectDebit()
    }

    fun onAccountNumberChanged(input: String) {
        mutableState.value = currentState.copy(accountNumber = input)
    }

    /**
     * Built from strings so the bounds are exact decimals, 1.00 and 999999.99, with no binary
     * floating-point error.
     */
    companion object {
        private val MIN_AMOUNT = BigDecimal(1.0.toString())
        private val MAX_AMOUNT = BigDecimal(999999.99.toString())
    }

}
