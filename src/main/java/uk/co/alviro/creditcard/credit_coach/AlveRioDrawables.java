/*
 * Collects drawable references as public static ints in two groups: literal numbers kept under
 * their own field names, and values copied from the uk.co.alviro.creditcard R.drawable class.
 * Nothing here computes or checks anything. Every reader gets the value straight from the field.
 * Because no field is final, code elsewhere can overwrite any entry, and every later reader then
 * sees the new value. The class is abstract and declares no members besides these fields, so it
 * serves only as a holder of shared numbers.
 */
package uk.co.alviro.creditcard.credit_coach;

public abstract class AlveRioDrawables {

    /**
     * The literals are not in value order: 2131231398 is followed by 2131230902. Code that looks
     * one up must use the field by name, not assume a position or a range.
     */
    public static int drawable_7f0801b7 = 2131231159;
    public static int drawable_7f0801b8 = 2131231160;
    public static int drawable_7f0801b9 = 2131231161;
    public static int drawable_7f080293 = 2131231379;
    public static int drawable_7f0802a3 = 2131231395;
    public static int drawable_7f0802a4 = 2131231396;
    public static int drawable_7f0802a6 = 2131231398;
    public static int drawable_7f0800b6 = 2131230902;
    public static int drawable_7f0800e0 = 2131230944;
    public static int drawable_7f0800e1 = 2131230945;
    public static int drawable_7f0800e2 = 2131230946;
    public static int drawable_7f0800e3 = 2131230947;
    public static int drawable_7f0800e4 = 2131230948;
    public static int drawable_7f0800e5 = 2131230949;
    public static int drawable_7f0800e6 = 2131230950;
    public static int drawable_7f0800e7 = 2131230951;
    public static int drawable_7f0800e8 = 2131230952;
    public static int drawable_7f0800e9 = 2131230953;
    public static int drawable_7f0800fd = 2131230973;
    public static int drawable_7f0800fe = 2131230974;
    public static int drawable_7f0800ff = 2131230975;
    public static int drawable_7f080107 = 2131230983;
    public static int drawable_7f080108 = 2131230984;
    public static int drawable_7f080137 = 2131231031;
    public static int drawable_7f080142 = 2131231042;
    public static int drawable_7f080144 = 2131231044;
    public static int drawable_7f080145 = 2131231045;
    public static int drawable_7f080146 = 2131231046;
    public static int drawable_7f080148 = 2131231048;
    public static int drawable_7f080149 = 2131231049;
    public static int drawable_7f08014a = 2131231050;
    public static int drawable_7f08014b = 2131231051;
    public static int drawable_7f08014c = 2131231052;

    /**
     * Unlike the literals above, these copy R.drawable entries when the class first initializes.
     * Each then stays at that value unless some code assigns the field again.
     */
    public static int defaultImage = uk.co.alviro.creditcard.R.drawable.cc_default_image;
    public static int defaultStepsDetails = uk.co.alviro.creditcard.R.drawable.cc_default_steps_details;
    public static int ic_interstitial_score = uk.co.alviro.creditcard.R.drawable.cc_ic_interstitial_score;
    public static int icon = uk.co.alviro.creditcard.R.drawable.cc_icon;
    public static int learnMoreIcon = uk.co.alviro.creditcard.R.drawable.cc_learn_more_icon;
    public static int navigationIcon = uk.co.alviro.creditcard.R.drawable.cc_navigation_icon;
    public static int negativeReasonIcon = uk.co.alviro.creditcard.R.drawable.cc_negative_reason_icon;
    public static int pillNegativeIcon = uk.co.alviro.creditcard.R.drawable.cc_pill_negative_icon;
    public static int pillNeutralIcon = uk.co.alviro.creditcard.R.drawable.cc_pill_neutral_icon;
    public static int pillPositiveIcon = uk.co.alviro.creditcard.R.drawable.cc_pill_positive_icon;
    public static int placeholderImage = uk.co.alviro.creditcard.R.drawable.cc_placeholder_image;
    public static int positiveReasonIcon = uk.co.alviro.creditcard.R.drawable.cc_positive_reason_icon;
    public static int settingsHeaderImage = uk.co.alviro.creditcard.R.drawable.cc_settings_header_image;
    public static int stepsGenerating = uk.co.alviro.creditcard.R.drawable.cc_steps_generating;
    public static int stepsUnavailable = uk.co.alviro.creditcard.R.drawable.cc_steps_unavailable;
}
