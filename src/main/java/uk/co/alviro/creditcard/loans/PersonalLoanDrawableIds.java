/*
 * Holds drawable resource ids in mutable static ints; they are plain numbers, so nothing loads
 * images here.
 */
package uk.co.alviro.creditcard.loans;

/**
 * Drawable ids of the personal loan screens.
 */
public abstract class PersonalLoanDrawableIds {

    public static int checkEligibilityImage = uk.co.alviro.creditcard.R.drawable.pl_check_eligibility_image;
    public static int notEligibleImage = uk.co.alviro.creditcard.R.drawable.pl_not_eligible_image;
}
