package uk.co.alviro.feature_faster_payments;

/**
 * Non-final static ints. Any class can reassign them, and the class enforces no uniqueness or
 * ordering among the values.
 */
public abstract class FasterPaymentsString {
  public static int stringA = 2132082897;

  public static int stringB = 2132082988;

  public static int stringC = 2132083286;

  public static int stringD = 2132083361;

  public static int stringE = 2132083537;

  public static int stringF = 2132083538;

  public static int stringG = 2132083539;

  public static int stringH = 2132083542;

  public static int stringI = 2132083543;

  public static int stringJ = 2132083553;

  public static int stringK = 2132083554;

  public static int stringL = 2132083556;

  public static int stringM = 2132083557;

  public static int stringN = 2132083558;

  public static int stringO = 2132083562;

  public static int stringP = 2132083563;

  public static int stringQ = 2132083565;

  public static int stringR = 2132083569;

  public static int stringS = 2132083570;

  public static int stringT = 2132083572;

  public static int stringU = 2132083573;

  public static int stringV = 2132083577;

  public static int stringW = 2132083578;

  public static int stringX = 2132083588;

  public static int stringY = 2132083589;

  public static int stringZ = 2132083695;

  public static int stringUpperA = 2132083785;

  public static int stringUpperB = 2132083791;

  public static int stringUpperC = 2132083848;

  public static int stringUpperD = 2132084892;
}
