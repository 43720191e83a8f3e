package uk.co.alviro.creditcard.feature_instalment_plans;

/**
 * stringA to stringO are consecutive (2132082737 to 2132082751), as are stringP to stringZ
 * (2132082898 to 2132082908); the cap set is sparse. Letter suffixes only order the fields. The
 * fields are not final, so reassigning one changes it for every reader.
 */
public abstract class ObsaVexStringIds {
  public static int stringCapA = 2132083488;

  public static int stringCapB = 2132083489;

  public static int stringCapC = 2132083604;

  public static int stringCapD = 2132083646;

  public static int stringCapE = 2132083678;

  public static int stringCapF = 2132083696;

  public static int stringCapG = 2132083697;

  public static int stringCapH = 2132083706;

  public static int stringCapI = 2132083755;

  public static int stringCapJ = 2132083771;

  public static int stringCapK = 2132083802;

  public static int stringCapL = 2132083808;

  public static int stringCapM = 2132083818;

  public static int stringCapN = 2132083835;

  public static int stringCapO = 2132083848;

  public static int stringCapP = 2132083863;

  public static int stringCapQ = 2132084197;

  public static int stringCapR = 2132084307;

  public static int stringCapS = 2132084526;

  public static int stringCapT = 2132084757;

  public static int stringCapU = 2132084766;

  public static int stringCapV = 2132084771;

  public static int stringA = 2132082737;

  public static int stringB = 2132082738;

  public static int stringC = 2132082739;

  public static int stringD = 2132082740;

  public static int stringE = 2132082741;

  public static int stringF = 2132082742;

  public static int stringG = 2132082743;

  public static int stringH = 2132082744;

  public static int stringI = 2132082745;

  public static int stringJ = 2132082746;

  public static int stringK = 2132082747;

  public static int stringL = 2132082748;

  public static int stringM = 2132082749;

  public static int stringN = 2132082750;

  public static int stringO = 2132082751;

  public static int stringP = 2132082898;

  public static int stringQ = 2132082899;

  public static int stringR = 2132082900;

  public static int stringS = 2132082901;

  public static int stringT = 2132082902;

  public static int stringU = 2132082903;

  public static int stringV = 2132082904;

  public static int stringW = 2132082905;

  public static int stringX = 2132082906;

  public static int stringY = 2132082907;

  public static int stringZ = 2132082908;

}
