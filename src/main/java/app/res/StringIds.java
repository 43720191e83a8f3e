/*
 * Holds nine string resource IDs as public, non-final static integers; these are only IDs, so the
 * text itself must still be resolved through the platform's resources at runtime.
 */
package app.res;

public abstract class StringIds {

    public static int stringAppName = 2131624015;
    public static int stringTitle = 2131624016;
    public static int stringMessage = 2131624017;
    public static int stringButton = 2131624125;
    public static int stringError = 2131624132;
    public static int stringHint = 2131624257;
    public static int stringLabel = 2131624258;
    public static int stringContentDescription = 2131624342;
    public static int stringTooltip = 2131624343;
}
