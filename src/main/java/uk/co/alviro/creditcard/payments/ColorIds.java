package uk.co.alviro.creditcard.payments;

/**
 * Color resource ids.
 */
public abstract class ColorIds {
  /**
   * Each value must equal the id of the matching colour in the built resources; a stale value can
   * resolve the wrong colour or fail lookup.
   */
  public static int colorId1 = 2131099787;

  public static int colorId2 = 2131099789;

  public static int colorId3 = 2131099898;

  public static int colorId4 = 2131099942;

  public static int colorId5 = 2131099949;

  public static int colorId6 = 2131099950;

  public static int colorId7 = 2131100827;

  public static int colorId8 = 2131100828;

  public static int colorId9 = 2131100854;
}
