/*
 * Holds three fixed integers and three references from R.drawable, all in public static non-final
 * fields.
 */
package uk.co.alviro.creditcard.accountsummary;

public abstract class DrawableResources {
    public static int drawableId1 = 2131230875;

    public static int drawableId2 = 2131231067;

    public static int drawableId3 = 2131231182;

    // Card art images.
    public static int defaultCardImage = R.drawable.default_card_image;
    public static int defaultOverlayImage = R.drawable.card_overlay;
    public static int defaultErrorImage = R.drawable.card_art_error;
}
