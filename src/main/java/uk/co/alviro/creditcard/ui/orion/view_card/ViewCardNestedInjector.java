/*
 * Implemented by the component to inject a LogoutDialogFragment; ViewCardFragmentBase casts to it.
 */
package uk.co.alviro.creditcard.ui.orion.view_card;

public interface ViewCardNestedInjector {
  void injectNested(LogoutDialogFragment logoutDialog);
}
