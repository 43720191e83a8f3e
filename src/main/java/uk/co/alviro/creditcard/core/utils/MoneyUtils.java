/*
 * Holds two shared constants for money input: a default Money amount and a pattern that amount
 * text is matched against.
 */
package uk.co.alviro.creditcard.core.utils;

import kotlin.text.Regex;

import uk.co.alviro.creditcard.core.base.Money;
import uk.co.alviro.creditcard.core.base.MoneyKt;

public abstract class MoneyUtils {
    private static final Money defaultAmount;
    // Digits with an optional decimal part of up to two places
    private static final Regex amountPattern;

    public static final Money getDefaultAmount() {
        return defaultAmount;
    }

    public static final Regex getAmountPattern() {
        return amountPattern;
    }

    static {
        // Built from the value 1 through MoneyKt.fromPence.
        defaultAmount = MoneyKt.fromPence(1);
        // \d* takes the leading digits, and the group needs exactly one digit just before the
        // point. So "12.34" matches as "1" plus "2.34", while "1.234" and ".5" do not.
        amountPattern = new Regex("^\\d*(\\d\\.\\d{0,2})?$");
    }
}
