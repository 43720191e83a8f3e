/*
 * Layout resource ids for this module, stored as non-final public static ints in ascending value
 * order, so any code can reassign them at runtime.
 */
package uk.co.alviro.creditcard.feature_pdf_viewer;

public abstract class LayoutRes {
    public static int firstLayout = 2131427457;
    public static int secondLayout = 2131427607;
    public static int thirdLayout = 2131427616;
    public static int fourthLayout = 2131428431;
    public static int fifthLayout = 2131428432;
    public static int sixthLayout = 2131428581;
    public static int seventhLayout = 2131428891;
    public static int eighthLayout = 2131429064;
}
