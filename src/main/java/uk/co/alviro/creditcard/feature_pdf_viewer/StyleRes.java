/*
 * Seven style resource ids for this module, kept as non-final public static ints listed in
 * ascending value order, so any code can reassign them.
 */
package uk.co.alviro.creditcard.feature_pdf_viewer;

public abstract class StyleRes {
    public static int firstStyle = 2132083457;
    public static int secondStyle = 2132083487;
    public static int thirdStyle = 2132083785;
    public static int fourthStyle = 2132083796;
    public static int fifthStyle = 2132083797;
    public static int sixthStyle = 2132083824;
    public static int seventhStyle = 2132083825;
}
