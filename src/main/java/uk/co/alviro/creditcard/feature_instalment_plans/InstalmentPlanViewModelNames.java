/*
 * Holds the fully qualified instalment plan view model class name that the key provider returns.
 */
package uk.co.alviro.creditcard.feature_instalment_plans;

public abstract class InstalmentPlanViewModelNames {
  public static String viewModelClassName() {
    return "uk.co.alviro.creditcard.feature_instalment_plans.InstalmentPlanViewModel";
  }
}
