/*
 * Holds seven style and theme resource IDs as public, non-final static integers, listed in
 * ascending numeric order.
 */
package app.res;

public abstract class StyleIds {

    public static int themeStyle = 2132082736;
    public static int textAppearanceStyle = 2132083118;
    public static int buttonStyle = 2132083119;
    public static int dialogStyle = 2132084692;
    public static int cardStyle = 2132084693;
    public static int toolbarStyle = 2132084694;
    public static int splashStyle = 2132084799;
}
