/*
 * Supplies the unauthenticated chat view model's fully qualified class name as a string key.
 */
package uk.co.alviro.creditcard.chat.unauthenticated;

public abstract class UnAuthenticatedChatViewModelKey {
    public static String viewModelClassName() {
        return "uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatViewModel";
    }
}
