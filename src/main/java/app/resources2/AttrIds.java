/*
 * Holds resource IDs in public static fields: four hard-coded attribute literals, and two
 * animation IDs that are copied from the generated R class when this class loads.
 */
package app.resources2;

public abstract class AttrIds {

    public static int attrIdA = 2130772005;
    public static int attrIdB = 2130772006;
    public static int attrIdC = 2130772008;
    public static int attrIdD = 2130772009;

    public static int enterAnimation = uk.co.alviro.creditcard.R.anim.enter;
    public static int exitAnimation = uk.co.alviro.creditcard.R.anim.exit;
}
