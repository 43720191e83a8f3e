/*
 * Runs the card payment journey as a state machine over one PaymentsScreenState held in LiveData.
 * initialise loads the account, the payment amounts and the saved cards; goNext and goBack then
 * move between screens, and the other handlers edit fields. Every change goes through update,
 * which copies the latest state, so each update sees the ones before it. navigateTo keeps a back
 * stack that popScreen unwinds, and the result and error screens clear it. createPayment submits
 * the payment; when 3DS is needed, the answer arrives later through onSdkResult, which reuses the
 * stored session id and idempotency key.
 */
package uk.co.alviro.creditcard.payments

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.model.AccountFullDetailsModel
import app.model.PaymentsAmount
import app.model.PaymentsDataModel
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import cardvalidation.cardSchemeOf
import cardvalidation.detectCardScheme
import cardvalidation.isAllDigits
import cardvalidation.isValidCardNumber
import cardvalidation.isValidCvv
import cardvalidation.isValidExpiry
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.ResultType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import resources.ResourcesHelper
import kotlinx.coroutines.launch
import uk.co.alviro.android.dataclasses.AccountStatus
import uk.co.alviro.android.dataclasses.Amount
import uk.co.alviro.android.dataclasses.AuthStatus
import uk.co.alviro.android.dataclasses.DeleteSavedCardRequestData
import uk.co.alviro.android.dataclasses.MakeCardDefaultRequestData
import uk.co.alviro.android.dataclasses.PayingCardDetails
import uk.co.alviro.android.dataclasses.PaymentResponseData
import uk.co.alviro.android.dataclasses.PostPaymentRequestData
import uk.co.alviro.android.dataclasses.SavedCard
import uk.co.alviro.android.dataclasses.SourceType
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.MakePaymentException
import uk.co.alviro.creditcard.core.model.data.PaymentsType
import uk.co.alviro.creditcard.core.repo.PaymentRepository
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState.AmountOption
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState.ErrorState
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState.ScreenState
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase

/**
 * Drives the card payment journey: amount, card, confirmation, 3DS and the result. Every screen
 * reads one [PaymentsScreenState]; each action below makes a copy of it.
 */
@HiltViewModel
class PaymentsViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository,
    private val accountFetchUseCase: AccountFetchUseCase,
    private val remoteConfig: RemoteConfig,
    private val permissionsProvider: PermissionsProvider,
    private val analytics: Analytics,
    private val resourcesHelper: ResourcesHelper
) : BaseViewModel() {

    /**
     * Starts with a default state, so observers get a value before initialise has loaded anything.
     */
    private val mutableScreenState = MutableLiveData(PaymentsScreenState())
    val screenState: LiveData<PaymentsScreenState> = mutableScreenState

    /**
     * Falls back to a fresh default if the LiveData holds null, so handlers never need a null
     * check.
     */
    private val state: PaymentsScreenState
        get() = mutableScreenState.value ?: PaymentsScreenState()

    /** Screens visited on the way to the current one, for back navigation. */
    private val backStack = ArrayDeque<ScreenState>()

    /**
     * Set when the account details load in initialise and sent as cardAccountId; it stays empty if
     * loading failed.
     */
    private var accountNumber = ""
    /**
     * A new UUID for each createPayment call. It is kept so the createPaymentIntent call after 3DS
     * sends the same key as the submitted payment.
     */
    private var idempotencyKey = ""
    /**
     * Counts the authentication errors reported by recordAuthenticationError for the current
     * payment; createPayment resets it and handleAuthenticationError reads it.
     */
    private var authenticationErrors = 0
    /**
     * Remembers the arguments of the last initialise call so onRetryInitialisation can repeat it
     * exactly; it is null until initialise runs.
     */
    private var lastInitialisation: (() -> Unit)? = null

    /**
     * Reads the latest state, applies change and publishes the copy. LiveData.setValue must run on
     * the main thread; the coroutines here use viewModelScope, whose default dispatcher is the
     * main one.
     */
    private fun update(change: PaymentsScreenState.() -> PaymentsScreenState) {
        mutableScreenState.value = state.change()
    }

    private fun navigateTo(screen: ScreenState) {
        // Navigating to the screen already shown pushes nothing, so repeated calls cannot put
        // duplicates on the stack.
        if (state.screenState != screen) backStack.addLast(state.screenState)
        update { copy(screenState = screen) }
    }

    fun initialise(
        fromCollectionWebview: Boolean,
        setType: String?,
        setAmount: Double?,
        setDescription: String?,
        asFasterPaymentStatus: Boolean
    ) {
        // Captured before any work, so a failed load can be retried with the same arguments.
        lastInitialisation = { initialise(fromCollectionWebview, setType, setAmount, setDescription, asFasterPaymentStatus) }
        // A fresh journey starts with no history, so back from the first screen exits.
        backStack.clear()
        update {
            copy(
                screenState = ScreenState.INITIALISATION,
                hasInitialisationFailed = false,
                brandName = remoteConfig.getBrandName(),
                fasterPaymentsAvailable = asFasterPaymentStatus,
                payOnlineButtonVisible = asFasterPaymentStatus,
                isSavedCardForFutureEnabled = permissionsProvider.isSavedCardsEnabled()
            )
        }
        // The three loads run one after another, and state is applied only after all of them
        // succeed, so a failure part way leaves no partial data.
        viewModelScope.launch {
            try {
                val details = accountFetchUseCase.execute(false)
                // Any failure, including a reply that is not a PaymentsDataModel and so fails the
                // cast, lands in the catch and sets hasInitialisationFailed.
                val amounts = paymentRepository.fetchPaymentMethods() as PaymentsDataModel
                val cards = loadSavedCards()
                accountNumber = details.getAccountNumber()
                applyAccount(details, amounts, fromCollectionWebview)
                applySavedCards(cards)
                when {
                    // An account in collections that was not opened from the collection webview
                    // goes to the collections screen first; this check wins over any preset
                    // amount.
                    details.isInCollections() && !fromCollectionWebview ->
                        update { copy(screenState = ScreenState.COLLECTIONS_USER_PAYMENT) }
                    // A preset type and amount skip amount selection. The screen is first set to
                    // SELECT_AMOUNT_SCREEN so goToPaymentMethod pushes it, and back from the card
                    // or confirmation screen then returns to amount selection. A preset with no
                    // description gets an empty label.
                    setType != null && setAmount != null -> {
                        update {
                            copy(
                                isAmountPrepopulated = true,
                                optionSelected = AmountOption.CUSTOM(setType, setDescription.orEmpty()),
                                optionSelectedStr = setDescription.orEmpty(),
                                paymentAmount = setAmount,
                                paymentAmountStr = formatAmount(setAmount),
                                screenState = ScreenState.SELECT_AMOUNT_SCREEN
                            )
                        }
                        goToPaymentMethod()
                    }
                    else -> update { copy(screenState = ScreenState.SELECT_AMOUNT_SCREEN) }
                }
            } catch (e: Exception) {
                // The screen stays on INITIALISATION; the flag lets the UI offer
                // onRetryInitialisation or onCancelInitialisation.
                update { copy(hasInitialisationFailed = true) }
            }
        }
    }

    private fun applyAccount(details: AccountFullDetailsModel, data: PaymentsDataModel, fromCollectionWebview: Boolean) {
        // Only PaymentsAmount entries are kept, keyed by type; when two entries share a type, the
        // later one wins.
        val amounts = data.amounts.filterIsInstance<PaymentsAmount>().associate { it.type to it.amount }
        val current = amounts[PaymentsType.CURRENT_BALANCE]
        val statement = amounts[PaymentsType.STATEMENT]
        val boosted = amounts[PaymentsType.BOOSTED]
        val requested = amounts[PaymentsType.REQUESTED]
        // A missing contractual minimum counts as zero, so no other amount is below it.
        val contractual = amounts[PaymentsType.CONTRACTUAL] ?: 0.0
        // A missing current balance counts as zero. The balance is then hidden and its error
        // message shown, and every option that must not exceed the balance is disabled, including
        // other amount.
        val balance = current ?: 0.0
        // A promo plan or BNPL switches the statement option to its promo text, and PD36 switches
        // the payment-requested option to its own text.
        val isInPD36 = details.getPd36Data().on
        // Each option is shown when its amount is present but enabled only when it is above zero
        // and no more than the balance. For example, with a balance of 100 and a statement of 120,
        // the statement option is shown but disabled. minimumPayment takes the requested amount,
        // which the other-amount warning compares against.
        update {
            copy(
                dueDate = formatDueDate(data.nextPaymentDueDate),
                isInPD36 = isInPD36,
                hasPromoPlan = details.hasPromoPlan(),
                hasBnpl = details.hasBnpl(),
                isUserInCollections = fromCollectionWebview || details.isInCollections(),
                currentBalance = balance,
                currentBalanceStr = formatAmount(balance),
                isCurrentBalanceShown = current != null && balance > 0,
                showCurrentBalanceErrorMessage = current == null,
                currentBalanceBody = R.string.pay_current_balance_body,
                statementBalance = statement ?: 0.0,
                statementBalanceStr = formatAmount(statement ?: 0.0),
                statementBalanceShown = statement != null,
                statementBalanceEnabled = statement != null && statement > 0 && statement <= balance,
                statementBalanceBody = if (details.hasPromoPlan() || details.hasBnpl()) {
                    R.string.pay_statement_balance_promo_body
                } else {
                    R.string.pay_statement_balance_body
                },
                boostedPayment = boosted ?: 0.0,
                boostedPaymentStr = formatAmount(boosted ?: 0.0),
                isBoostedPaymentShown = boosted != null && boosted > 0,
                isBoostedPaymentEnabled = boosted != null && boosted > 0 && boosted <= balance,
                delta = formatAmount(amounts[PaymentsType.DELTA] ?: 0.0),
                paymentRequested = requested ?: 0.0,
                paymentRequestedStr = formatAmount(requested ?: 0.0),
                isPaymentRequestedShown = requested != null,
                isPaymentRequestedEnabled = requested != null && requested > 0 && requested <= balance,
                paymentRequestedBody = if (isInPD36) R.string.pay_payment_requested_pd36_body else R.string.pay_payment_requested_body,
                isOtherAmountButtonEnabled = balance > 0,
                minimumPayment = requested ?: 0.0,
                minimumAmount = formatAmount(requested ?: 0.0),
                contractualMinimum = contractual,
                formattedContractualMinimum = formatAmount(contractual)
            )
        }
    }

    /**
     * With saved cards turned off, the repository is not asked; a null reply counts as no cards.
     */
    private suspend fun loadSavedCards(): List<SavedCard> =
        if (permissionsProvider.isSavedCardsEnabled()) {
            @Suppress("UNCHECKED_CAST")
            (paymentRepository.fetchSavedCards() as List<SavedCard>?).orEmpty()
        } else {
            emptyList()
        }

    private fun applySavedCards(cards: List<SavedCard>) {
        // The order comes from SavedCardDefaultComparator. The default is the first card flagged
        // default that has not expired, so an expired default leaves defaultCard null.
        val sorted = cards.sortedWith(SavedCardDefaultComparator())
        val default = sorted.firstOrNull { it.default && !it.hasCardExpired() }
        // The selected card is looked up again by token in the new list. It picks up the reloaded
        // card's fields, and becomes null if that card is gone, for example after a delete.
        update {
            copy(
                savedCards = sorted,
                hasValidSavedCards = sorted.any { !it.hasCardExpired() },
                defaultCard = default,
                currentlySelectedCard = currentlySelectedCard?.let { selected -> sorted.firstOrNull { it.token == selected.token } }
            )
        }
    }

    // ---------------------------------------------------------------- navigation

    fun goNext() {
        // Acts on the current screen; screens not listed ignore it.
        when (state.screenState) {
            ScreenState.SELECT_AMOUNT_SCREEN -> {
                // Other amount needs its own entry screen; every other option takes its amount at
                // once and goes on to the card choice.
                if (state.optionSelected == AmountOption.Other) {
                    navigateTo(ScreenState.OTHER_AMOUNT_SCREEN)
                } else {
                    setPaymentAmountFromOption()
                    goToPaymentMethod()
                }
            }
            ScreenState.OTHER_AMOUNT_SCREEN -> {
                // Continue is refused until the entered amount is at least the minimum payment and
                // no more than the current balance.
                if (!state.isContinueEnabled) return
                // The first press with an amount below minimumPayment only raises the warning. A
                // second press while it shows, or onWarningDialogOK, carries on with that amount.
                // For example, with minimumPayment 25, entering 10 gives the warning first and
                // then pays 10.
                if (state.otherAmount < state.minimumPayment && !state.showMinWarningDialog) {
                    update {
                        copy(
                            showMinWarningDialog = true,
                            minWarningDialogTextRes = if (isBelowContractualMinimum) {
                                R.string.pay_warning_below_contractual_minimum
                            } else {
                                R.string.pay_warning_below_payment_requested
                            }
                        )
                    }
                } else {
                    update { copy(showMinWarningDialog = false) }
                    setPaymentAmountFromOption()
                    goToPaymentMethod()
                }
            }
            ScreenState.CARD_DETAILS -> {
                // Needs a valid number, expiry and CVV, as refreshCardDetailsChecks decided.
                if (!state.isCardDetailsContinueButtonEnabled) return
                // A typed card drops any chosen saved card, so createPayment sends the typed
                // details; the last four digits feed the confirmation and success screens.
                update {
                    copy(
                        currentlySelectedCard = null,
                        cardScheme = detectCardScheme(cardNo),
                        cardLastFourDigits = cardNo.takeLast(4),
                        isCvvCheckVisible = true
                    )
                }
                navigateTo(ScreenState.CONFIRM_PAYMENT)
            }
            // Continue on the confirmation screen submits the payment.
            ScreenState.CONFIRM_PAYMENT -> createPayment()
            ScreenState.SUCCESS_SCREEN -> update { copy(screenState = ScreenState.EXIT_TO_AS) }
            ScreenState.ERROR_SCREEN -> update {
                // After an error, collections users return to the collections screen and others
                // leave the journey.
                copy(screenState = if (isUserInCollections) ScreenState.COLLECTIONS_USER_PAYMENT else ScreenState.EXIT_TO_AS)
            }
            else -> Unit
        }
    }

    fun goBack() {
        when (state.screenState) {
            // Back from a result screen always leaves the journey rather than returning into a
            // finished payment.
            ScreenState.SUCCESS_SCREEN, ScreenState.ERROR_SCREEN -> update { copy(screenState = ScreenState.EXIT_TO_AS) }
            // Back is ignored while a payment is submitting, so the confirmation cannot be left
            // mid-request.
            ScreenState.CONFIRM_PAYMENT -> if (!state.isPaymentResultLoading) popScreen()
            ScreenState.PAYMENT_CARDS_SCREEN -> goBackActionsForPaymentsScreen()
            else -> popScreen()
        }
    }

    private fun popScreen() {
        // With no history left, the journey ends with EXIT; a warning dialog left open is closed
        // as well.
        val previous = backStack.removeLastOrNull()
        update { copy(screenState = previous ?: ScreenState.EXIT, showMinWarningDialog = false) }
    }

    private fun setPaymentAmountFromOption() {
        val s = state
        // Each option maps to a stored amount: Minimum takes currentBalance, Full takes
        // paymentRequested and Other takes the typed amount. Any other option, such as a preset
        // custom one, keeps paymentAmount as it was set.
        val amount = when (s.optionSelected) {
            AmountOption.Minimum -> s.currentBalance
            AmountOption.Statement -> s.statementBalance
            AmountOption.Fixed -> s.boostedPayment
            AmountOption.Full -> s.paymentRequested
            AmountOption.Other -> s.otherAmount
            else -> s.paymentAmount
        }
        // The label comes from resources; every option not listed, including a custom one, is
        // labelled as other amount.
        val label = when (s.optionSelected) {
            AmountOption.Minimum -> R.string.pay_option_current_balance
            AmountOption.Statement -> R.string.pay_option_statement_balance
            AmountOption.Fixed -> R.string.pay_option_boosted_payment
            AmountOption.Full -> R.string.pay_option_payment_requested
            else -> R.string.pay_option_other_amount
        }
        update { copy(paymentAmount = amount, paymentAmountStr = formatAmount(amount), optionSelectedStr = resourcesHelper.getString(label)) }
    }

    /** Opens the confirmation with the default saved card, or the new card form when none is usable. */
    private fun goToPaymentMethod() {
        // A card picked earlier is preferred over the default. An expired card is never used here
        // and sends the user to the card form.
        val card = state.currentlySelectedCard ?: state.defaultCard
        if (card != null && !card.hasCardExpired()) {
            selectSavedCard(card)
            navigateTo(ScreenState.CONFIRM_PAYMENT)
        } else {
            navigateTo(ScreenState.CARD_DETAILS)
        }
    }

    private fun selectSavedCard(card: SavedCard) {
        update {
            // Choosing a saved card clears any typed CVV and its tick, so the CVV must be entered
            // again before createPayment will go ahead.
            copy(
                currentlySelectedCard = card,
                cardScheme = cardSchemeOf(card),
                cardLastFourDigits = card.lastFourDigits,
                expiryDate = card.expiryDate,
                cvv = "",
                isCvvCheckVisible = false,
                isCvvInvalid = false
            )
        }
    }

    // ---------------------------------------------------------------- amount selection

    fun optionForSelectAmount(option: AmountOption) {
        // Only records the choice; the amount is set when goNext moves on.
        update { copy(optionSelected = option) }
    }

    fun onShowBoostedPaymentLearnMore() {
        update { copy(isBoostedPaymentLearnMoreDialogShowing = true) }
    }

    fun onShowContractualMinimumLearnMore() {
        update { copy(isContractualMinimumLearnMoreDialogShowing = true) }
    }

    fun onLearnMoreDialogDismiss() {
        update { copy(isBoostedPaymentLearnMoreDialogShowing = false, isContractualMinimumLearnMoreDialogShowing = false) }
    }

    /**
     * Keeps digits and one decimal point with at most two decimals. Below £1 is too little and
     * above the current balance too much; below the contractual minimum is allowed after a
     * warning.
     */
    fun onOtherAmountChanged(amount: String) {
        val text = amount.filter { it.isDigit() || it == '.' }
        val parts = text.split('.')
        // Input with a second point or a third decimal is dropped whole: the state is not updated,
        // so the field keeps its last good text. For example, typing 12.345 leaves 12.34 in place.
        if (parts.size > 2 || (parts.size == 2 && parts[1].length > 2)) return
        // Text with no digits, such as a lone point, parses as zero.
        val value = text.toDoubleOrNull() ?: 0.0
        update {
            copy(
                otherAmountStr = text,
                otherAmount = value,
                isLessThanMinimum = text.isNotEmpty() && value < MINIMUM_PAYMENT,
                isBelowContractualMinimum = value >= MINIMUM_PAYMENT && value < contractualMinimum,
                isContinueEnabled = value >= MINIMUM_PAYMENT && value <= currentBalance
            )
        }
    }

    fun onDialogDismissed() {
        update { copy(showMinWarningDialog = false) }
    }

    /**
     * Accepting the below-minimum warning pays the typed amount, as goNext would on a second
     * press.
     */
    fun onWarningDialogOK() {
        update { copy(showMinWarningDialog = false) }
        setPaymentAmountFromOption()
        goToPaymentMethod()
    }

    fun onSelectDifferentAmount() {
        // With the history cleared, back from the amount screen now ends the journey; the preset
        // flag is dropped too.
        backStack.clear()
        update { copy(screenState = ScreenState.SELECT_AMOUNT_SCREEN, isAmountPrepopulated = false) }
    }

    fun onPaymentMethodClicked() {
        // With no saved cards and none chosen there is no list to show, so the card form opens.
        if (state.savedCards.isEmpty() && state.currentlySelectedCard == null) {
            navigateTo(ScreenState.CARD_DETAILS)
            return
        }
        // Any placeholder for a typed card is removed first, so repeated visits do not add it
        // twice; a new placeholder is appended when a typed card is in use. Its expiry is stored
        // as MMyyyy, so 0827 becomes 082027, and its token is empty.
        val cards = state.savedCards.filter { it.isNewCardNotSavedYet != true }
        val withNewCard = if (state.currentlySelectedCard == null && state.cardNo.isNotEmpty()) {
            cards + SavedCard("", state.cardNo.takeLast(4), false, schemeName(state.cardScheme), "${state.expiryDate.take(2)}20${state.expiryDate.takeLast(2)}", true)
        } else {
            cards
        }
        update { copy(savedCards = withNewCard) }
        navigateTo(ScreenState.PAYMENT_CARDS_SCREEN)
    }

    // ---------------------------------------------------------------- new card

    fun onCreditCardChanged(text: String) {
        // Non-digits are dropped and at most 16 digits are kept. The invalid flag is raised only
        // at 16 digits, so a number still being typed shows no error.
        val cardNo = text.filter { it.isDigit() }.take(16)
        val valid = isValidCardNumber(cardNo)
        update { copy(cardNo = cardNo, isCardNoCheckVisible = valid, isCardNoInvalid = cardNo.length == 16 && !valid, cardScheme = detectCardScheme(cardNo)) }
        refreshCardDetailsChecks()
    }

    fun onExpiryDateChanged(text: String) {
        // Same rules with four digits, typed as MMYY.
        val expiry = text.filter { it.isDigit() }.take(4)
        val valid = isValidExpiry(expiry)
        update { copy(expiryDate = expiry, expiryCheckVisible = valid, expiryInvalid = expiry.length == 4 && !valid) }
        refreshCardDetailsChecks()
    }

    fun onCVVChanged(text: String) {
        // The CVV is cut to three characters but not filtered; it is flagged invalid only when
        // three characters are in and one is not a digit.
        val cvv = text.take(3)
        val valid = isValidCvv(cvv)
        update { copy(cvv = cvv, isCvvCheckVisible = valid, isCvvInvalid = cvv.length == 3 && !cvv.isAllDigits()) }
        refreshCardDetailsChecks()
    }

    private fun refreshCardDetailsChecks() {
        update {
            // Runs after each field update and reads the newly stored flags. Two or more invalid
            // fields switch to the combined error, and continue needs all three ticks, not just
            // the absence of errors.
            val errors = listOf(isCardNoInvalid, expiryInvalid, isCvvInvalid).count { it }
            copy(
                hasCardDetailsMultipleErrors = errors > 1,
                isCardDetailsContinueButtonEnabled = isCardNoCheckVisible && expiryCheckVisible && isCvvCheckVisible
            )
        }
    }

    fun onSaveCardTapped() {
        val s = state
        when {
            // When saving cards is turned off, tapping only explains why.
            !s.isSavedCardForFutureEnabled -> update { copy(isShowingSaveCardUnavailableDialog = true) }
            // The limit applies only when switching saving on: with three real saved cards
            // already, the limit dialog opens instead. Placeholders for typed cards are not
            // counted, and switching saving off is always allowed.
            !s.isCardSaveRequested && s.savedCards.count { it.isNewCardNotSavedYet != true } >= MAX_SAVED_CARDS ->
                update { copy(isShowingSavedCardsReachedLimitDialog = true) }
            else -> update {
                // Inside copy, the flags hold their old values. Switching saving off also clears
                // the default request; switching it on leaves that request as it was.
                copy(isCardSaveRequested = !isCardSaveRequested, isDefaultCardUpdateRequested = isDefaultCardUpdateRequested && !isCardSaveRequested)
            }
        }
    }

    fun onSaveCardUnavailableDialogDismissed() {
        update { copy(isShowingSaveCardUnavailableDialog = false) }
    }

    /** Making the new card the default also asks for it to be saved. */
    fun onMakeNewCardDefault() {
        // State is read again after onSaveCardTapped; if a dialog blocked saving, the default is
        // not toggled.
        if (!state.isCardSaveRequested) {
            onSaveCardTapped()
            if (!state.isCardSaveRequested) return
        }
        update { copy(isDefaultCardUpdateRequested = !isDefaultCardUpdateRequested) }
    }

    fun onManageSavedCardsSelected() {
        // Opened from the limit dialog, the saved cards screen starts in edit mode.
        update { copy(isShowingSavedCardsReachedLimitDialog = false, isEditingSavedCards = true) }
        navigateTo(ScreenState.PAYMENT_CARDS_SCREEN)
    }

    fun onSaveCardReachedLimitDialogDismissed() {
        update { copy(isShowingSavedCardsReachedLimitDialog = false) }
    }

    // ---------------------------------------------------------------- saved cards

    fun onCardsEditClicked() {
        // Entering or leaving edit mode also drops the back warning, so the next back asks again.
        update { copy(isEditingSavedCards = !isEditingSavedCards, isShowingBackButtonWarningMessage = false) }
    }

    /**
     * Back from the saved cards: while editing it first asks whether to keep the changes; after
     * the selected card was deleted it offers to go back without one.
     */
    fun goBackActionsForPaymentsScreen() {
        val s = state
        when {
            // The first back while editing raises the warning; a second back while it shows
            // leaves.
            s.isEditingSavedCards && !s.isShowingBackButtonWarningMessage ->
                update { copy(isShowingBackButtonWarningMessage = true) }
            // After the selected card was deleted and no card is chosen, back first offers the
            // go-back options; a second back leaves.
            s.hasDeletedSavedCard && s.currentlySelectedCard == null && !s.isShowingGoBackOptionsDialog &&
                !s.isShowingBackButtonWarningMessage -> update { copy(isShowingGoBackOptionsDialog = true) }
            else -> leaveSavedCards()
        }
    }

    private fun leaveSavedCards() {
        // All edit state is reset before leaving, so the screen opens clean next time.
        update {
            copy(
                isEditingSavedCards = false,
                isShowingBackButtonWarningMessage = false,
                isShowingGoBackOptionsDialog = false,
                isShowingEditBottomSheet = false,
                currentlyEditedCard = null,
                hasDeletedSavedCard = false
            )
        }
        val selected = state.currentlySelectedCard
        // With neither a chosen card nor a typed number there is nothing to return to, so
        // goToPaymentMethod picks the default card or the card form; otherwise the previous screen
        // is restored.
        if (selected == null && state.cardNo.isEmpty()) {
            goToPaymentMethod()
        } else {
            popScreen()
        }
    }

    /**
     * While editing, or when the selected card is tapped again, the card's actions open. An
     * expired card is only marked, so the screen can say it cannot be used. Any other card is
     * chosen for the payment.
     */
    fun onCardSelected(card: SavedCard) {
        val s = state
        when {
            // Tapping the placeholder for a typed card drops any saved card choice and returns to
            // the previous screen.
            card.isNewCardNotSavedYet == true -> {
                update { copy(currentlySelectedCard = null) }
                popScreen()
            }
            s.isEditingSavedCards || card == s.currentlySelectedCard ->
                update { copy(currentlyEditedCard = card, isShowingEditBottomSheet = true) }
            // An expired card becomes the selection without leaving the list; goToPaymentMethod
            // will not pay with it.
            card.hasCardExpired() -> update { copy(currentlySelectedCard = card) }
            else -> {
                selectSavedCard(card)
                // A usable card goes straight to confirmation with the history reset to the amount
                // screen, so back from confirmation returns to amount selection rather than the
                // card list.
                backStack.clear()
                backStack.addLast(ScreenState.SELECT_AMOUNT_SCREEN)
                update { copy(screenState = ScreenState.CONFIRM_PAYMENT, isEditingSavedCards = false) }
            }
        }
    }

    fun onPayWithANewCard() {
        // Clears every typed field and flag, so the card form starts empty and continue stays
        // disabled until all three fields pass.
        update {
            copy(
                currentlySelectedCard = null,
                cardNo = "", expiryDate = "", cvv = "",
                isCardNoCheckVisible = false, isCardNoInvalid = false,
                expiryCheckVisible = false, expiryInvalid = false,
                isCvvCheckVisible = false, isCvvInvalid = false,
                hasCardDetailsMultipleErrors = false,
                isCardDetailsContinueButtonEnabled = false,
                isCardSaveRequested = false,
                isDefaultCardUpdateRequested = false
            )
        }
        navigateTo(ScreenState.CARD_DETAILS)
    }

    fun onDeleteEditedCard() {
        update { copy(isShowingEditBottomSheet = false, isShowingDeleteDialog = true) }
    }

    fun onDeleteDialogDismissed() {
        update { copy(isShowingDeleteDialog = false) }
    }

    fun onDeleteDialogConfirmed() {
        // While the go-back options dialog is up, confirming means leaving the saved cards; no
        // card is deleted.
        if (state.isShowingGoBackOptionsDialog) {
            leaveSavedCards()
            return
        }
        // Nothing happens unless a card was chosen for editing.
        val card = state.currentlyEditedCard ?: return
        update { copy(isShowingDeleteDialog = false, isShowingProgressOverlay = true) }
        viewModelScope.launch {
            try {
                // After the delete the list is reloaded. If the deleted card was the selected one,
                // it is cleared, and hasDeletedSavedCard is then checked by
                // goBackActionsForPaymentsScreen.
                paymentRepository.deleteSavedCard(DeleteSavedCardRequestData(card.token))
                applySavedCards(loadSavedCards())
                update {
                    copy(
                        hasDeletedSavedCard = true,
                        currentlySelectedCard = currentlySelectedCard?.takeIf { it.token != card.token },
                        currentlyEditedCard = null
                    )
                }
            } catch (e: Exception) {
                // A failed delete or reload is only logged, and the shown list is left as it was.
                analytics.logException(e, "deleteSavedCard")
            }
            // Runs after success and failure alike, so the overlay always closes.
            update { copy(isShowingProgressOverlay = false) }
        }
    }

    fun setCardAsDefault() {
        val card = state.currentlyEditedCard ?: return
        update { copy(isShowingEditBottomSheet = false, isShowingProgressOverlay = true) }
        viewModelScope.launch {
            try {
                // Same pattern as delete: the list is reloaded on success, a failure is logged,
                // and the overlay and edited card are cleared either way.
                paymentRepository.makeCardDefault(MakeCardDefaultRequestData(card.token))
                applySavedCards(loadSavedCards())
            } catch (e: Exception) {
                analytics.logException(e, "makeCardDefault")
            }
            update { copy(isShowingProgressOverlay = false, currentlyEditedCard = null) }
        }
    }

    fun onNewCardNotSaved() {
        update { copy(isShowingNewCardNotSavedDialog = true) }
    }

    fun onNewCardNotSavedDialogDismissed() {
        update { copy(isShowingNewCardNotSavedDialog = false) }
    }

    fun onUserDismissedBottomSheet() {
        update { copy(isShowingEditBottomSheet = false) }
    }

    fun onGoBackOptionsDialogDismissed() {
        update { copy(isShowingGoBackOptionsDialog = false) }
    }

    // ---------------------------------------------------------------- payment and 3DS

    private fun createPayment() {
        val s = state
        // A second continue while a payment is in flight does nothing.
        if (s.isPaymentResultLoading) return
        // With a saved card chosen, the CVV must have passed its check first.
        if (s.currentlySelectedCard != null && !s.isCvvCheckVisible) return
        // Each submission gets a new key and a zeroed authentication error count.
        idempotencyKey = UUID.randomUUID().toString()
        authenticationErrors = 0
        val card = s.currentlySelectedCard
        val payingCard = if (card != null) {
            PayingCardDetails(token = card.token, cvv = s.cvv)
        } else {
            // A new card sends the full number and splits MMYY into a month and a four-digit year,
            // so 0827 gives month 08 and year 2027; the save and default choices go with it.
            PayingCardDetails(
                payingCard = s.cardNo,
                saveCard = s.isCardSaveRequested,
                expiryYear = "20" + s.expiryDate.takeLast(2),
                expiryMonth = s.expiryDate.take(2),
                defaultCard = s.isDefaultCardUpdateRequested,
                cvv = s.cvv
            )
        }
        val request = PostPaymentRequestData(
            cardAccountId = accountNumber,
            amount = Amount(Math.round(s.paymentAmount * 100).toInt(), amountType(s.optionSelected)),
            source = SourceType.MOBILE,
            accountStatus = if (s.isUserInCollections) AccountStatus.COLLECTIONS else AccountStatus.NORMAL,
            payingCardDetails = payingCard,
            idempotencyKey = idempotencyKey
        )
        // Set before the request, so goBack and createPayment refuse while it runs.
        update { copy(isPaymentResultLoading = true) }
        viewModelScope.launch {
            try {
                val response = paymentRepository.submitPayment(request) as PaymentResponseData
                // When 3DS is needed, the session values are stored and the payment waits for
                // onSdkResult. The scheme name comes from the reply, or else from the detected
                // card in lower case, such as visa, or is empty for an unknown card.
                if (response.is3DSAuthenticationRequired()) {
                    update {
                        copy(
                            sessionId = response.sessionId,
                            pspSessionId = response.pspSessionId,
                            pspSecret = response.pspSessionSecret.orEmpty(),
                            paymentScheme = response.scheme?.name?.lowercase(Locale.ROOT) ?: schemeName(cardScheme).lowercase(Locale.ROOT),
                            is3DSAuthenticationRequired = true
                        )
                    }
                } else {
                    // Without 3DS, the result is final here.
                    update { copy(sessionId = response.sessionId) }
                    showResult(response)
                }
            } catch (e: Exception) {
                // Every failure, including a reply of the wrong type, maps to an error screen
                // through errorStateFor.
                showError(errorStateFor(e))
            }
        }
    }

    /**
     * The SDK's outcome. After a successful authentication the session is read again, which is
     * when the payment is taken.
     */
    fun onSdkResult(timedOut: Boolean = false, bundle: Bundle) {
        // 3DS is marked finished whatever the outcome, before the result type is read.
        update { copy(is3DSAuthenticationRequired = false, is3DSAuthorisationCompleted = true) }
        // The result type arrives as the name of a ResultType; a missing or other value counts as
        // not successful.
        when (bundle.getString("sdkResultType")) {
            ResultType.Successful.name -> viewModelScope.launch {
                try {
                    // The payment is completed with the stored session id and the same idempotency
                    // key as the submitted payment, and the SDK's bundle is passed on.
                    val response = paymentRepository.createPaymentIntent(state.sessionId, idempotencyKey, bundle) as PaymentResponseData
                    showResult(response)
                } catch (e: Exception) {
                    showError(errorStateFor(e))
                }
            }
            // A failed result gives the issuer decline. Anything else that is not successful gives
            // try again when timed out, and otherwise a generic decline.
            ResultType.Failed.name -> showError(ErrorState.CARD_ISSUER_DECLINE)
            else -> showError(if (timedOut) ErrorState.TRY_AGAIN else ErrorState.GENERIC_DECLINE)
        }
    }

    fun recordAuthenticationError(errorType: AuthenticationErrorType, errorCode: String) {
        // Must be called before handleAuthenticationError for the same error, since that method
        // reads the count.
        authenticationErrors++
        update { copy(analyticsErrorId = "${errorType.name}_$errorCode") }
    }

    /**
     * A connectivity error other than a time-out is retried once by the activity; when it comes
     * again, the payment ends with the try-again error.
     */
    fun handleAuthenticationError(
        errorType: AuthenticationErrorType,
        errorCode: String,
        isChallengeTimeOut: Boolean,
        retryCount: Int
    ) {
        val retryable = errorType == AuthenticationErrorType.ConnectivityError && !isChallengeTimeOut
        // For example, the first connectivity error brings the count to 1 and nothing happens
        // here, leaving the retry to the caller. On the second, with the count at 2 and retryCount
        // 1, the payment ends with try again. Time-outs and other error types never end it here.
        if (retryable && authenticationErrors > 1 && retryCount > 0) {
            update { copy(is3DSAuthenticationRequired = false) }
            showError(ErrorState.TRY_AGAIN)
        }
    }

    private fun showResult(response: PaymentResponseData) {
        // Any status other than authorised counts as a generic decline.
        if (response.status != AuthStatus.PaymentAuthorized) {
            showError(ErrorState.GENERIC_DECLINE)
            return
        }
        // A snapshot of the values copied into the success screen.
        val s = state
        // Back from the success screen must not reach the finished payment.
        backStack.clear()
        // cardNo and expiryDate are replaced by display forms, for example **** **** **** 1234 and
        // 08/27. showCardSavedResult applies only to a new card the user asked to save, and
        // isCardSaved also needs the reply to confirm the save.
        update {
            copy(
                screenState = ScreenState.SUCCESS_SCREEN,
                isPaymentResultLoading = false,
                paymentReference = response.paymentReference.orEmpty(),
                paymentDate = SimpleDateFormat("d MMM yyyy", Locale.UK).format(Date()),
                isCardSaved = s.isCardSaveRequested && response.isCardSaved(),
                showCardSavedResult = s.currentlySelectedCard == null && s.isCardSaveRequested,
                cardNo = "**** **** **** ${s.cardLastFourDigits}",
                expiryDate = expiryAsMonthYear(s.expiryDate),
                analyticsSuccessId = response.sessionId
            )
        }
    }

    /**
     * Connection failures and 3DS cancel or process declines can be tried again; unknown messages
     * and other exceptions give a generic decline.
     */
    private fun errorStateFor(e: Exception): ErrorState = when (e) {
        is Connection -> ErrorState.TRY_AGAIN
        is MakePaymentException -> when (e.msg) {
            MakePaymentException.INVALID_CARD -> ErrorState.INVALID_CARD
            MakePaymentException.DECLINED_DAILY_LIMIT, MakePaymentException.DECLINED_MONTHLY_LIMIT -> ErrorState.DAILY_OR_MONTHLY_LIMIT
            MakePaymentException.DECLINED_ADDRESS -> ErrorState.INVALID_ADDRESS
            MakePaymentException.DECLINED_PAYMENT -> ErrorState.CARD_ISSUER_DECLINE
            MakePaymentException.INVALID_SESSION -> ErrorState.INVALID_SESSION
            MakePaymentException.DECLINED_3DS_CANCELLED, MakePaymentException.DECLINED_3DS_PROCESS -> ErrorState.TRY_AGAIN
            else -> ErrorState.GENERIC_DECLINE
        }
        else -> ErrorState.GENERIC_DECLINE
    }

    /** Puts up the error screen for [error], with the icon, texts and buttons that fit it. */
    private fun showError(error: ErrorState) {
        val payOnline = state.fasterPaymentsAvailable
        // Each error gets an icon and texts; an error not listed, such as GENERIC_DECLINE, uses
        // the general decline set.
        val (icon, title, body) = when (error) {
            ErrorState.TRY_AGAIN -> Triple(DrawableIds.defaultErrorIcon, StringIds.stringIdTryAgainTitle, StringIds.stringIdTryAgainBody)
            ErrorState.INVALID_CARD -> Triple(DrawableIds.defaultErrorIcon, StringIds.stringIdInvalidCardTitle, StringIds.stringIdInvalidCardBody)
            ErrorState.DAILY_OR_MONTHLY_LIMIT -> Triple(DrawableIds.declineErrorIcon, StringIds.stringIdErrorTitle, StringIds.stringIdDailyLimitBody)
            ErrorState.INVALID_ADDRESS -> Triple(DrawableIds.declineErrorIcon, StringIds.stringIdInvalidAddressTitle, StringIds.stringIdInvalidAddressBody)
            ErrorState.CARD_ISSUER_DECLINE -> Triple(DrawableIds.declineErrorIcon, StringIds.stringIdCardIssuerDeclineTitle, StringIds.stringIdCardIssuerDeclineBody)
            ErrorState.INVALID_SESSION -> Triple(DrawableIds.defaultErrorIcon, StringIds.stringIdTryAgainTitle, StringIds.stringIdInvalidSessionBody)
            else -> Triple(DrawableIds.declineErrorIcon, StringIds.stringIdErrorTitle, StringIds.stringIdErrorBody)
        }
        // Retryable errors show try again and skip for now, and the rest show only OK. Pay online
        // follows fasterPaymentsAvailable for every error.
        val canRetry = error in setOf(ErrorState.TRY_AGAIN, ErrorState.INVALID_CARD, ErrorState.INVALID_ADDRESS,
            ErrorState.CARD_ISSUER_DECLINE, ErrorState.INVALID_SESSION)
        // History is dropped here; onTryAgain rebuilds it.
        backStack.clear()
        update {
            copy(
                screenState = ScreenState.ERROR_SCREEN,
                errorState = error,
                isPaymentResultLoading = false,
                is3DSAuthenticationRequired = false,
                errorIcon = icon,
                errorTitle = title,
                errorBody = body,
                tryAgainButtonVisible = canRetry,
                payOnlineButtonVisible = payOnline,
                skipForNowButtonVisible = canRetry,
                okButtonVisible = !canRetry,
                transferDetailsVisible = error == ErrorState.DAILY_OR_MONTHLY_LIMIT || error == ErrorState.GENERIC_DECLINE,
                analyticsErrorId = error.name
            )
        }
        // The event name holds the error in lower case, such as payment_error_try_again.
        analytics.trackEvent("payment_error_${error.name.lowercase(Locale.ROOT)}")
    }

    fun onTryAgain() {
        // The error is read before it is cleared.
        val error = state.errorState
        backStack.clear()
        // Back from the retried screen returns to amount selection.
        backStack.addLast(ScreenState.SELECT_AMOUNT_SCREEN)
        // The CVV is always cleared, and a saved card loses its tick, so its CVV must be typed
        // again.
        update { copy(errorState = ErrorState.NONE, cvv = "", isCvvCheckVisible = currentlySelectedCard == null && isCvvCheckVisible) }
        // An invalid card, or no card at all, reopens the card form. Otherwise confirmation opens,
        // where a saved card needs its CVV again and a new card keeps its tick.
        if (error == ErrorState.INVALID_CARD || state.currentlySelectedCard == null && state.cardNo.isEmpty()) {
            update { copy(screenState = ScreenState.CARD_DETAILS) }
        } else {
            update { copy(screenState = ScreenState.CONFIRM_PAYMENT, isCvvCheckVisible = currentlySelectedCard == null) }
        }
    }

    fun onPayOnline() {
        update { copy(screenState = ScreenState.EXIT_TO_PAY_ONLINE) }
    }

    fun onRetryInitialisation() {
        // Repeats the last initialise with the same arguments; does nothing if initialise never
        // ran.
        lastInitialisation?.invoke()
    }

    fun onCancelInitialisation() {
        update { copy(hasInitialisationFailed = false, screenState = ScreenState.EXIT) }
    }

    // ---------------------------------------------------------------- helpers

    private fun amountType(option: AmountOption): String = when (option) {
        // Fixed options send their PaymentsType annotation, a preset option sends its own type,
        // and other amount sends other.
        AmountOption.Minimum -> PaymentsType.CURRENT_BALANCE.annotation
        AmountOption.Statement -> PaymentsType.STATEMENT.annotation
        AmountOption.Fixed -> PaymentsType.BOOSTED.annotation
        AmountOption.Full -> PaymentsType.REQUESTED.annotation
        is AmountOption.CUSTOM -> option.customAmountType
        else -> "other"
    }

    private fun schemeName(scheme: PaymentsScreenState.CardScheme): String = when (scheme) {
        PaymentsScreenState.CardScheme.VISA -> "Visa"
        PaymentsScreenState.CardScheme.MASTERCARD -> "Mastercard"
        // An unknown scheme has no name, so the typed-card placeholder and the 3DS fallback then
        // carry an empty string.
        PaymentsScreenState.CardScheme.UNKNOWN -> ""
    }

    /**
     * UK currency format, so 12.5 gives £12.50.
     */
    private fun formatAmount(amount: Double): String = NumberFormat.getCurrencyInstance(Locale.UK).format(amount)

    /** The due date as the service gives it (yyyy-MM-dd...) is shown as on the success screen; another form as it is. */
    private fun formatDueDate(date: String): String = runCatching {
        // SimpleDateFormat.parse reads from the start of the string and ignores trailing text such
        // as a time. It throws when parsing fails, and runCatching turns that into the fallback.
        SimpleDateFormat("d MMM yyyy", Locale.UK).format(SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(date)!!)
    }.getOrDefault(date)

    companion object {
        // In pounds, the lowest other amount accepted.
        const val MINIMUM_PAYMENT = 1.0
        // The number of real saved cards at which saving another opens the limit dialog.
        const val MAX_SAVED_CARDS = 3
    }
}

/** "MMYY" as typed, or a saved card's "MMyyyy" (or "Myyyy"), becomes "MM/YY"; other forms are shown as they are. */
internal fun expiryAsMonthYear(expiry: String): String =
    if (expiry.length in 4..6 && expiry.isAllDigits()) "${expiry.dropLast(if (expiry.length == 4) 2 else 4).padStart(2, '0')}/${expiry.takeLast(2)}" else expiry
