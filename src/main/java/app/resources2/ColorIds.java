/*
 * Publishes color resource IDs in public static fields. The lettered fields are fixed literals,
 * while the named ones copy their IDs from the generated R class when this class loads. None is
 * final, so if any code reassigns one, every later reader sees the new value.
 */
package app.resources2;

public abstract class ColorIds {

    /**
     * These literals are not read from R, so they keep these values whatever IDs R assigns.
     */
    public static int colorIdA = 2131099712;
    public static int colorIdB = 2131099787;
    public static int colorIdC = 2131099789;
    public static int colorIdD = 2131099790;
    public static int colorIdE = 2131099853;
    public static int colorIdF = 2131099949;
    public static int colorIdG = 2131099975;
    public static int colorIdH = 2131100736;
    public static int colorIdI = 2131100739;
    public static int colorIdJ = 2131100750;
    public static int colorIdK = 2131100854;

    public static int divider = uk.co.alviro.creditcard.R.color.notice_divider;
    public static int selectedDotColor = uk.co.alviro.creditcard.R.color.notice_selected_dot;

    // Servicing (Orion): spending cap arc and payment slider
    public static int arcTrack = uk.co.alviro.creditcard.R.color.orion_arc_track;
    public static int arcProgress = uk.co.alviro.creditcard.R.color.orion_arc_progress;
    public static int separatorTint = uk.co.alviro.creditcard.R.color.orion_slider_separator;
    /**
     * The below-minimum and default track colors are separate resources, so retinting one leaves
     * the other unchanged.
     */
    public static int trackBelowMinimum = uk.co.alviro.creditcard.R.color.orion_slider_below_minimum;
    public static int trackDefault = uk.co.alviro.creditcard.R.color.orion_slider_track;
    public static int markerTint = uk.co.alviro.creditcard.R.color.orion_slider_marker;
}
