/*
 * Holds everything a repayment calculator screen shows in one data class: loading and error flags,
 * forecast date bounds, the results of a monthly-payment calculation and an end-date calculation,
 * slider positions, and tab and dialog flags. Every property has a default, so the state can be
 * built with no arguments. Val properties change only through copy, while var properties can also
 * be set in place.
 */
package uk.co.alviro.creditcard.credit_coach.models

import java.time.LocalDate
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings

/**
 * As a data class, equals and hashCode cover every constructor property, vars included, so
 * changing a var in place changes both.
 */
data class AlveRioCalculatorState(
    val screenState: ScreenState = ScreenState.REPAYMENT_ACTIVITY,
    var isLoading: Boolean = false,
    var isCalculating: Boolean = false,
    var showingEndDateAdjustment: Boolean = false,
    var error: Exception? = null,

    var forecastEndDate: LocalDate? = null,
    var forecastStartYear: String = "",
    var forecastEndYear: String = "",
    val maxSliderProgress: Int = 1000,
    val currentMonth: Int = 0,
    val currentYear: Int = 0,
    val minMonth: Int = 0,
    val minYear: Int = 0,
    val maxMonth: Int = 0,
    val maxYear: Int = 0,

    var monthlyForecastEndDateString: String = "",
    var monthlyEstimatedInterestSavings: Double = 0.0,
    var monthlyMonthlyPayment: Double = 0.0,
    var monthlyMonthlyPaymentString: String = "",

    var endDateForecastEndDateString: String = "",
    var endDateEstimatedInterestSavings: Double = 0.0,
    var endDateMonthlyPayment: Double = 0.0,
    var minEndDate: LocalDate? = null,
    var maxEndDate: LocalDate? = null,
    var paymentCalculatorCorrection: Int = 2,

    var currentBalance: Double = 0.0,
    var minimumPayment: Double = 0.0,

    // UI
    var shouldShowCalculatorSlider: Boolean = true,
    val shouldShowErrorDialog: Boolean = false,
    val errorMessage: Int = 0,

    var sliderProgressMP: Int = 0,
    var sliderProgressED: Int = 0,
    var sliderProgress: Int = 0,
    val tabsList: List<Int> = listOf(
        AlveRioStrings.firstTabTitle,
        AlveRioStrings.secondTabTitle
    ),
    val tabIndex: Int = 0,

    val repaymentCalculatorLearnMoreDialogShowing: Boolean = false,
    val isSliderValueChanging: Boolean = false
) {
    // The state starts in REPAYMENT_ACTIVITY by default, not in LOADING.
    enum class ScreenState {
        LOADING,
        REPAYMENT_ACTIVITY,
        EXIT
    }
}
