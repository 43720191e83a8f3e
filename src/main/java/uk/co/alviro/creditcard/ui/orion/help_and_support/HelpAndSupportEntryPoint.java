/*
 * Hook the component implements to inject a HelpAndSupportFragment's members.
 */
package uk.co.alviro.creditcard.ui.orion.help_and_support;

public interface HelpAndSupportEntryPoint {
  void injectFragment(HelpAndSupportFragment injectee);
}
