package uk.co.alviro.creditcard.direct_debit;

/**
 * Drawable resource IDs held as static ints for use by other classes.
 */
public abstract class DrawableResources {

  public static int drawableResIconA = 2131231015;

  public static int drawableResIconB = 2131231093;

  public static int drawableResIconC = 2131231143;
}
