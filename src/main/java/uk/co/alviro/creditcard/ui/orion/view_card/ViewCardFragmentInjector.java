/*
 * Implemented by the component to inject a ViewCardFragment; ViewCardCoreFragmentBase casts to it.
 */
package uk.co.alviro.creditcard.ui.orion.view_card;

public interface ViewCardFragmentInjector {
  void injectViewCardFragment(ViewCardFragment fragment);
}
