/*
 * setAnalytics stores the ChatSessionController it receives in the fragment's chatProvider field,
 * replacing any earlier value.
 */
package uk.co.alviro.creditcard.ui.orion.help_and_support;

import chat.ChatSessionController;

public abstract class HelpAndSupportFragmentInjector {
  public static void setAnalytics(HelpAndSupportFragment instance,
      ChatSessionController chatProvider) {
    instance.chatProvider = chatProvider;
  }
}
