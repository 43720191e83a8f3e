/*
 * Attribute resource ids for this module, kept as non-final public static ints that any code can
 * reassign.
 */
package uk.co.alviro.creditcard.feature_pdf_viewer;

public abstract class AttrRes {
    public static int firstAttr = 2130772005;
    public static int secondAttr = 2130772006;
    public static int thirdAttr = 2130772008;
    public static int fourthAttr = 2130772009;
}
