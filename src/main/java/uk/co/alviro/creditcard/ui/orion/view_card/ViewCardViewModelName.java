/*
 * Returns the fully qualified ViewCardViewModel class name as a fixed string.
 */
package uk.co.alviro.creditcard.ui.orion.view_card;

public abstract class ViewCardViewModelName {
  public static String getViewModelName() {
    return "uk.co.alviro.creditcard.ui.orion.view_card.ViewCardViewModel";
  }
}
