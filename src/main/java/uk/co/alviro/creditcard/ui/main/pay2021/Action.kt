/*
 * Each constant is one input to the 2021 pay screen's view model. Adding one means every
 * exhaustive when over Action must handle it.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

/**
 * What the pay screen reports to PayViewModel2021: a tap on one of its items, the info dialog
 * closing, or that a pending navigation has been carried out.
 */
enum class Action {
    MAKE_A_PAYMENT,
    SETUP_DD,
    MANAGE_DD,
    PAY_ONLINE,
    PAY_ONLINE_BANNER,
    PAY_BY_CARD,
    MONEY_TRANSFER,
    BALANCE_TRANSFER,
    INFO,
    INFO_DIALOG_CONTINUE,
    INFO_DIALOG_DISMISSED,
    NAVIGATION_DONE,
}
