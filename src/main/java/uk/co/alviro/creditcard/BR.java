/*
 * Integer ids for bindable properties, from 0 for _all up through 14; each property needs its own
 * number so a change notification names exactly one of them.
 */
package uk.co.alviro.creditcard;

/** Ids of the bindable properties that this module's bindings and models share. */
public class BR {
  /**
   * 0 is kept for _all, so no named property uses it.
   */
  public static final int _all = 0;

  public static final int bodyHtml = 1;

  public static final int headerHtml = 2;

  public static final int primaryButtonText = 3;

  public static final int secondaryButtonText = 4;

  public static final int shouldShowBalanceTransfer = 5;

  public static final int shouldShowDirectDebit = 6;

  public static final int shouldShowMoneyTransfer = 7;

  public static final int shouldShowNativePaymentByCard = 8;

  public static final int shouldShowPayByCard = 9;

  public static final int shouldShowTransferServicesGroup = 10;

  public static final int showPrimaryButton = 11;

  public static final int showSecondaryButton = 12;

  public static final int subHeaderHtml = 13;

  public static final int tertiaryButtonText = 14;
}
