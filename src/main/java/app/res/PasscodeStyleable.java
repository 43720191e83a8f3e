/*
 * Gathers R.styleable arrays and attribute indices for four custom views. Each int[] lists the
 * attribute ids passed to obtainStyledAttributes. Each int after an array is a position inside
 * that array, used as the index when reading the resulting TypedArray.
 */
package app.res;

import uk.co.alviro.creditcard.R;

/** Styleable attributes of the passcode and form views. */
public final class PasscodeStyleable {
    /**
     * A private constructor keeps the class uninstantiable, since it only holds constants.
     */
    private PasscodeStyleable() {
    }

    public static final int[] PasscodeEntryView = R.styleable.PasscodeEntryView;
    public static final int PasscodeEntryView_animateFocus = R.styleable.PasscodeEntryView_animateFocus;
    public static final int PasscodeEntryView_digitBackground = R.styleable.PasscodeEntryView_digitBackground;
    public static final int PasscodeEntryView_digitCount = R.styleable.PasscodeEntryView_digitCount;
    public static final int PasscodeEntryView_digitTextColor = R.styleable.PasscodeEntryView_digitTextColor;
    public static final int PasscodeEntryView_horizontalStyle = R.styleable.PasscodeEntryView_horizontalStyle;
    public static final int PasscodeEntryView_inputMode = R.styleable.PasscodeEntryView_inputMode;
    public static final int PasscodeEntryView_readOnly = R.styleable.PasscodeEntryView_readOnly;
    public static final int PasscodeEntryView_showLabels = R.styleable.PasscodeEntryView_showLabels;
    public static final int[] Placeholder = R.styleable.Placeholder;
    public static final int Placeholder_exampleColor = R.styleable.Placeholder_exampleColor;
    public static final int Placeholder_exampleDimension = R.styleable.Placeholder_exampleDimension;
    public static final int Placeholder_exampleDrawable = R.styleable.Placeholder_exampleDrawable;
    public static final int Placeholder_exampleString = R.styleable.Placeholder_exampleString;
    /**
     * editTextStyleable is R.styleable.CustomEditText under another name, and keepCursorAtEnd is
     * an index into it, so the two must be used together.
     */
    public static final int[] editTextStyleable = R.styleable.CustomEditText;
    public static final int keepCursorAtEnd = R.styleable.CustomEditText_keepCursorAtEnd;
    /**
     * Likewise, offerBiometricsStyleable pairs with biometricsType; an index read against another
     * view's TypedArray would point at the wrong attribute.
     */
    public static final int[] offerBiometricsStyleable = R.styleable.OfferBiometricsView;
    public static final int biometricsType = R.styleable.OfferBiometricsView_biometricsType;
}
