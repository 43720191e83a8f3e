/*
 * Holds one dimension resource ID as a public, non-final static integer.
 */
package app.res;

public abstract class DimenIds {

    public static int marginStandard = 2131165294;
}
