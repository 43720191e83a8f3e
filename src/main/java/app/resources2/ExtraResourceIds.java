package app.resources2;

/**
 * Non-final like the other id holders, so values are read at run time.
 */
public abstract class ExtraResourceIds {
    public static int extraResourceIdA = 2132148552;
    public static int extraResourceIdB = 2132148555;
}
