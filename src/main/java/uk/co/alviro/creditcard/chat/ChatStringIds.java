/*
 * Holds four mutable static integer identifiers, named for the chat empty, error, loading and
 * retry strings.
 */
package uk.co.alviro.creditcard.chat;

public abstract class ChatStringIds {
    public static int chatEmptyStringId = 2132084204;
    public static int chatErrorStringId = 2132084055;
    public static int chatLoadingStringId = 2132084205;
    public static int chatRetryStringId = 2132084056;
}
