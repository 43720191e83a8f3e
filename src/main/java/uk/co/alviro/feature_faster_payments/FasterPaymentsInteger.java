package uk.co.alviro.feature_faster_payments;

/**
 * Public static and not final. Assignments elsewhere change what every reader sees.
 */
public abstract class FasterPaymentsInteger {
  public static int integerA = 2131623967;

  public static int integerB = 2131623968;

  public static int integerC = 2131624068;

  public static int integerD = 2131624069;

  public static int integerE = 2131624075;

  public static int integerF = 2131624076;

  public static int integerG = 2131624077;

  public static int integerH = 2131624079;

  public static int integerI = 2131624080;

  public static int integerJ = 2131624081;

  public static int integerK = 2131624082;

  public static int integerL = 2131624084;

  public static int integerM = 2131624128;
}
