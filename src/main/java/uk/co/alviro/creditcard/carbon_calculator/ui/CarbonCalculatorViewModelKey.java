/*
 * Supplies the carbon calculator view model's fully qualified class name as a string key.
 */
package uk.co.alviro.creditcard.carbon_calculator.ui;

public abstract class CarbonCalculatorViewModelKey {
    public static String viewModelClassName() {
        return "uk.co.alviro.creditcard.carbon_calculator.ui.CarbonCalculatorViewModel";
    }
}
