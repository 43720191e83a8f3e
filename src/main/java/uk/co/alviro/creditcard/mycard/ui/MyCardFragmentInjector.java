/*
 * The component is cast to this type to inject a MyCardFragment.
 */
package uk.co.alviro.creditcard.mycard.ui;

public interface MyCardFragmentInjector {
  void injectMyCardFragment(MyCardFragment myCardFragment);
}
