/*
 * Gives each bindable property a fixed int, numbered alphabetically from 1, while _all at 0 stands
 * for every property at once, as in Android data binding change notifications. A binding and the
 * model it observes must agree on these numbers.
 */
package uk.co.alviro.creditcard.psd2_spend_auth;

/** Ids of the bindable properties that this module's bindings and models share. */
public class BR {
  public static final int _all = 0;

  public static final int bodyText = 1;

  public static final int iconResId = 2;

  public static final int pleaseVerifyTransaction = 3;

  public static final int positiveButtonTextContentDescriptionResId = 4;

  public static final int positiveButtonTextResId = 5;

  public static final int psd2MerchantName = 6;

  public static final int showBackButton = 7;

  public static final int showNegativeButton = 8;

  public static final int showPositiveButton = 9;

  public static final int showReturnButton = 10;

  public static final int titleText = 11;

  public static final int transactionAmount = 12;

  public static final int transactionDate = 13;
}
