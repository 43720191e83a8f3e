/*
 * Injection hook that HiltCarbonCalculatorActivity calls at most once to fill a
 * CarbonCalculatorActivity's dependencies.
 */
package uk.co.alviro.creditcard.carbon_calculator.ui;

public interface CarbonCalculatorActivityInjector {
    void injectCarbonCalculatorActivity(CarbonCalculatorActivity carbonCalculatorActivity);
}
