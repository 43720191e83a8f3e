package uk.co.alviro.creditcard.carbon_calculator.ui;

import dagger.internal.Preconditions;

public abstract class CarbonCalculatorViewModelProvider implements ph.a_2 {
    public static String viewModelName() {
        // Passes the key from CarbonCalculatorViewModelKey through Preconditions; the cast expects
        // a String back.
        return (String) Preconditions.e(CarbonCalculatorViewModelKey.viewModelClassName());
    }
}
