package uk.co.alviro.creditcard.direct_debit.ui

import androidx.annotation.StringRes
import resources.Strings
import java.math.BigDecimal

data class DirectDebitScreenState(
    val screenState: ScreenState2 = ScreenState2.InitialStateFive,
    val ddType: DDType = DDType.Initial,
    val contractualMinDialogueShowing: Boolean = false,
    val boostedPaymentDialogueShowing: Boolean = false,
    val guaranteeDialogueShowing: Boolean = false,
    val recommendedDialogueShowing: Boolean = false,
    val validationFailureShowing: Boolean = false,
    val customerName: String = "",
    val boostedAmount: String = "",
    val isOwnBrand: Boolean = true,
    val fixedAmountString: String = "",
    val fixedAmount: BigDecimal = BigDecimal(0.0.toString()),
    val sortCode: String = "",
    val accountNumber: String = "",
    val consent: Boolean = false,
    val invalidFixedInput: Boolean = false,
    val hasInitialisationFailed: Boolean = false,
    @StringRes val ddTypeTitle: Int = 0,
    val isRequestPending: Boolean = false,
    val errorDialogueShowing: Boolean = false,
    @StringRes val errorAmountText: Int = Strings.defaultErrorAmountText,
    @StringRes val errorTitle: Int? = null,
    @StringRes val errorBody: Int? = null,
    @StringRes val errorConfirmButtonText: Int? = null,
    @StringRes val errorDismissButtonText: Int? = null,
    val hasValidationError: Boolean = false,
    val journeyName: String = ""
) {
    sealed class ScreenState2(type: DDType = DDType.Initial) {
        object InitialStateOne : ScreenState2()
        object InitialStateTwo : ScreenState2()
        object InitialStateThree : ScreenState2()
        object InitialStateFour : ScreenState2()
        /**
         * Only these four states pass a DDType; every other state takes the default
         * DDType.Initial.
         */
        object BoostedState : ScreenState2(DDType.Boosted)
        object FixedState : ScreenState2(DDType.Fixed)
        object RequestedState : ScreenState2(DDType.Requested)
        object InitialStateFive : ScreenState2()
        object StatementState : ScreenState2(DDType.Statement)
        object InitialStateSix : ScreenState2()
        object InitialStateSeven : ScreenState2()
    }

    enum class DDType {
        Initial,
        Boosted,
        Statement,
        Fixed,
        Requested
    }
}
