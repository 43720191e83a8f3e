/*
 * Keeps eight drawable resource ids as static int fields.
 */
package app.chat.res;

// Drawable resource ids.
public abstract class DrawableResourceIds {
    /**
     * These fields are not final, so reads are not inlined at compile time and return whatever
     * value the field holds at run time.
     */
    public static int drawableIdA = 2131230887;
    public static int drawableIdB = 2131230978;
    public static int drawableIdC = 2131230983;
    public static int drawableIdD = 2131231018;
    public static int drawableIdE = 2131231019;
    public static int drawableIdF = 2131231073;
    public static int drawableIdG = 2131231082;
    public static int drawableIdH = 2131231181;
}
