/*
 * Drives a credit card payment calculator screen: it loads the account summary, maps it to a
 * Statement, and turns that into a ViewState carrying a preselected payment, its interest and a
 * set of one-shot action flags, published through viewStateLiveData. Which Content variant is
 * built depends on the statement's payment state. Slider progress is turned into an amount by
 * getSliderPayment. Each new amount is then passed to onSelectedPaymentChanged, which recomputes
 * interest and the payment type in a cancellable coroutine. Shared state is the cached viewState,
 * the stored summary and the editingDirectDebit flag. The summary must be set before selections
 * can be recalculated, and the slider only works once a Content state exists.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.FeatureFlags
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.webview2.WebViewEventListener
import app.model.AccountSummary
import app.servicing.webview.OneShotValue
import uk.co.alviro.creditcard.bip.usecase.CalculateInterestUseCase
import uk.co.alviro.creditcard.bip.usecase.GetAccountSummaryUseCase
import uk.co.alviro.creditcard.bip.usecase.GetInterestUseCase
import uk.co.alviro.creditcard.bip.usecase.Interest
import uk.co.alviro.creditcard.bip.usecase.InterestItem
import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.base.fromPence
import uk.co.alviro.creditcard.core.base.fromPounds
import uk.co.alviro.creditcard.core.repo.PaymentSchedule
import uk.co.alviro.creditcard.core.repo.PaymentState
import uk.co.alviro.creditcard.core.repo.Statement
import uk.co.alviro.creditcard.core.repo.isBehindOrOnPaymentPlan
import uk.co.alviro.creditcard.core.repo.isFirstCycle
import uk.co.alviro.creditcard.core.repo.isPaidOff
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants
import uk.co.alviro.creditcard.core.utils.defaultAmount
import uk.co.alviro.creditcard.core.utils.formatDecimalTwoPlaces
import uk.co.alviro.creditcard.core.utils.valueOrSubstitute
import uk.co.alviro.creditcard.ui.orion.payment.PaymentDateUtils.toUtcZonedDateTime

/**
 * getRepaymentInfoUseCase turns the account summary into a Statement. calculateInterestUseCase
 * gives the interest both for the first build and for every later selection. logger receives each
 * exception this class catches.
 */
class PaymentCalculatorViewModel(
    private val getRepaymentInfoUseCase: GetInterestUseCase,
    private val calculateInterestUseCase: CalculateInterestUseCase,
    private val getAccountSummaryUseCase: GetAccountSummaryUseCase,
    private val userPermissions: FeatureFlags,
    private val analytics: Analytics,
    private val logger: WebViewEventListener
) : BaseViewModel() {

    /**
     * The screen starts as Initial. A failed load leaves it as Error with the caught exception. A
     * successful load gives one of the Content variants, which later calls replace with modified
     * copies.
     */
    sealed class ViewState {
        /**
         * buildLoadedState picks the first value, from FIRST_CYCLE, ABOVE_FULL_STATEMENT,
         * SUGGESTED or ABOVE_MIN. determinePaymentType picks each later value. isPaymentAdjustable
         * reads whichever is current.
         */
        enum class PaymentType {
            FIRST_CYCLE,
            BELOW_PLAN_AMOUNT,
            LIMIT,
            OVERDUE,
            ARREARS,
            OVERDUE_AND_LIMIT,
            ARREARS_AND_LIMIT,
            PLAN_AMOUNT,
            BELOW_MIN,
            MIN,
            ABOVE_MIN,
            RECOMMENDED,
            SUGGESTED,
            ABOVE_SUGGESTED,
            FULL_STATEMENT,
            ABOVE_FULL_STATEMENT,
            ALL,
            UNKNOWN
        }

        /**
         * fullBalanceAmount is a constructor parameter, so WithPlan can fill it from its
         * delinquency instead of taking it as its own argument.
         */
        sealed class Content(
            open val fullBalanceAmount: Money
        ) : ViewState() {
            abstract val selectedPayment: Money
            abstract val selectedPaymentType: PaymentType

            abstract val interest: Money
            abstract val interestOver12Months: InterestItem

            abstract val paymentDue: ZonedDateTime?
            abstract val directDebitAmount: Money?

            abstract val editDirectDebit: OneShotValue
            /**
             * Each action is a OneShotValue. buildLoadedState starts them all at false, and the
             * click handlers raise one at a time to true through withActions.
             */
            abstract val makePayment: OneShotValue
            abstract val makeFasterPayment: OneShotValue
            abstract val payByCard: OneShotValue
            abstract val showFasterPaymentInfo: OneShotValue
            abstract val editPaymentPlan: OneShotValue
            abstract val paymentState: PaymentState

            /**
             * Built when paymentState.isFirstCycle() is true. getSliderPayment maps its slider
             * linearly onto the full balance instead of using stops.
             */
            data class Loading(
                override val selectedPayment: Money,
                override val selectedPaymentType: PaymentType,

                override val paymentDue: ZonedDateTime?,
                override val fullBalanceAmount: Money,
                override val directDebitAmount: Money?,
                val directDebitDate: ZonedDateTime?,

                override val interest: Money,
                override val interestOver12Months: InterestItem,

                override val editDirectDebit: OneShotValue,
                override val makePayment: OneShotValue,
                override val makeFasterPayment: OneShotValue,
                override val payByCard: OneShotValue,
                override val showFasterPaymentInfo: OneShotValue,
                override val editPaymentPlan: OneShotValue,
                override val paymentState: PaymentState
            ): Content(fullBalanceAmount)

            /**
             * The fallback variant, used when the state is neither first-cycle, paid-off nor
             * behind or on a plan. Its minimum, boost, recommended, statement and balance amounts
             * become the slider stops in getSliderPayment.
             */
            data class Ready(
                override val selectedPayment: Money,
                override val selectedPaymentType: PaymentType,

                override val paymentDue: ZonedDateTime?,
                val minimumPaymentAmount: Money,
                val boostPaymentAmount: Money,
                val recommendedExtraPaymentAmount: Money?,
                val fullStatementAmount: Money,
                override val fullBalanceAmount: Money,
                override val directDebitAmount: Money?,
                val directDebitDate: ZonedDateTime?,

                override val interest: Money,
                override val interestOver12Months: InterestItem,

                override val editDirectDebit: OneShotValue,
                override val makePayment: OneShotValue,
                override val makeFasterPayment: OneShotValue,
                override val payByCard: OneShotValue,
                override val showFasterPaymentInfo: OneShotValue,
                override val editPaymentPlan: OneShotValue,
                override val paymentState: PaymentState
            ): Content(fullBalanceAmount)

            /**
             * Payment view - statement paid
             */
            data class Failed(
                override val selectedPayment: Money,
                override val selectedPaymentType: PaymentType,

                override val paymentDue: ZonedDateTime?,
                val boostPaymentAmount: Money,
                override val fullBalanceAmount: Money,
                override val directDebitAmount: Money?,
                val directDebitDate: ZonedDateTime?,

                override val interest: Money,
                override val interestOver12Months: InterestItem,

                override val editDirectDebit: OneShotValue,
                override val makePayment: OneShotValue,
                override val makeFasterPayment: OneShotValue,
                override val payByCard: OneShotValue,
                override val showFasterPaymentInfo: OneShotValue,
                override val editPaymentPlan: OneShotValue,
                override val paymentState: PaymentState
            ): Content(fullBalanceAmount)

            /**
             * paymentDue is non-null here because a Statement.Delinquency always supplies a due
             * date. getSliderPayment chooses its stops by the delinquency subtype.
             */
            data class WithPlan(
                override val selectedPayment: Money,
                override val selectedPaymentType: PaymentType,

                override val paymentDue: ZonedDateTime,
                val delinquency: Statement.Delinquency,
                override val directDebitAmount: Money?,
                val directDebitDate: ZonedDateTime?,

                override val interest: Money,
                override val interestOver12Months: InterestItem,

                override val editDirectDebit: OneShotValue,
                override val makePayment: OneShotValue,
                override val makeFasterPayment: OneShotValue,
                override val payByCard: OneShotValue,
                override val showFasterPaymentInfo: OneShotValue,
                override val editPaymentPlan: OneShotValue,
                override val paymentState: PaymentState

            ): Content(delinquency.fullBalance)
        }

        /**
         * State before any load has finished. getSliderPayment throws while in it, and every
         * action handler ignores it.
         */
        object Initial : ViewState()

        /**
         * Holds the exception from mapping, building or fetching. Like Initial, it is not Content,
         * so the handlers and the slider treat it as not loaded.
         */
        data class Error(val error: Exception) : ViewState()
    }

    /**
     * Synchronous copy of the last state. postValue delivers later on the main thread, so every
     * read in this class uses this field rather than viewStateLiveData.value.
     */
    private var viewState: ViewState = ViewState.Initial
    /**
     * Receives every state through postValue, so a rapid pair of posts may deliver only the last
     * one to observers.
     */
    val viewStateLiveData = MutableLiveData<ViewState>()

    /**
     * Posted once per successful loadAccountSummary, from the summary's getTodaysDate().
     */
    val paymentDueLiveData = MutableLiveData<String>()
    /**
     * Posted once per successful loadAccountSummary, from the summary's getPaymentDueDate().
     */
    val directDebitAmountLiveData = MutableLiveData<String?>()
    /**
     * Set only by initSelectedPayment, from the faster-payments feature flag.
     */
    val selectedPaymentLiveData = MutableLiveData<Boolean>()

    /**
     * Coroutine for the latest selected amount. Each new selection cancels it first, so an older
     * calculation cannot overwrite a newer one.
     */
    private var interestJob: Job? = null

    /**
     * Null until setSummary or loadAccountSummary stores one. While null, onSelectedPaymentChanged
     * returns without recalculating.
     */
    private var summary: AccountSummary? = null

    /**
     * Decides which action onDirectDebitToggled raises. onContinueClicked and onEditPaymentPlan
     * set it true, and onPayClicked sets it false.
     */
    private var editingDirectDebit: Boolean = false

    /**
     * Uses LiveData.setValue, which must run on the main thread, so the view model has to be
     * created there.
     */
    init {
        initSelectedPayment()
    }

    /**
     * Boost amount for a Normal statement, or zero when there is none or it exceeds the statement.
     * For example, a boost of 50 against a full statement of 40 gives 0. A null boost also gives
     * 0.
     */
    private fun getMinPaymentAmount(repayment: Statement.Normal): Money {
        val amount = repayment.boostedPayment ?: 0.fromPence()
        return if (amount > repayment.fullStatement) 0.fromPence() else amount
    }

    /**
     * Recommended extra amount, zeroed when it equals the boost or exceeds the full statement. For
     * example, recommended 60 and boost 60 gives 0, so getSliderPayment adds no separate stop for
     * it.
     */
    private fun getMaxPaymentAmount(repayment: Statement.Normal): Money {
        val amount = repayment.recommendedExtraPayment ?: 0.fromPence()
        if (amount == repayment.boostedPayment) {
            return 0.fromPence()
        }
        return if (amount > repayment.fullStatement) 0.fromPence() else amount
    }

    /**
     * Keeps the cached field and the LiveData in step. The field updates immediately, while
     * observers see the value after the post is delivered.
     */
    private fun setViewState(value: ViewState) {
        viewState = value
        viewStateLiveData.postValue(value)
    }

    /**
     * Picks the initial payment, asks for its interest, then builds the Content. Any exception on
     * the way, including the ClassCastException described in buildLoadedState, is logged and
     * returned as ViewState.Error instead of thrown.
     */
    private fun buildViewState(repayment: Statement): ViewState {
        try {
            val defaultPayment = this.getInitialPayment(repayment)
            return buildLoadedState(
                repayment = repayment,
                defaultPayment = defaultPayment,
                interest = calculateInterestUseCase.buildInterestResult(
                    defaultPayment,
                    repayment
                )
            )
        } catch (e: Exception) {
            logger.logError(e)
            return ViewState.Error(e)
        }
    }

    private fun buildLoadedState(
        repayment: Statement,
        defaultPayment: Money,
        interest: Interest
    ): ViewState.Content {
        // A Delinquency always has a due date, a Normal statement may have none, and any other
        // Statement gets null.
        val due = when (repayment) {
            is Statement.Delinquency -> toUtcZonedDateTime(repayment.due)
            is Statement.Normal -> repayment.due?.let { toUtcZonedDateTime(it) }
            else -> null
        }

        // Only a Monthly direct debit schedule supplies an amount and a date. Any other schedule
        // leaves both null in the built state.
        val directDebitMonthly = repayment.directDebit as? PaymentSchedule.Monthly
        val directDebit = directDebitMonthly?.amount
        val directDebitDate = directDebitMonthly?.date?.let { toUtcZonedDateTime(it) }

        val interestAmount = interest.amount
        val interestOver12Months = interest.over12Months

        // Every freshly built state starts with no pending action, so a reload clears any raised
        // flag.
        val editDirectDebit = OneShotValue(false)
        val makePayment = OneShotValue(false)
        val makeFasterPayment = OneShotValue(false)
        val payByCard = OneShotValue(false)
        val showFasterPaymentInfo = OneShotValue(false)
        val editPaymentPlan = OneShotValue(false)

        val paymentState = repayment.paymentState
        val fullBalance = repayment.fullBalance

        // Only Statement.Normal gets a computed minimum. Other repayments use the default payment
        // as the boost amount.
        val minimumPaymentAmount =
            if (repayment is Statement.Normal) getMinPaymentAmount(repayment) else defaultPayment
        // Checks run first-cycle, then paid-off, then behind or on a payment plan. A state
        // matching several takes the first branch. The behind branch casts to Statement.Delinquency;
        // any other repayment there throws ClassCastException, which buildViewState turns into
        // ViewState.Error.
        return if (paymentState.isFirstCycle()) {
            ViewState.Content.Loading(
                selectedPayment = defaultPayment,
                selectedPaymentType = ViewState.PaymentType.FIRST_CYCLE,
                paymentDue = due,
                fullBalanceAmount = fullBalance,
                directDebitAmount = directDebit,
                directDebitDate = directDebitDate,
                interest = interestAmount,
                interestOver12Months = interestOver12Months,
                editDirectDebit = editDirectDebit,
                makePayment = makePayment,
                makeFasterPayment = makeFasterPayment,
                payByCard = payByCard,
                showFasterPaymentInfo = showFasterPaymentInfo,
                editPaymentPlan = editPaymentPlan,
                paymentState = paymentState
            )
        } else if (paymentState.isPaidOff()) {
            // For a paid-off state, getInitialPayment has already chosen the full balance for a
            // Normal statement, or defaultAmount otherwise.
            ViewState.Content.Failed(
                selectedPayment = defaultPayment,
                selectedPaymentType = ViewState.PaymentType.ABOVE_FULL_STATEMENT,
                paymentDue = due,
                boostPaymentAmount = minimumPaymentAmount,
                fullBalanceAmount = fullBalance,
                directDebitAmount = directDebit,
                directDebitDate = directDebitDate,
                interest = interestAmount,
                interestOver12Months = interestOver12Months,
                editDirectDebit = editDirectDebit,
                makePayment = makePayment,
                makeFasterPayment = makeFasterPayment,
                payByCard = payByCard,
                showFasterPaymentInfo = showFasterPaymentInfo,
                editPaymentPlan = editPaymentPlan,
                paymentState = paymentState
            )
        } else if (paymentState.isBehindOrOnPaymentPlan()) {
            (repayment as Statement.Delinquency).let { behind ->
                ViewState.Content.WithPlan(
                    selectedPayment = defaultPayment,
                    selectedPaymentType = ViewState.PaymentType.SUGGESTED,
                    paymentDue = toUtcZonedDateTime(behind.due),
                    delinquency = behind,
                    directDebitAmount = directDebit,
                    directDebitDate = directDebitDate,
                    interest = interestAmount,
                    interestOver12Months = interestOver12Months,
                    editDirectDebit = editDirectDebit,
                    makePayment = makePayment,
                    makeFasterPayment = makeFasterPayment,
                    payByCard = payByCard,
                    showFasterPaymentInfo = showFasterPaymentInfo,
                    editPaymentPlan = editPaymentPlan,
                    paymentState = paymentState
                )
            }
        } else {
            // A STATEMENT_PART_PAID state starts as ABOVE_MIN and every other state here starts as
            // SUGGESTED. Because of that, isPaymentAdjustable returns false for a part-paid start
            // until a new selection changes the type.
            ViewState.Content.Ready(
                selectedPayment = defaultPayment,
                selectedPaymentType = if (paymentState == PaymentState.STATEMENT_PART_PAID) ViewState.PaymentType.ABOVE_MIN else ViewState.PaymentType.SUGGESTED,
                paymentDue = due,
                minimumPaymentAmount = repayment.minimum,
                boostPaymentAmount = minimumPaymentAmount,
                recommendedExtraPaymentAmount = if (repayment is Statement.Normal) getMaxPaymentAmount(
                    repayment
                ) else null,
                fullStatementAmount = repayment.fullStatement,
                fullBalanceAmount = fullBalance,
                directDebitAmount = directDebit,
                directDebitDate = directDebitDate,
                interest = interestAmount,
                interestOver12Months = interestOver12Months,
                editDirectDebit = editDirectDebit,
                makePayment = makePayment,
                makeFasterPayment = makeFasterPayment,
                payByCard = payByCard,
                showFasterPaymentInfo = showFasterPaymentInfo,
                editPaymentPlan = editPaymentPlan,
                paymentState = paymentState
            )
        }
    }

    // Payment preselected when the calculator is first shown
    private fun getInitialPayment(repayment: Statement): Money {
        // Paid-off and part-paid states share one branch. It selects the full balance for a Normal
        // statement and defaultAmount for any other type.
        val paidOrPartPaid = repayment.paymentState.isPaidOff() ||
                repayment.paymentState == PaymentState.STATEMENT_PART_PAID
        // This tests the Statement type, whereas buildLoadedState tests
        // paymentState.isFirstCycle(), so the two checks are independent.
        return if (repayment is Statement.FirstCycle) {
            defaultAmount
        } else if (paidOrPartPaid) {
            if (repayment is Statement.Normal) repayment.fullBalance else defaultAmount
        } else if (repayment.paymentState.isBehindOrOnPaymentPlan()) {
            (repayment as Statement.Delinquency).suggestedPayment
        } else if (repayment is Statement.Normal) {
            // Starts from the boost, or from the full statement when there is no boost, then
            // raises it to the minimum and finally caps it at the full statement. Boost 10,
            // minimum 25 and statement 200 gives 25. No boost gives 200. Minimum 250 and statement
            // 200 gives 200, because the cap runs last.
            var amount = repayment.boostedPayment.valueOrSubstitute(repayment.fullStatement)
            if (amount < repayment.minimum) {
                amount = repayment.minimum
            }
            if (amount > repayment.fullStatement) {
                repayment.fullStatement
            } else {
                amount
            }
        } else {
            // Reached by a non-Normal statement that is neither first-cycle, paid or part-paid,
            // nor behind.
            repayment.fullStatement
        }
    }

    /**
     * Catches failures of the mapping step. buildViewState already turns its own failures into
     * Error, so this method itself does not throw those exceptions to loadAccountSummary.
     */
    private suspend fun fetchPaymentState(summary: AccountSummary) {
        viewState = try {
            buildViewState(getRepaymentInfoUseCase.map(summary))
        } catch (e: Exception) {
            logger.logError(e)
            ViewState.Error(e)
        }
        viewStateLiveData.postValue(viewState)
    }

    // Checks run in order; the first matching one decides the type
    private fun determinePaymentType(
        viewState: ViewState.Content,
        selectedPayment: Money
    ): ViewState.PaymentType {
        // Only onSelectedPaymentChanged calls this. An exception here, including the one when no
        // check matches, is not caught inside that coroutine.
        return if (viewState.isAboveMaximumPayment(selectedPayment)) {
            ViewState.PaymentType.BELOW_MIN
        } else if (viewState.isBelowDuePayment(selectedPayment)) {
            ViewState.PaymentType.LIMIT
        } else if (viewState.matchesPaymentClassUpper(selectedPayment,
                Statement.Delinquency.OverCreditLimitAndOverdue::class,
                false
            )
        ) {
            // The over-limit class checks run Upper with false, then Upper with true, then Lower
            // with false, then Lower with true, each for OverCreditLimitAndOverdue before
            // OverCreditLimitAndArrears. Reordering them changes which type an amount matching
            // several checks receives.
            ViewState.PaymentType.LIMIT
        } else if (viewState.matchesPaymentClassUpper(selectedPayment,
                Statement.Delinquency.OverCreditLimitAndArrears::class,
                false
            )
        ) {
            ViewState.PaymentType.LIMIT
        } else if (viewState.matchesPaymentClassUpper(selectedPayment,
                Statement.Delinquency.OverCreditLimitAndOverdue::class,
                true
            )
        ) {
            ViewState.PaymentType.OVERDUE
        } else if (viewState.matchesPaymentClassUpper(selectedPayment,
                Statement.Delinquency.OverCreditLimitAndArrears::class,
                true
            )
        ) {
            ViewState.PaymentType.ARREARS
        } else if (viewState.matchesPaymentClassLower(selectedPayment,
                Statement.Delinquency.OverCreditLimitAndOverdue::class,
                false
            )
        ) {
            ViewState.PaymentType.OVERDUE
        } else if (viewState.matchesPaymentClassLower(selectedPayment,
                Statement.Delinquency.OverCreditLimitAndArrears::class,
                false
            )
        ) {
            ViewState.PaymentType.ARREARS
        } else if (viewState.matchesPaymentClassLower(selectedPayment,
                Statement.Delinquency.OverCreditLimitAndOverdue::class,
                true
            )
        ) {
            ViewState.PaymentType.LIMIT
        } else if (viewState.matchesPaymentClassLower(selectedPayment,
                Statement.Delinquency.OverCreditLimitAndArrears::class,
                true
            )
        ) {
            ViewState.PaymentType.LIMIT
        } else if (viewState.matchesClassPayment(selectedPayment,
                Statement.Delinquency.OverCreditLimitAndOverdue::class
            )
        ) {
            // The whole-class matches run only after all the Upper and Lower checks have failed
            // for the same amount.
            ViewState.PaymentType.OVERDUE_AND_LIMIT
        } else if (viewState.matchesClassPayment(selectedPayment,
                Statement.Delinquency.OverCreditLimitAndArrears::class
            )
        ) {
            ViewState.PaymentType.ARREARS_AND_LIMIT
        } else if (viewState.matchesClassPayment(selectedPayment, Statement.Delinquency.Arrears::class)) {
            ViewState.PaymentType.ARREARS
        } else if (viewState.isBelowQuotedPayment(selectedPayment)) {
            // SUGGESTED is returned by two different checks, here and after isBelowOfferedPayment.
            // Removing either check can change the type of amounts between those two points.
            ViewState.PaymentType.SUGGESTED
        } else if (viewState.isSelectedSecondary(selectedPayment)) {
            ViewState.PaymentType.MIN
        } else if (viewState.isSelectedTertiary(selectedPayment)) {
            ViewState.PaymentType.RECOMMENDED
        } else if (viewState.isBelowOfferedPayment(selectedPayment)) {
            ViewState.PaymentType.ABOVE_MIN
        } else if (viewState.isSelectedFromOption(selectedPayment)) {
            ViewState.PaymentType.SUGGESTED
        } else if (viewState.isBelowRemainingPayment(selectedPayment)) {
            ViewState.PaymentType.ABOVE_SUGGESTED
        } else if (viewState.isSelectedRemainder(selectedPayment)) {
            ViewState.PaymentType.FULL_STATEMENT
        } else if (viewState.isBelowDefaultPayment(selectedPayment)) {
            ViewState.PaymentType.ABOVE_FULL_STATEMENT
        } else if (viewState.isSelectedDefault(selectedPayment)) {
            ViewState.PaymentType.ALL
        } else {
            // Reached only when every check above is false. The state's toString() is used as the
            // message.
            throw IllegalArgumentException(viewState.toString())
        }
    }

    /**
     * Stores the flag that onDirectDebitToggled later reads, then raises makePayment on the
     * current Content. Nothing is emitted before the first load.
     */
    private fun setEditingDirectDebit(editing: Boolean) {
        editingDirectDebit = editing
        (viewState as? ViewState.Content)?.let { viewState ->
            setViewState(
                viewState.withActions(
                    makePayment = OneShotValue(true)
                )
            )
        }
    }

    /**
     * Sets the flag false, so a later onDirectDebitToggled raises payByCard.
     */
    fun onPayClicked() {
        analytics.trackEvent("BIPPayment", "Pay")
        setEditingDirectDebit(false)
    }

    /**
     * Sets the flag true, so a later onDirectDebitToggled raises makeFasterPayment.
     */
    fun onContinueClicked() {
        analytics.trackButton(
            AnalyticConstants.ScreenNames.FP_SELECT_AMOUNT,
            AnalyticConstants.ButtonNames.CONTINUE
        )
        setEditingDirectDebit(true)
    }

    /**
     * Recomputes interest and payment type for a newly chosen amount on viewModelScope and
     * publishes the result through withSelection. The Content used is the one cached when the
     * coroutine starts running.
     */
    fun onSelectedPaymentChanged(selectedPayment: Money) {
        try {
            // Cancels the previous job so only the newest selection can publish. Any exception
            // from cancel is logged so the new job still launches.
            interestJob?.cancel()
        } catch (e: Exception) {
            logger.logError(e)
        }

        // Without a stored summary there is nothing to calculate from, so the call does nothing
        // and no error is logged.
        val accountSummary = summary ?: return
        interestJob = viewModelScope.launch {
            (viewState as? ViewState.Content)?.let { viewState ->
                val paymentCalculation: Interest =
                    calculateInterestUseCase.calculateInterest(accountSummary, selectedPayment)
                val paymentType: ViewState.PaymentType =
                    determinePaymentType(viewState, selectedPayment)
                // Throws CancellationException if a newer selection cancelled this job during the
                // calculation, so the superseded result stops before reaching setViewState.
                ensureActive()
                setViewState(
                    viewState.withSelection(
                        newSelectedPayment = selectedPayment,
                        newSelectedPaymentType = paymentType,
                        newInterest = paymentCalculation.amount,
                        newInterestOver12Months = paymentCalculation.over12Months
                    )
                )
            }
                ?: logger.logError(
                    IllegalStateException("View must be loaded to calculate interest for the selected payment")
                )
        }
    }

    /**
     * Raises editDirectDebit on the current Content. It does nothing before the first load or
     * after an Error.
     */
    fun onDirectDebitEdited() {
        (viewState as? ViewState.Content)?.let { viewState ->
            setViewState(
                viewState.withActions(
                    editDirectDebit = OneShotValue(true)
                )
            )
        }
    }

    /**
     * Sets the same flag as onContinueClicked before raising editPaymentPlan, so a following
     * onDirectDebitToggled raises makeFasterPayment.
     */
    fun onEditPaymentPlan() {
        editingDirectDebit = true
        (viewState as? ViewState.Content)?.let { viewState ->
            setViewState(
                viewState.withActions(
                    editPaymentPlan = OneShotValue(true)
                )
            )
        }
    }

    /**
     * Passing null disables interest recalculation in onSelectedPaymentChanged until a summary is
     * stored again.
     */
    fun setSummary(summary: AccountSummary?) {
        this.summary = summary
    }

    /**
     * Called from init. Calling it again refreshes the LiveData from the current flag value.
     */
    fun initSelectedPayment() {
        selectedPaymentLiveData.value = userPermissions.isFasterPaymentsEnabled()
    }

    /**
     * Stores the summary before building the state, so selections made after this load can
     * recalculate interest.
     */
    fun loadAccountSummary() {
        viewModelScope.launch {
            try {
                val accountSummary = getAccountSummaryUseCase.getAccountSummary(false)
                setSummary(accountSummary)
                paymentDueLiveData.postValue(accountSummary.getTodaysDate())
                directDebitAmountLiveData.postValue(accountSummary.getPaymentDueDate())
                // Any failure up to this point, in the fetch or in either getter, skips this call
                // and is posted as Error by the catch below.
                fetchPaymentState(accountSummary)
            } catch (e: Exception) {
                logger.logError(e)
                setViewState(ViewState.Error(e))
            }
        }
    }

    /**
     * Turns slider progress into an amount using the stops for the current variant. Results below
     * defaultAmount are raised to it, and a state that is not Content throws
     * IllegalStateException.
     */
    fun getSliderPayment(progress: Int): Money {
        return when (val viewState = viewState) {
            is ViewState.Content.WithPlan -> {
                // This when is the value of the branch and is compared as Money below, so it has
                // to cover every Delinquency subtype. Adding a subtype needs a branch here.
                when (val repayment = viewState.delinquency) {
                    is Statement.Delinquency.OverCreditLimitAndOverdue -> {
                        // The first two stops take the smaller and the larger of the two clearing
                        // amounts. clearCreditLimit 120 with clearOverdue 80 puts 80 at the first
                        // position and 120 at the second.
                        val paymentCalculator = PastDuePaymentCalculator(viewState.fullBalanceAmount)
                        val sliderPayment = paymentCalculator.suggestPayment(
                            progress,
                            Pair(
                                if (repayment.clearCreditLimit < repayment.clearOverdue) repayment.clearCreditLimit else repayment.clearOverdue,
                                PaymentSliderView.FIVE_STOP_ALT.first
                            ),
                            Pair(
                                if (repayment.clearCreditLimit > repayment.clearOverdue) repayment.clearCreditLimit else repayment.clearOverdue,
                                PaymentSliderView.FIVE_STOP_ALT.second
                            ),
                            Pair(
                                repayment.clearOverdueAndCreditLimit,
                                PaymentSliderView.FIVE_STOP_ALT.third
                            ),
                            Pair(repayment.suggestedPayment, PaymentSliderView.FIVE_STOP_ALT.fourth),
                            Pair(repayment.fullStatement, PaymentSliderView.FIVE_STOP_ALT.fifth)
                        )
                        val sl7PB = Stepped7PointPaymentSnapper(paymentCalculator)
                        sl7PB.snapOverCreditLimitAndOverdue(sliderPayment, repayment, PaymentSliderView.FIVE_STOP_ALT)
                    }

                    is Statement.Delinquency.Overdue -> {
                        // Two stops are used: the amount that clears the overdue, then the full
                        // statement.
                        val paymentCalculator = PaymentSuggestionCalculator(viewState.fullBalanceAmount)
                        val sliderPayment = paymentCalculator.suggestPayment(
                            progress,
                            Pair(
                                repayment.clearOverdue,
                                PaymentSliderView.PAIR.first
                            ),
                            Pair(repayment.fullStatement, PaymentSliderView.PAIR.second)
                        )
                        val sl2PB = Stepped2PointPaymentSnapper(paymentCalculator)
                        sl2PB.snapOverdue(sliderPayment, repayment, PaymentSliderView.PAIR)
                    }

                    is Statement.Delinquency.OverCreditLimitAndArrears -> {
                        // Same ordering rule as the overdue case, comparing the credit limit
                        // amount with the arrears amount instead.
                        val paymentCalculator = PastDuePaymentCalculator(viewState.fullBalanceAmount)
                        val sliderPayment = paymentCalculator.suggestPayment(
                            progress,
                            Pair(
                                if (repayment.clearCreditLimit < repayment.clearArrears) repayment.clearCreditLimit else repayment.clearArrears,
                                PaymentSliderView.FIVE_STOP_ALT.first
                            ),
                            Pair(
                                if (repayment.clearCreditLimit > repayment.clearArrears) repayment.clearCreditLimit else repayment.clearArrears,
                                PaymentSliderView.FIVE_STOP_ALT.second
                            ),
                            Pair(
                                repayment.clearArrearsAndCreditLimit,
                                PaymentSliderView.FIVE_STOP_ALT.third
                            ),
                            Pair(repayment.suggestedPayment, PaymentSliderView.FIVE_STOP_ALT.fourth),
                            Pair(repayment.fullStatement, PaymentSliderView.FIVE_STOP_ALT.fifth)
                        )
                        val sl7PB = Stepped7PointPaymentSnapper(paymentCalculator)
                        sl7PB.snapOverCreditLimitAndArrears(sliderPayment, repayment, PaymentSliderView.FIVE_STOP_ALT)
                    }

                    is Statement.Delinquency.Arrears -> {
                        // Three stops are used: clearing arrears, the suggested payment, and the
                        // full statement.
                        val paymentCalculator = StatementPaymentCalculator(viewState.fullBalanceAmount)
                        val sliderPayment = paymentCalculator.suggestPayment(
                            progress,
                            Pair(repayment.clearArrears, PaymentSliderView.TRIPLE.first),
                            Pair(repayment.suggestedPayment, PaymentSliderView.TRIPLE.second),
                            Pair(repayment.fullStatement, PaymentSliderView.TRIPLE.third)
                        )
                        val sl3PB = Stepped3PointPaymentSnapper(paymentCalculator)
                        sl3PB.snapArrears(sliderPayment, repayment, PaymentSliderView.TRIPLE)
                    }

                    is Statement.Delinquency.PaymentPlan -> {
                        // Two stops are used: the plan's suggested payment, then the full
                        // statement.
                        val paymentCalculator = PaymentSuggestionCalculator(viewState.fullBalanceAmount)
                        val sliderPayment = paymentCalculator.suggestPayment(
                            progress,
                            Pair(
                                repayment.suggestedPayment,
                                PaymentSliderView.PAIR.first
                            ),
                            Pair(repayment.fullStatement, PaymentSliderView.PAIR.second)
                        )
                        val sl2PB = Stepped2PointPaymentSnapper(paymentCalculator)
                        sl2PB.snapPaymentPlan(sliderPayment, repayment, PaymentSliderView.PAIR)
                    }
                }
            }

            is ViewState.Content.Loading -> {
                // Linear share of the full balance rounded to two places. Progress 37 on a balance
                // of 250.00 gives 0.37 × 250 = 92.50, and progress 100 gives the whole balance.
                val percentage = progress / 100.0
                (percentage * viewState.fullBalanceAmount.toPounds().toDouble()).formatDecimalTwoPlaces().toDouble().fromPounds()
            }

            is ViewState.Content.Failed -> {
                // Only two stops are used, defaultAmount at the first position and the full
                // balance at the second, and the same list is passed for snapping.
                val stopsInstance = PaymentSliderView.DEFAULT_PAIR

                val stops: MutableList<Pair<Money, BigDecimal>> = mutableListOf()
                val stopsSnap: MutableList<Money> = mutableListOf()

                stops.add(Pair(defaultAmount, BigDecimal(stopsInstance.first.toFloat().toString())))
                stopsSnap.add(defaultAmount)

                stops.add(Pair(viewState.fullBalanceAmount, BigDecimal(stopsInstance.second.toFloat().toString())))
                stopsSnap.add(viewState.fullBalanceAmount)

                val paymentCalculator = SteppedPaymentCalculator(viewState.fullBalanceAmount)
                val sliderPayment = paymentCalculator.calculateAmount(progress.toBigDecimal(), stops)
                val paymentResult = GenericPaymentSnapper(paymentCalculator).snap(sliderPayment, ArrayList(stops), stopsSnap)
                paymentResult
            }

            is ViewState.Content.Ready -> {
                // Each kind of amount has a fixed FIVE_STOP position, so skipping an amount leaves
                // a gap instead of shifting later stops. Minimum 25, no recommended, boost 40 and
                // statement 200 equal to the balance gives stops at the first, third and fourth
                // positions.
                val stopsInstance = PaymentSliderView.FIVE_STOP

                val stops: MutableList<Pair<Money, BigDecimal>> = mutableListOf()
                val stopsSnap: MutableList<Money> = mutableListOf()

                val recommended: Money? = viewState.recommendedExtraPaymentAmount
                // A minimum below defaultAmount, such as the zero from a statement with none, gets
                // no stop.
                if (viewState.minimumPaymentAmount >= defaultAmount) {
                    stops.add(Pair(viewState.minimumPaymentAmount, BigDecimal(stopsInstance.first.toString())))
                    stopsSnap.add(viewState.minimumPaymentAmount)
                }
                // Skips the recommended amount when it is missing or not above the minimum. The
                // zero from getMaxPaymentAmount is never above a non-negative minimum.
                if (null != recommended && recommended > viewState.minimumPaymentAmount) {
                    stops.add(Pair(recommended, BigDecimal(stopsInstance.second.toString())))
                    stopsSnap.add(recommended)
                }
                // The boost gets a stop only when it is strictly above the minimum, so an equal
                // boost does not add a second stop at the same amount.
                if (viewState.boostPaymentAmount > viewState.minimumPaymentAmount) {
                    stops.add(Pair(viewState.boostPaymentAmount, BigDecimal(stopsInstance.third.toString())))
                    stopsSnap.add(viewState.boostPaymentAmount)
                }
                // The full statement is the only stop added unconditionally, so the list is never
                // empty.
                stops.add(Pair(viewState.fullStatementAmount, BigDecimal(stopsInstance.fourth.toString())))
                stopsSnap.add(viewState.fullStatementAmount)

                // The balance gets its own stop only when it exceeds the statement, otherwise the
                // statement stop already covers it.
                if (viewState.fullBalanceAmount > viewState.fullStatementAmount) {
                    stops.add(Pair(viewState.fullBalanceAmount, BigDecimal(stopsInstance.fifth.toString())))
                    stopsSnap.add(viewState.fullBalanceAmount)
                }

                val paymentCalculator = SteppedPaymentCalculator(viewState.fullBalanceAmount)
                val sliderPayment = paymentCalculator.calculateAmount(progress.toBigDecimal(), stops)
                val paymentResult = GenericPaymentSnapper(paymentCalculator).snap(sliderPayment, ArrayList(stops), stopsSnap)
                paymentResult
            }

            else -> throw IllegalStateException(viewState.toString())
        }.let {
            // The return exits getSliderPayment, so every branch above is clamped up to
            // defaultAmount.
            if (it < defaultAmount) {
                return defaultAmount
            }

            return it
        }
    }

    /**
     * Against the types buildLoadedState sets, WithPlan and SUGGESTED Ready states start
     * adjustable, while FIRST_CYCLE, ABOVE_FULL_STATEMENT and ABOVE_MIN starts do not. Any
     * non-Content state returns false.
     */
    fun isPaymentAdjustable(): Boolean {
        return when (val viewState = viewState) {
            is ViewState.Content -> when (viewState.selectedPaymentType) {
                ViewState.PaymentType.LIMIT,
                ViewState.PaymentType.OVERDUE,
                ViewState.PaymentType.ARREARS,
                ViewState.PaymentType.OVERDUE_AND_LIMIT,
                ViewState.PaymentType.ARREARS_AND_LIMIT,
                ViewState.PaymentType.SUGGESTED,
                ViewState.PaymentType.BELOW_PLAN_AMOUNT,
                ViewState.PaymentType.PLAN_AMOUNT,
                ViewState.PaymentType.BELOW_MIN -> true

                else -> false
            }

            else -> false
        }
    }

    /**
     * Raises makeFasterPayment when the flag was last set by onContinueClicked or
     * onEditPaymentPlan, and payByCard when it was last set by onPayClicked or never set. It does
     * nothing before content loads.
     */
    fun onDirectDebitToggled() {
        val viewState = viewState as? ViewState.Content
        if (editingDirectDebit) {
            viewState?.let { loadedViewState ->
                setViewState(
                    loadedViewState.withActions(
                        makeFasterPayment = OneShotValue(true)
                    )
                )
            }
        } else {
            viewState?.let { loadedViewState ->
                setViewState(
                    loadedViewState.withActions(
                        payByCard = OneShotValue(true)
                    )
                )
            }
        }
    }
}
