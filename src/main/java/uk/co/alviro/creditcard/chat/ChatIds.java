/*
 * Holds integer identifiers for chat views in public static fields that are not final, so any code
 * can reassign them.
 */
package uk.co.alviro.creditcard.chat;

public abstract class ChatIds {
    public static int chatContainerId = 2131428032;
    public static int chatInputId = 2131428979;
    public static int chatRecyclerId = 2131428981;
    public static int chatSendButtonId = 2131428980;
    public static int chatTitleId = 2131428988;
}
