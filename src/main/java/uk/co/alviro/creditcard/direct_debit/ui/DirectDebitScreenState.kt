/*
 * Holds the entire state of a direct debit screen in one immutable value: which screen step is
 * shown, the chosen payment type, which dialogues are open, the form inputs and the error
 * resources. Every field is a val with a default, so a new state comes from copy with only the
 * changed fields, and the defaults describe the screen before anything has loaded.
 */
package uk.co.alviro.creditcard.direct_debit.ui

import androidx.annotation.StringRes
import resources.Strings
import java.math.BigDecimal

/**
 * The fixedAmount default is built from the string "0.0", so it has scale 1;
 * compareTo(BigDecimal.ZERO) returns 0 but equals(BigDecimal.ZERO) is false.
 */
data class DirectDebitScreenState(
    val screenState: ScreenState = ScreenState.InitialStateFive,
    val ddType: DDType = DDType.Initial,
    val isContractualMinDialogueShowing: Boolean = false,
    val isBoostedPaymentDialogueShowing: Boolean = false,
    val isGuaranteeDialogueShowing: Boolean = false,
    val isRecommendedDialogueShowing: Boolean = false,
    val isValidationFailureShowing: Boolean = false,
    val customerName: String = "",
    val boostedAmount: String = "",
    val isOwnBrand: Boolean = true,
    val fixedAmountString: String = "",
    val fixedAmount: BigDecimal = BigDecimal(0.0.toString()),
    val sortCode: String = "",
    val accountNumber: String = "",
    val isConsent: Boolean = false,
    val isInvalidFixedInput: Boolean = false,
    val hasInitialisationFailed: Boolean = false,
    @StringRes val ddTypeTitle: Int = 0,
    val isRequestPending: Boolean = false,
    val isErrorDialogueShowing: Boolean = false,
    @StringRes val errorAmountText: Int = Strings.defaultErrorAmountText,
    @StringRes val errorTitle: Int? = null,
    @StringRes val errorBody: Int? = null,
    @StringRes val errorConfirmButtonText: Int? = null,
    @StringRes val errorDismissButtonText: Int? = null,
    val hasValidationError: Boolean = false,
    val journeyName: String = ""
) {
    /**
     * Each state is a singleton object, so states compare by identity and a when over ScreenState
     * can be exhaustive without an else branch.
     */
    sealed class ScreenState(type: DDType = DDType.Initial) {
        object InitialStateOne : ScreenState()
        object InitialStateTwo : ScreenState()
        object InitialStateThree : ScreenState()
        object InitialStateFour : ScreenState()
        /**
         * The Boosted, Fixed, Requested and Statement states pass their matching DDType, while
         * every InitialState object takes the default Initial.
         */
        object BoostedState : ScreenState(DDType.Boosted)
        object FixedState : ScreenState(DDType.Fixed)
        object RequestedState : ScreenState(DDType.Requested)
        object InitialStateFive : ScreenState()
        object StatementState : ScreenState(DDType.Statement)
        object InitialStateSix : ScreenState()
        object InitialStateSeven : ScreenState()
    }

    /**
     * Initial is also the default of the ddType field, matching the type the initial screen states
     * pass.
     */
    enum class DDType {
        Initial,
        Boosted,
        Statement,
        Fixed,
        Requested
    }
}
