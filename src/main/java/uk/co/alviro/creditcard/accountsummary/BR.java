/*
 * Assigns each bindable property name a fixed int id from 0 to 41, with no gaps or repeats, listed
 * in character order of the names. Code that raises or observes a property change passes one of
 * these ids, so no two names may share a value or one change would be seen as the other.
 */
package uk.co.alviro.creditcard.accountsummary;

/** Ids of the bindable properties that this module's bindings and models share. */
public class BR {
  /**
   * The underscore sorts before every lowercase letter, so _all comes first and takes 0, leaving 1
   * upward for the named properties.
   */
  public static final int _all = 0;

  public static final int availableToSpend = 1;

  public static final int balancePercentage = 2;

  public static final int carriedOver = 3;

  public static final int contractualMinPayment = 4;

  public static final int creditLimit = 5;

  public static final int currentBalance = 6;

  /**
   * dDSetUP (7) and paymentDdSetUp (30) are separate ids, so a change raised under one is not seen
   * by an observer of the other.
   */
  public static final int dDSetUP = 7;

  public static final int directDebitEnabled = 8;

  public static final int dueDate = 9;

  public static final int earnedSinceLastStatement = 10;

  public static final int emptyTextId = 11;

  public static final int errorTextColor = 12;

  public static final int errorTextId = 13;

  public static final int hasErrorCarousel = 14;

  public static final int hasLastPayment = 15;

  public static final int hasNoBalanceDue = 16;

  public static final int hideCarousel = 17;

  public static final int hideMarketingImage = 18;

  public static final int hideTransactions = 19;

  public static final int instalmentOptionsVisibility = 20;

  public static final int instalmentsVisible = 21;

  public static final int lastPaymentReceivedInfo = 22;

  public static final int loading = 23;

  public static final int mostRecentStatementBalance = 24;

  public static final int pageError = 25;

  public static final int pageLoadFailure = 26;

  public static final int pageLoaded = 27;

  public static final int pageLoading = 28;

  public static final int pageLoadingHasError = 29;

  public static final int paymentDdSetUp = 30;

  public static final int paymentRequested = 31;

  public static final int pendingPayments = 32;

  public static final int pendingTransactions = 33;

  public static final int recommendedExtraPayment = 34;

  public static final int refreshing = 35;

  public static final int showEmptyText = 36;

  public static final int showError = 37;

  public static final int showMoreLink = 38;

  public static final int totalBalance = 39;

  public static final int totalCashback = 40;

  /**
   * These are compile-time constants, so compilers copy each value into the code that reads it,
   * and renumbering means rebuilding every user.
   */
  public static final int viewModel = 41;
}
