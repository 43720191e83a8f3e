/*
 * Holds the chat layout id that DataBinderMapperImpl registers as its single layout key.
 */
package uk.co.alviro.creditcard.chat;

public abstract class ChatLayouts {
    public static int chatLayoutId = 2131624344;
}
