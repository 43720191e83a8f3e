/*
 * Fixed data-binding field ids: _all is 0, and the others run from 1 to 15 in alphabetical order
 * of their names.
 */
package app.res;

/**
 * Data-binding field ids (a BR class) of the pay banner ("BrimeDex") and card art models.
 */
public class BrimeDexKeys {
  /**
   * Zero is the id data binding uses for a change to every property, the one
   * BaseObservable.notifyChange reports.
   */
  public static final int _all = 0;

  public static final int cardImage = 1;

  public static final int cardLastFourNumber = 2;

  public static final int cardTextColor = 3;

  public static final int directDebitEnabled = 4;

  public static final int errorImage = 5;

  public static final int model = 6;

  public static final int overlayImage = 7;

  public static final int payAmount = 8;

  public static final int payDate = 9;

  public static final int shouldHideBanner = 10;

  public static final int showErrorImage = 11;

  public static final int showMakePayment = 12;

  public static final int showOverlayImage = 13;

  public static final int showPayButton = 14;

  public static final int viewModel = 15;
}
