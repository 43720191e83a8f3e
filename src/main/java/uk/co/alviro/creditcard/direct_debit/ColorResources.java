/*
 * Holds colour resource ids as public static ints that are not final, so any code may read or
 * reassign them.
 */
package uk.co.alviro.creditcard.direct_debit;

public abstract class ColorResources {

  public static int colorResPrimary = 2131099787;

  public static int colorResSecondary = 2131099789;

  public static int colorResBackground = 2131099790;

  public static int colorResSurface = 2131100767;
}
