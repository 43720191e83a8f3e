/*
 * Holds drawable resource IDs as non-final static integers; the last one is read from the
 * generated R class when this class initializes, the others are literals.
 */
package app.res;

public abstract class DrawableIds {

    public static int drawableLogo = 2131230868;
    public static int drawableIcon = 2131231018;
    public static int drawableIconAlt = 2131231019;
    public static int drawablePlaceholder = 2131231421;
    public static int shape_edit_text_background = uk.co.alviro.creditcard.R.drawable.shape_edit_text_background;
}
