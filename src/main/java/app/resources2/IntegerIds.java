/*
 * Holds two hard-coded integer resource ID literals in reassignable static fields.
 */
package app.resources2;

public abstract class IntegerIds {

    public static int integerIdA = 2131755013;
    public static int integerIdB = 2131755014;

}
