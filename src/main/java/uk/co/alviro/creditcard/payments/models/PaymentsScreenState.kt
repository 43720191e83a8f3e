/*
 * Holds, in one immutable value, everything a card-payment screen flow shows or decides on: the
 * current step, amount options with their display strings, entered card details and validation
 * flags, payment and session results, error content, and saved-card and dialog flags. The nested
 * types fix the allowed values for the step, error kind, card scheme and chosen amount. Every
 * property has a default, so a bare constructor call gives the starting state: INITIALISATION, no
 * error, zero amounts, empty strings, no cards. Many amounts come as a Double plus a String, and
 * nothing here keeps the pair in step, so whoever sets one must set the other.
 */
package uk.co.alviro.creditcard.payments.models

import uk.co.alviro.android.dataclasses.SavedCard

/**
 * Being a data class, it gets equals and copy: two states are equal only when every property
 * matches, and copy with named arguments changes a few fields while carrying the rest over. Unlike
 * most flags here, tryAgainButtonVisible, payOnlineButtonVisible and skipForNowButtonVisible
 * default to true while okButtonVisible defaults to false, so code that builds a fresh state
 * instead of copying gets those three buttons shown.
 */
data class PaymentsScreenState(

    val screenState: ScreenState = ScreenState.INITIALISATION,

    val errorState: ErrorState = ErrorState.NONE,

    val brandName: String = "",

    val fasterPaymentsAvailable: Boolean = false,
    val isAmountPrepopulated: Boolean = false,

    val dueDate: String = "",

    val currentBalance: Double = 0.0,
    val currentBalanceStr: String = "",
    val isCurrentBalanceShown: Boolean = false,

    val statementBalance: Double = 0.0,
    val statementBalanceStr: String = "",
    val statementBalanceShown: Boolean = false,
    val statementBalanceEnabled: Boolean = false,

    val boostedPayment: Double = 0.0,
    val boostedPaymentStr: String = "",
    val isBoostedPaymentShown: Boolean = false,
    val isBoostedPaymentEnabled: Boolean = false,

    val paymentRequested: Double = 0.0,
    val paymentRequestedStr: String = "",
    val isPaymentRequestedShown: Boolean = false,
    val isPaymentRequestedEnabled: Boolean = false,

    val isOtherAmountButtonEnabled: Boolean = false,

    val delta: String = "",

    val optionSelected: AmountOption = AmountOption.Default,

    val isInPD36: Boolean = false,
    val hasPromoPlan: Boolean = false,
    val hasBnpl: Boolean = false,
    val isUserInCollections: Boolean = false,

    val statementBalanceBody: Int = 0,
    val currentBalanceBody: Int = 0,
    val paymentRequestedBody: Int = 0,

    val isBoostedPaymentLearnMoreDialogShowing: Boolean = false,
    val isContractualMinimumLearnMoreDialogShowing: Boolean = false,

    val cardNo: String = "",
    val expiryDate: String = "",
    val cvv: String = "",

    val isCardNoCheckVisible: Boolean = false,
    val isCardNoInvalid: Boolean = false,
    val expiryCheckVisible: Boolean = false,
    val expiryInvalid: Boolean = false,
    val isCvvCheckVisible: Boolean = false,
    val isCvvInvalid: Boolean = false,
    val hasCardDetailsMultipleErrors: Boolean = false,
    val isCardDetailsContinueButtonEnabled: Boolean = false,

    val paymentAmount: Double = 0.0,
    val paymentAmountStr: String = "",

    val optionSelectedStr: String = "",

    val cardScheme: CardScheme = CardScheme.UNKNOWN,
    val cardLastFourDigits: String = "",

    val paymentDate: String = "",

    val paymentReference: String = "",

    val isCardSaved: Boolean = false,

    val paymentScheme: String = "",

    val is3DSAuthenticationRequired: Boolean = false,

    val sessionId: String = "",
    val pspSessionId: String = "",
    val pspSecret: String = "",

    val showCardSavedResult: Boolean = false,

    val analyticsSuccessId: String = "",

    val is3DSAuthorisationCompleted: Boolean = false,

    val isPaymentResultLoading: Boolean = false,

    val otherAmount: Double = 0.0,
    val otherAmountStr: String = "",

    val minimumPayment: Double = 0.0,
    val minimumAmount: String = "",

    val contractualMinimum: Double = 0.0,
    val formattedContractualMinimum: String = "",
    val isBelowContractualMinimum: Boolean = false,

    val minWarningDialogTextRes: Int = 0,
    val showMinWarningDialog: Boolean = false,

    val showCurrentBalanceErrorMessage: Boolean = false,

    val isLessThanMinimum: Boolean = false,

    val isContinueEnabled: Boolean = false,

    val hasInitialisationFailed: Boolean = false,

    val errorIcon: Int? = null,
    val errorTitle: Int? = null,
    val errorBody: Int? = null,

    val tryAgainButtonVisible: Boolean = true,
    val payOnlineButtonVisible: Boolean = true,
    val skipForNowButtonVisible: Boolean = true,
    val okButtonVisible: Boolean = false,
    val transferDetailsVisible: Boolean = false,

    val analyticsErrorId: String = "",

    val hasValidSavedCards: Boolean = false,
    val savedCards: List<SavedCard> = emptyList(),
    val defaultCard: SavedCard? = null,
    val currentlySelectedCard: SavedCard? = null,
    val isSavedCardForFutureEnabled: Boolean = false,
    val isCardSaveRequested: Boolean = false,
    val isDefaultCardUpdateRequested: Boolean = false,
    val isCardFailedSave: Boolean = false,
    val isShowingSaveCardUnavailableDialog: Boolean = false,
    val selectedSavedCardToken: String = "",
    val isEditingSavedCards: Boolean = false,
    val currentlyEditedCard: SavedCard? = null,
    val isShowingDeleteDialog: Boolean = false,
    val isShowingProgressOverlay: Boolean = false,
    val isShowingNewCardNotSavedDialog: Boolean = false,
    val isShowingSavedCardsReachedLimitDialog: Boolean = false,
    val isShowingEditBottomSheet: Boolean = false,
    val hasDeletedSavedCard: Boolean = false,
    val isShowingGoBackOptionsDialog: Boolean = false,
    val isShowingBackButtonWarningMessage: Boolean = false
) {
    // Only CUSTOM carries data, a type string and a description string, and it compares by those
    // values; every other option is a singleton object compared by identity. Because the class is
    // sealed, a when over AmountOption can be exhaustive without an else branch, and adding a new
    // option makes such a when stop compiling until it handles the new case. Default is the value
    // optionSelected starts with.
    sealed class AmountOption {
        object Fixed : AmountOption()
        data class CUSTOM(val customAmountType: String, val customDescription: String) : AmountOption()
        object Minimum : AmountOption()
        object Default : AmountOption()
        object Other : AmountOption()
        object Full : AmountOption()
        object Statement : AmountOption()
    }

    // NONE is the default for errorState and stands for no error; each other value names one kind
    // of failure. Ordinals follow the listed order, so inserting a value shifts the ordinal of
    // every later one.
    enum class ErrorState {
        NONE, TRY_AGAIN, INVALID_CARD, GENERIC_DECLINE, DAILY_OR_MONTHLY_LIMIT, INVALID_ADDRESS, CARD_ISSUER_DECLINE, INVALID_SESSION
    }

    // UNKNOWN is what cardScheme holds until a scheme is set; only VISA and MASTERCARD are named
    // as known schemes.
    enum class CardScheme {
        UNKNOWN, VISA, MASTERCARD
    }

    // INITIALISATION is the starting value of screenState. Three values begin with EXIT, one plain
    // and two naming a destination, so code that treats leaving the flow as one case must check
    // all three.
    enum class ScreenState {
        INITIALISATION,
        SELECT_AMOUNT_SCREEN,
        CARD_DETAILS,
        CONFIRM_PAYMENT,
        SUCCESS_SCREEN,
        ERROR_SCREEN,
        OTHER_AMOUNT_SCREEN,
        PAYMENT_CARDS_SCREEN,
        EXIT,
        EXIT_TO_AS,
        EXIT_TO_PAY_ONLINE,
        COLLECTIONS_USER_PAYMENT,
    }
}
