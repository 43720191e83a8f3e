package app.resources2;

/**
 * Non-final like the other id holders, so values are read at run time.
 */
public abstract class ExtraResourceIds {
    public static int extraResourceIdA = 2132148552;
    public static int extraResourceIdB = 2132148555;

    // Dialog themes of the servicing screens (logout, spend cap alerts)
    public static int dialogFragment = uk.co.alviro.creditcard.R.style.OrionDialog;

    public static final class Style {
        public static int DefaultDialogTheme = uk.co.alviro.creditcard.R.style.OrionDialog;
    }
}
