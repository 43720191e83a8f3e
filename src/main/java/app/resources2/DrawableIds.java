/*
 * Holds four hard-coded drawable ID literals, plus four animation IDs read from the generated R
 * class.
 */
package app.resources2;

public abstract class DrawableIds {

    public static int drawableIdA = 2130837504;
    public static int drawableIdB = 2130837505;
    public static int drawableIdC = 2130837550;
    public static int drawableIdD = 2130837551;
    public static int drawableIdE = 2130837552;
    public static int drawableIdF = 2130837553;

    /**
     * These two point to the same anim resources as the fields of the same names in AttrIds, so
     * both classes yield equal values.
     */
    public static int enterAnimation = uk.co.alviro.creditcard.R.anim.enter;
    public static int exitAnimation = uk.co.alviro.creditcard.R.anim.exit;
    public static int popEnterAnimation = uk.co.alviro.creditcard.R.anim.pop_enter;
    public static int popExitAnimation = uk.co.alviro.creditcard.R.anim.pop_exit;
}
