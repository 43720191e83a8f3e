/*
 * Translates direct debit UI enum values into analytics constants: a DDType becomes a button name
 * and a ScreenState becomes a screen name. Both functions return null where a value has no
 * analytics name, so callers must handle a missing name.
 */
package uk.co.alviro.creditcard.direct_debit

import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState

/**
 * With no else branch this when must name every DDType value, so a new type will not compile until
 * it is mapped here. Initial yields null, so the initial type has no button name.
 */
fun DirectDebitScreenState.DDType.toButtonName() = when (this) {
    DirectDebitScreenState.DDType.Initial -> null
    DirectDebitScreenState.DDType.Boosted -> AnalyticConstants.ButtonNames.BOOSTED
    DirectDebitScreenState.DDType.Statement -> AnalyticConstants.ButtonNames.FULL
    DirectDebitScreenState.DDType.Fixed -> AnalyticConstants.ButtonNames.FIXED
    DirectDebitScreenState.DDType.Requested -> AnalyticConstants.ButtonNames.REQUESTED
}

/**
 * The else branch sends any unlisted state to null, so a new ScreenState value is not tracked
 * until added here.
 */
fun DirectDebitScreenState.ScreenState.toScreenName() = when (this) {
    DirectDebitScreenState.ScreenState.BoostedState -> AnalyticConstants.ScreenNames.DD_BOOSTED
    DirectDebitScreenState.ScreenState.InitialStateOne -> AnalyticConstants.ScreenNames.DD_CONFIRM
    DirectDebitScreenState.ScreenState.InitialStateTwo -> AnalyticConstants.ScreenNames.DD_SETUP
    DirectDebitScreenState.ScreenState.FixedState -> AnalyticConstants.ScreenNames.DD_FIXED
    DirectDebitScreenState.ScreenState.RequestedState -> AnalyticConstants.ScreenNames.DD_REQUESTED
    DirectDebitScreenState.ScreenState.InitialStateFive -> AnalyticConstants.ScreenNames.DD_SELECT
    DirectDebitScreenState.ScreenState.StatementState -> AnalyticConstants.ScreenNames.DD_FULL
    DirectDebitScreenState.ScreenState.InitialStateSix -> AnalyticConstants.ScreenNames.DD_SUCCESS
    DirectDebitScreenState.ScreenState.InitialStateSeven -> AnalyticConstants.ScreenNames.DD_WARNING
    else -> null
}
