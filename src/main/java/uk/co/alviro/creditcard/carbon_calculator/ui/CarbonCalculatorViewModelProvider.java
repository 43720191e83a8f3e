/*
 * Passes the key class's name through Dagger's provides null check, so a null name fails when it
 * is provided rather than later when it is used.
 */
package uk.co.alviro.creditcard.carbon_calculator.ui;

import dagger.internal.Preconditions;

public abstract class CarbonCalculatorViewModelProvider implements dagger.internal.Factory {
    public static String viewModelName() {
        return (String) Preconditions.checkNotNullFromProvides(CarbonCalculatorViewModelKey.viewModelClassName());
    }
}
