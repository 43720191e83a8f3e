/*
 * Injection hook that HiltUnAuthenticatedChatFragment calls at most once to fill the fragment's
 * dependencies.
 */
package uk.co.alviro.creditcard.chat.unauthenticated;

public interface UnAuthenticatedChatFragmentInjector {
    void injectUnAuthenticatedChatFragment(UnAuthenticatedChatFragment unAuthenticatedChatFragment);
}
