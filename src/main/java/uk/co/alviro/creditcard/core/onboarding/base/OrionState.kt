/*
 * Enumerates the onboarding and in-app states, from welcome and eligibility through boarding and
 * activation to the account, activity, tips and credit coach areas. Two member functions classify
 * a state with when expressions over this enum. One flags the states that offer a back step. The
 * other flags the states that fold into the activation checklist. Neither reads or changes any
 * shared data, so they can be called in any order.
 */
package uk.co.alviro.creditcard.core.onboarding.base

enum class OrionState {
    /**
     * Entry order fixes each ordinal and the order of entries(), so reordering entries changes
     * both.
     */
    EMPTY_STATE,
    WELCOME,
    APPLICATION,
    ENTER_APPLICATION_CODE,

    ELIGIBILITY_DECLINE,
    CREATE_PASSCODE,
    PRE_APPLICATION_TERMS,
    PRE_APPLICATION_CHECK,
    PRE_APPLICATION_CREDIT,
    ACCEPTED,
    DECLINED_COMPLEX,
    DECLINED,

    HELP_CREDIT,
    TERMS_AND_CONDITIONS_ONE,
    TERMS_AND_CONDITIONS_TWO,
    BOARDINGTCS,
    FORGOT_DETAILS,
    AML_GET_ACCOUNT_DETAILS,
    AML_ENTER_TRANSACTION_CODE,
    AML_REQUEST_OTP,
    AML_VERIFY_OTP,
    ACTIVATE_WITH_GPAY,
    ELIGIBILITY_ACCEPTED,
    ACTIVATION_CHECKLIST,

    //Dynamic eligibility check
    ELIGIBILITY_INTRO,
    ELIGIBILITY_INFORMATION,
    ELIGIBILITY_REQUIREMENTS,
    ELIGIBILITY_DOWNSELL,
    ELIGIBILITY_DECLINE_EXISTING_CUSTOMER,
    ELIGIBILITY_TECHNICAL_ISSUE,
    BOARDING_DECLINED,
    BOARDING_DECLINED_DOC_REQUIRED,
    BOARDING_SUCCESS_UAT_TEMP,
    ELIGIBILITY_WAIT_FOR_EMAIL,



    PRODUCT_SUMMARY,

    ACCOUNT_SUMMARY,
    SHOW_EVENT_LOGS,
    FEATURE_TOGGLES,
    VIEW_CARD,
    WEBVIEW,
    SPENDING_CAP,
    ADJUST_SPENDING_CAP,
    HELP_AND_SUPPORT,
    PREFERENCE_NOTIFICATIONS,
    INBOX,


    //ActivityState
    TRANSACTIONS,
    STATEMENTS,
    PAYMENT_CALCULATOR,

    //TipsState
    TIPS,
    TIP_DETAIL,
    ADDED_TO_GPAY,


    TRANSACTION_DETAILS,

    APP_VERSION,

    CREDIT_COACH_INTERSTITIAL,
    CREDIT_COACH_DASHBOARD,
    ACCOUNT_SETTINGS,

    CREDIT_COACH_DEEPLINK


    /**
     * This semicolon ends the entry list, and Kotlin requires it because member functions follow.
     */
    ;

    /**
     * Returns true only for the states listed below. Every other entry falls to else and gives
     * false, including EMPTY_STATE, WELCOME and ACTIVATION_CHECKLIST. For example, APPLICATION
     * gives true and WELCOME gives false. A newly added entry gives false until it is listed here.
     */
    fun hasBackState(): Boolean {
        return when (this) {
            //Eligibility Checker
            APPLICATION,
            PRE_APPLICATION_TERMS,
            //Boarding
            FORGOT_DETAILS,
            PRE_APPLICATION_CHECK,
            PRE_APPLICATION_CREDIT,
            HELP_CREDIT,
            ENTER_APPLICATION_CODE,
            AML_GET_ACCOUNT_DETAILS,
            TERMS_AND_CONDITIONS_TWO,
            //Home -> Account
            VIEW_CARD,
            SPENDING_CAP,
            ADJUST_SPENDING_CAP,
            HELP_AND_SUPPORT,
            PREFERENCE_NOTIFICATIONS,
            INBOX,
            WEBVIEW,
            //Activities -> Transaction,
            TRANSACTIONS,
            STATEMENTS,
            TRANSACTION_DETAILS,
            PAYMENT_CALCULATOR,

            //Dynamic eligibility check

            PRODUCT_SUMMARY,
            ELIGIBILITY_INTRO,
            ELIGIBILITY_INFORMATION,
            ELIGIBILITY_REQUIREMENTS,

            //Activities Tips part
            TIPS,
            TIP_DETAIL,
            //Activities Tips part
            ADDED_TO_GPAY,
            //Home -> Account
            APP_VERSION,
            //AlveRio
            CREDIT_COACH_INTERSTITIAL,
            CREDIT_COACH_DASHBOARD ,
            CREDIT_COACH_DEEPLINK,
            ACCOUNT_SETTINGS ,
            -> true

            else -> false
        }
    }

    /**
     * Returns true for the acceptance, decline, GPay, AML, first terms and dynamic-eligibility
     * outcome states, and false for the rest. ACTIVATION_CHECKLIST itself gives false.
     * AML_GET_ACCOUNT_DETAILS gives true here and also in hasBackState, so the two sets overlap.
     */
    fun mapsToActivationChecklist(): Boolean  {
        return when (this) {
            ACCEPTED,
            ELIGIBILITY_DECLINE,
            ELIGIBILITY_ACCEPTED,
            ACTIVATE_WITH_GPAY,
            //Boarding
            AML_GET_ACCOUNT_DETAILS,
            AML_ENTER_TRANSACTION_CODE,
            TERMS_AND_CONDITIONS_ONE,
            AML_REQUEST_OTP,
            AML_VERIFY_OTP,
            //Dynamic eligibility check
            ELIGIBILITY_DOWNSELL,
            ELIGIBILITY_DECLINE_EXISTING_CUSTOMER,
            ELIGIBILITY_TECHNICAL_ISSUE,
            -> true
            else -> false
        }
    }
}
