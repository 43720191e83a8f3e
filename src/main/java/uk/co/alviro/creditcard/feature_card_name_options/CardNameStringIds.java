package uk.co.alviro.creditcard.feature_card_name_options;

/**
 * Letter suffixes only order the fields, and ids are not contiguous: stringCapG is 2132084745 but
 * stringCapH is 2132084785. The fields are not final, so a reassignment changes the value for
 * every reader.
 */
public abstract class CardNameStringIds {
  public static int stringCapA = 2132084739;

  public static int stringCapB = 2132084740;

  public static int stringCapC = 2132084741;

  public static int stringCapD = 2132084742;

  public static int stringCapE = 2132084743;

  public static int stringCapF = 2132084744;

  public static int stringCapG = 2132084745;

  public static int stringCapH = 2132084785;

  public static int stringCapI = 2132084986;

  public static int stringA = 2132082715;

  public static int stringB = 2132082717;

  public static int stringC = 2132082720;

  public static int stringD = 2132082721;

  public static int stringE = 2132082722;

  public static int stringF = 2132082934;

  public static int stringG = 2132082935;

  public static int stringH = 2132082991;

  public static int stringI = 2132083053;

  public static int stringJ = 2132083055;

  public static int stringK = 2132083056;

  public static int stringL = 2132083057;

  public static int stringM = 2132083507;

  public static int stringN = 2132083508;

  public static int stringO = 2132083517;

  public static int stringP = 2132083518;

  public static int stringQ = 2132084296;

  public static int stringR = 2132084297;

  public static int stringS = 2132084298;

  public static int stringT = 2132084299;

  public static int stringU = 2132084594;

  public static int stringV = 2132084682;

  public static int stringW = 2132084683;

  public static int stringX = 2132084736;

  public static int stringY = 2132084737;

  public static int stringZ = 2132084738;

}
