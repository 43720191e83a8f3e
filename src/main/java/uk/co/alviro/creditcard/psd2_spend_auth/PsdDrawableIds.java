/*
 * Mutable static drawable ids: three fixed literals plus three PSD2 outcome icons taken from
 * R.drawable when the class is initialised.
 */
package uk.co.alviro.creditcard.psd2_spend_auth;

import uk.co.alviro.creditcard.R;

public abstract class PsdDrawableIds {
    public static int drawableFirst = 2131231135;
    public static int drawableSecond = 2131231168;
    public static int drawableThird = 2131231170;

    public static int approvedIcon = R.drawable.psd2_approved_icon;

    public static int declinedWasThisYouIcon = R.drawable.psd2_declined_was_this_you_icon;

    public static int declinedIcon = R.drawable.psd2_declined_icon;
}
