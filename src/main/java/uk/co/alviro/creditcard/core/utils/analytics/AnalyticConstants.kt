package uk.co.alviro.creditcard.core.utils.analytics

import analytics.ButtonName
import analytics.ScreenName

class AnalyticConstants {

    /**
     * Five levels; a when over them must cover each to be exhaustive.
     */
    enum class LogType {
        DEBUG, ERROR, INFO, VERBOSE, WARN
    }

    /**
     * str() returns text, not the constant name: DD_FIXED reports "DDFixedPlus", so renaming a
     * constant keeps the reported name but editing text changes it.
     */
    enum class ScreenNames(val text: String) : ScreenName {
        CCS_MAIN_HUB ("ACSMainHub"), //Credit Tools landing page for CCS
        CCS_ERROR_WARNING("ACSErrorScreen_200"), //When something has gone wrong and the customer cant see CCS
        CCS_DETAILS_PAGE("ACSDetailsPage"),

        CA_MANUAL ("CAManual"), //All pages that are not the success pages
        CA_SUCCESS ("CASuccess"),

        DD_SELECT("DDSelect"), //Where you select how you will be paying
        DD_BOOSTED("DDBoosted"), //After you choose Boosted
        DD_REQUESTED("DDRequested"), //After you have requested boosted DD but its not confirmed at this point
        DD_FULL("DDFull"), //After you choose Full
        DD_FIXED("DDFixedPlus"), //After you choose Fixed
        DD_SETUP("DDSetup"), //Where you enter your bank details
        DD_CONFIRM("DDConfirm"), //Where you confirm what you have chose
        DD_SUCCESS("DDSuccess"), //Presented when all is good
        DD_WARNING("DDWarning"), //Sometimes boosted needs user to click continue
        DD_ERROR("DDError"), //errors in general

        DD_INVALID_BANK_ACCOUNT("DDInvalidBankAccount"), //Error when user has unsupported bank account

        FP_SELECT_AMOUNT("FPSelectAmount"), // Screen which user select amount
        FP_CUSTOM_AMOUNT("FPCustomAmount"),

        STATEMENT_PREF("StatementsPref");

        override fun str(): String = text
    }

    /**
     * Casing differs per entry: FP_PAY_ONLINE gives "pay_online" while most give PascalCase like
     * "AddToGooglePay", so match existing text exactly when matching against it.
     */
    enum class ButtonNames(val text: String) : ButtonName {
        ADD_TO_GPAY("AddToGooglePay"),
        CONTINUE("Continue"),
        BACK("Back"),
        FIND_MORE("FindMore"),
        TRY_AGAIN("TryAgain"),
        FAQS("FAQs"),
        WELCOME_ACCORDION( "WelcomeAccordion"),
        STEPS_TAB("StepsTab"),
        CREDIT_TOOLS_TAB("CreditToolsTab"),
        CC_TOOLS_SETTINGS("CreditToolsSettings"),
        CCS_STEP_CTA("ClickStepCTA"),
        CCS_LEVEL_SECTION("LevelSection"),
        WHAT_ACCORDION("WhatAccordion"),
        WHY_ACCORDION("WhyAccordion"),
        HOW_ACCORDION("HowAccordion"),

        BOOSTED("Boosted"), //Choose boosted DD
        REQUESTED("Requested"), //confirm Choose boosted DD

        FULL("Full"), //Choose full
        FIXED("FixedPlus"), //Choose fixed
        GUARANTEE("DDG"),

        FP_PAY_ONLINE("pay_online"),
        FP_PAY_ONLINE_INFO("pay_online_tooltip"),
        FP_BOOSTED_INFO("BoostedInfo"),
        FP_CMP_INFO("CMPInfo");

        override fun str(): String = text
    }
}
