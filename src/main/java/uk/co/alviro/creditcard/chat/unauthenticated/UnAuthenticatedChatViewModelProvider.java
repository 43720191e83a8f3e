package uk.co.alviro.creditcard.chat.unauthenticated;

import dagger.internal.Preconditions;

public abstract class UnAuthenticatedChatViewModelProvider implements ph.a_2 {
    public static String viewModelName() {
        // Passes the key from UnAuthenticatedChatViewModelKey through Preconditions; the cast
        // expects a String.
        return (String) Preconditions.e(UnAuthenticatedChatViewModelKey.viewModelClassName());
    }
}
