/*
 * Runs a two-mode credit card repayment calculator: in one mode a monthly payment yields a payoff
 * date, and in the other a chosen end date yields a monthly payment. Construction starts a load of
 * the account summary, and applyAccountDetails turns it into the balance, the payment bounds, the
 * interest charge and a month limit. All slider and manual-entry handlers read those fields, so
 * they give meaningful results only after the load has finished. Every change replaces the single
 * state held in the LiveData with a modified copy, and InterestCalculator does all of the
 * arithmetic.
 */
package uk.co.alviro.creditcard.credit_coach.recalculator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.interest.InterestCalculator
import app.model.AccountDetailsSummary
import app.webview2.WebViewEventListener
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import resources.ResourcesHelper
import dates.DateComponents
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.formatCurrency
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.creditcard.credit_coach.models.AlveRioCalculatorState
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase
import kotlin.math.roundToInt
import logging.AppLogger
import kotlin.math.max

class AlveRioCalculatorViewModel(
    private val getAccountDetailsUseCase: AccountRefreshUseCase,
    private val calculator: InterestCalculator,
    private val logger: WebViewEventListener,
    private val analytics: Analytics,
    private val resourcesHelper: ResourcesHelper
) : BaseViewModel() {

    /**
     * These four fields stay at zero until applyAccountDetails sets them from the loaded account.
     */
    private var minPayment = 0.0
    private var maxPayment = 0.0
    private var maxMonths = 0
    private var interestCharge = 0.0

    // Months subtracted from / added to the calculator's repayment term
    private val offsetMonths = 2
    /**
     * After loading, this holds the first day of the due month, and every forecast date is counted
     * in months from it.
     */
    private var paymentDueDate: LocalDate = LocalDate.now()

    /**
     * This is only a placeholder until the account's APR arrives.
     */
    private var interestRate = 1.0

    /**
     * Every update assigns a copy of a state, so the value is never null, and getState depends on
     * that.
     */
    private val stateLiveData: MutableLiveData<AlveRioCalculatorState> =
        MutableLiveData(AlveRioCalculatorState())


    init {
        loadDetails()
    }

    /**
     * The !! cannot fail, because the LiveData starts with a value and is only ever given non-null
     * copies.
     */
    private fun getState() = stateLiveData.value!!


    /**
     * Passing 0 gives the due date's own year, and passing maxMonths gives the year of the last
     * month the calculator allows.
     */
    private fun formatYear(months: Int): String {
        return getDueDateAfterMonths(months).format(DateTimeFormatter.ofPattern("yyyy"))
    }

    fun formatMonthYear(months: Int): String {
        return getDueDateAfterMonths(months).format(DateTimeFormatter.ofPattern("MMM yyyy"))
    }


    /**
     * Null bounds fall back to today, and the month and year parts of each date are written into
     * the state separately.
     */
    private fun updateDates(
        forecastDate: LocalDate,
        minEndDate: LocalDate?,
        maxEndDate: LocalDate?
    ) {

        val forecastEndDate =
            LocalDate.of(forecastDate.year, forecastDate.month, forecastDate.dayOfMonth)
        val from = minEndDate ?: LocalDate.now()
        val minimumEndDate = LocalDate.of(from.year, from.month, from.dayOfMonth)
        val to = maxEndDate ?: LocalDate.now()
        val maximumEndDate = LocalDate.of(to.year, to.month, to.dayOfMonth)

        val newState = getState().copy(
            currentMonth = DateComponents.monthOf(forecastEndDate),
            currentYear = DateComponents.yearOf(forecastEndDate),
            minMonth = DateComponents.monthOf(minimumEndDate),
            minYear = DateComponents.yearOf(minimumEndDate),
            maxMonth = DateComponents.monthOf(maximumEndDate),
            maxYear = DateComponents.yearOf(maximumEndDate)
        )

        stateLiveData.value = newState
    }

    /**
     * The text must match the pattern exactly, with no zone or fraction part, and the day is moved
     * to the 1st. If parsing fails, the error is logged and the first of the current month is
     * used.
     */
    private fun parseDate(dateStr: String): LocalDate {

        return try {
            LocalDate.parse(dateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
                .withDayOfMonth(1)
        } catch (e: Exception) {
            logger.logError(e)
            defaultDate()
        }
    }

    private fun defaultDate(): LocalDate {
        return LocalDate.now().withDayOfMonth(1)
    }

    /**
     * This resets both modes to paying off the whole balance at once, because month 0 makes
     * setPaymentMonths call updateAmount(maxPayment).
     */
    private fun refreshPayment() {
        setPayment(maxPayment)
        setPaymentMonths(0, false, false)
    }


    private fun applyAccountDetails(accountDetails: AccountDetailsSummary) {
        // A negative balance is raised to 0, which makes maxPayment ≤ minPayment hold and so
        // leaves no repayment term.
        maxPayment = max(0.0, accountDetails.getCurrentBalance())
        interestRate = accountDetails.getApr()
        minPayment = calculator.balanceAfterInterest(maxPayment, interestRate)
        interestCharge = calculator.totalInterest(maxPayment, interestRate, minPayment)
        // The term is the calculator's month count minus offsetMonths, with 0 as the floor. For
        // example, 14 months becomes 12, and 1 month becomes 0.
        maxMonths = if (maxPayment <= minPayment) 0 else calculator.monthsToRepay(
            interestRate,
            minPayment,
            maxPayment
        ).let {
            max(
                0,
                it - offsetMonths
            )
        }


        val paymentDue = accountDetails.getPaymentDueDate()

        paymentDueDate =
            if (paymentDue == null) defaultDate() else parseDate(paymentDue)


        // This has to come after paymentDueDate is assigned, because formatYear counts its months
        // from that date.
        val startYear = formatYear(0)
        val endYear = formatYear(maxMonths)
        val minEndDate = paymentDueDate
        val maxEndDate = paymentDueDate.plusMonths(maxMonths.toLong())


        stateLiveData.value = getState().copy(
            forecastStartYear = startYear,
            forecastEndYear = endYear,
            minEndDate = minEndDate,
            maxEndDate = maxEndDate,
            currentBalance = maxPayment,
            minimumPayment = minPayment,
            shouldShowCalculatorSlider = maxMonths > 0,
        )

        // With no term there is nothing for a slider to move across, so the error dialog is shown
        // instead, and dismissing it leaves the screen.
        if (!getState().shouldShowCalculatorSlider) {
            stateLiveData.value = getState().copy(
                shouldShowErrorDialog = true,
                errorMessage = AlveRioStrings.calculatorUnavailableMessage
            )
        }
        // This runs last because setPayment and setPaymentMonths read every field assigned above.
        refreshPayment()
    }

    private fun getDueDateAfterMonths(months: Int) = paymentDueDate.plusMonths(months.toLong())

    /**
     * The month count is rounded: with maxMonths 12, a fraction of 0.5 gives 6, and 0.46 gives 6
     * as well.
     */
    private fun setMonthsFromFraction(fraction: Double, isFinished: Boolean) {
        val value = (maxMonths * fraction).roundToInt()
        setPaymentMonths(value, isFinished, true)
    }

    /**
     * data.first is the slider position, and dividing it by maxSliderProgress gives a fraction.
     * data.second marks whether dragging has finished, and only the end-date mode uses it.
     */
    fun onSliderValueChange(data: Pair<Float, Boolean>) {
        viewModelScope.launch {
            val progress = getState().maxSliderProgress
            val fraction = data.first.toDouble() / progress
            stateLiveData.value = getState().copy(isSliderValueChanging = true)
            if (stateLiveData.value?.showingEndDateAdjustment == true) {
                setMonthsFromFraction(fraction, data.second)
            } else {
                setPaymentFractionInternal(fraction)
            }
        }
    }

    /**
     * The payment is a linear blend of the two bounds: with min 50, max 1000 and a fraction of
     * 0.25, it gives 287.5. It is always passed to setPayment as finished.
     */
    private fun setPaymentFractionInternal(fraction: Double) {
        val newValue = minPayment + (maxPayment - minPayment) * fraction
        setPayment(newValue, true)
    }

    // Slider progress is stored as a fraction scaled to 0..1000
    private fun updateSliderProgress(value: Double, isMonth: Boolean) {
        val intValue = (value * 1000.0).toInt()
        if (isMonth) {
            stateLiveData.value = getState().copy(
                sliderProgressMP = intValue
            )
        } else {
            stateLiveData.value = getState().copy(
                sliderProgressED = intValue
            )
        }
    }

    /**
     * The payment is clamped to [minPayment, maxPayment]. Paying the full balance means 0 months
     * and no further interest. Any other amount takes the calculator's months minus offsetMonths,
     * with 0 as the floor.
     */
    fun setPayment(inputPayment: Double, isFinished: Boolean = false) {
        val corrected = when {
            inputPayment < minPayment -> minPayment
            inputPayment > maxPayment -> maxPayment
            else -> inputPayment
        }

        val months = if (corrected == maxPayment) {
            0
        } else {
            val rawMonths = calculator.monthsToRepay(
                interestRate,
                corrected,
                maxPayment
            )
            max(
                0,
                rawMonths - offsetMonths
            )
        }

        // Only the totalInterest result at the clamped payment is used here, and it is subtracted
        // from interestCharge to give the savings.
        val balanceAfterPayments = if (corrected == maxPayment) {
            0.0
        } else {
            val balanceAfterMonthsPaid =
                calculator.totalInterest(maxPayment, interestRate, corrected)

            balanceAfterMonthsPaid
        }

        stateLiveData.value = getState().copy(
            forecastEndDate = getDueDateAfterMonths(months),
            monthlyForecastEndDateString = formatMonthYear(months),
            monthlyEstimatedInterestSavings = interestCharge - balanceAfterPayments,
            monthlyMonthlyPayment = if (isFinished) corrected else inputPayment,
            monthlyMonthlyPaymentString = resourcesHelper.getFormattedString(
                AlveRioStrings.monthlyPaymentAmountFormat,
                if (isFinished) corrected.formatCurrency() else inputPayment.formatCurrency()
            )
        )

        if (isFinished) {
            // The progress is the input's position within the payment range: 287.5 with bounds 50
            // and 1000 gives 0.25, which is stored as 250.
            val paymentRange = max(maxPayment - minPayment, 0.0)
            updateSliderProgress((inputPayment - minPayment) / paymentRange, true)
            AppLogger.log("inputPayment $inputPayment, minPay $minPayment, paymentRange $paymentRange")
        }
    }

    /**
     * The month count is clamped to [0, maxMonths]. At 0 the amount is the full balance, at
     * maxMonths it is minPayment, and between the two it is recalculated only when updateAmount is
     * true.
     */
    fun setPaymentMonths(m: Int, updateAmount: Boolean, updateProgress: Boolean) {
        var months = m

        if ((months < 0)) {
            months = 0
        } else if (months > maxMonths) {
            months = maxMonths
        }

        // The min and max end dates in the state are only re-split into month and year here, and
        // they do not change.
        updateDates(
            getDueDateAfterMonths(months),
            getState().minEndDate,
            getState().maxEndDate
        )

        stateLiveData.value = getState().copy(
            forecastEndDate = getDueDateAfterMonths(months),
            endDateForecastEndDateString = formatMonthYear(months)
        )

        if (updateProgress) {
            updateSliderProgress(months.toDouble() / maxMonths, false)
        }
        if (months == 0) {
            updateAmount(maxPayment)
        } else if (months == maxMonths) {
            updateAmount(minPayment)
        } else if (updateAmount) {
            // isCalculating is set around the synchronous calculator call, and both writes happen
            // before any observer on the main thread can run.
            stateLiveData.value = getState().copy(isCalculating = true)
            // offsetMonths is added back to undo the amount subtracted when maxMonths was derived,
            // so 6 shown months are priced as an 8-month repayment.
            val monthlyPayment = calculator.monthlyPayment(
                interestRate,
                maxPayment,
                months + offsetMonths
            )
            stateLiveData.value = getState().copy(isCalculating = false)
            updateAmount(monthlyPayment)
        }
    }

    fun getPaymentDueDate(): LocalDate {
        return paymentDueDate
    }

    /**
     * This is the end-date mode's counterpart of setPayment's savings: interestCharge minus the
     * interest at this amount, or the whole interestCharge when the balance is paid at once.
     */
    private fun updateAmount(amount: Double) {
        val balanceAfterMonthsPaid = if (amount == maxPayment) {
            0.0
        } else {
            calculator.totalInterest(
                maxPayment,
                interestRate,
                amount
            )
        }

        stateLiveData.value = getState().copy(
            endDateEstimatedInterestSavings = interestCharge - balanceAfterMonthsPaid,
            endDateMonthlyPayment = amount,
        )
    }

    /**
     * Only tabs 0 and 1 are swapped, and any other index is left as it is.
     * showingEndDateAdjustment is then worked out from the resulting tab, which decides how slider
     * moves are read.
     */
    fun onToggleMode() {
        when (getState().tabIndex) {
            1 -> {
                stateLiveData.value = getState().copy(tabIndex = 0)
                analytics.trackScreen("CCCalculatorMonthly")
            }

            0 -> {
                stateLiveData.value = getState().copy(tabIndex = 1)
                analytics.trackScreen("CCCalculatorEndDate")
            }
        }
        stateLiveData.value = getState().copy(
            showingEndDateAdjustment = getState().tabIndex == 1
        )
    }


    fun getStateLiveData(): LiveData<AlveRioCalculatorState> {
        return stateLiveData
    }


    fun loadDetails() {
        viewModelScope.launch {
            try {
                stateLiveData.value = getState().copy(
                    isLoading = true,
                    screenState = AlveRioCalculatorState.ScreenState.LOADING
                )

                // The argument false is passed to the use case unchanged, and applyAccountDetails
                // runs only if the call returns without throwing.
                val accountDetails = getAccountDetailsUseCase.execute(false)
                applyAccountDetails(accountDetails)
            } catch (error: Exception) {
                logger.logError(error)
                stateLiveData.value = getState().copy(
                    shouldShowErrorDialog = true,
                    errorMessage = AlveRioStrings.loadErrorMessage
                )
            } finally {
                // This runs even after a failure, so the screen leaves LOADING either way, and the
                // error dialog set above is what shows the failure.
                stateLiveData.value = getState().copy(
                    isLoading = false,
                    screenState = AlveRioCalculatorState.ScreenState.REPAYMENT_ACTIVITY
                )
            }
        }

    }

    fun onExit() {
        stateLiveData.value = getState().copy(
            screenState = AlveRioCalculatorState.ScreenState.EXIT
        )
    }

    /**
     * Both errors (the account failed to load, or there is nothing to repay over time) leave no
     * calculator to use, so dismissing the dialog closes the screen.
     */
    fun onDismissErrorDialog() {
        stateLiveData.value = getState().copy(shouldShowErrorDialog = false)
        onExit()
    }

    fun dismissDialog() {
        stateLiveData.value = getState().copy(
            repaymentCalculatorLearnMoreDialogShowing = false
        )
    }

    /**
     * The input is expected as a month and year such as "Mar 2025", and "01 " is prepended so that
     * it parses as the first of that month.
     */
    fun onManualEndDateEntry(input: String) {
        analytics.trackEvent(
            "CCCalculatorEndDate",
            "ManualEntry"
        )

        fun selectDate(date: LocalDate) {
            // A date before the due date gives a negative count, which setPaymentMonths raises to
            // 0, and a date past the limit is cut down to maxMonths.
            val monthsToAdd = ChronoUnit.MONTHS.between(paymentDueDate, date).toInt()
            setPaymentMonths(monthsToAdd, true, true)
        }

        viewModelScope.launch {
            val parsedDateStr = "01 $input"

            val parseFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
            val dateTry = try {
                LocalDate.parse(parsedDateStr, parseFormatter)
            } catch (exception: Exception) {
                logger.logError(exception)
                // Unparseable text falls back to the due date, which is 0 months away and so means
                // paying the full balance.
                paymentDueDate
            }
            selectDate(dateTry)
        }
    }

    /**
     * input.second is whether entry has finished, and it is passed on as setPayment's isFinished.
     */
    fun onManualPaymentAmountEntry(input: Pair<String, Boolean>) {

        analytics.trackEvent(
            "CCCalculatorMonthly",
            "ManualEntry"
        )
        // This clears the flag that onSliderValueChange sets, so typed amounts are not treated as
        // slider movement.
        stateLiveData.value = getState().copy(isSliderValueChanging = false)
        viewModelScope.launch {
            // A pound sign and grouping commas are ignored, as the amount field shows them. Empty
            // or unparseable input becomes 0.0, which setPayment raises to minPayment.
            val value = if (input.first.isEmpty()) {
                0.0
            } else {
                input.first.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0
            }
            setPayment(value, input.second)
        }
    }

    /**
     * The event is tagged with the screen name of whichever mode is currently showing.
     */
    fun onLearnMore() {
        val screenName =
            if (getState().showingEndDateAdjustment) "CCCalculatorEndDate" else "CCCalculatorMonthly"

        analytics.trackEvent(
            screenName,
            "LearnMore"
        )

        stateLiveData.value = getState().copy(
            repaymentCalculatorLearnMoreDialogShowing = true
        )
    }

    /**
     * This clears the flag that onSliderValueChange sets at the start of each slider move.
     */
    fun clearSliderValueChanging() {
        stateLiveData.value = getState().copy(
            isSliderValueChanging = false
        )
    }
}
