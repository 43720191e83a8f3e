package uk.co.alviro.creditcard.mycard.ui;

public abstract class CardActivationViewModelKeys {
  /**
   * Returns the view model class name.
   */
  public static String getViewModelClassName() {
    // A fully qualified name that must keep matching the view model's real package and class if
    // either is renamed.
    return "uk.co.alviro.creditcard.mycard.ui.CardActivationViewModel";
  }
}
