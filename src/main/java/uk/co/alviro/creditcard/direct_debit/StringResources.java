package uk.co.alviro.creditcard.direct_debit;

/**
 * String resource IDs held as static ints. The values do not follow field-name order. The Small
 * block sits below the plain-letter block, and the 0-suffixed fields sit in two further ranges.
 */
public abstract class StringResources {

  public static int stringResA = 2132083287;

  public static int stringResB = 2132083288;

  public static int stringResC = 2132083289;

  public static int stringResD = 2132083290;

  public static int stringResE = 2132083291;

  public static int stringResF = 2132083292;

  public static int stringResG = 2132083293;

  public static int stringResH = 2132083294;

  public static int stringResI = 2132083297;

  public static int stringResJ = 2132083308;

  public static int stringResK = 2132083309;

  public static int stringResL = 2132083310;

  public static int stringResM = 2132083311;

  public static int stringResN = 2132083314;

  public static int stringResO = 2132083318;

  public static int stringResP = 2132083319;

  public static int stringResQ = 2132083320;

  public static int stringResR = 2132083321;

  public static int stringResS = 2132083333;

  public static int stringResT = 2132083334;

  public static int stringResU = 2132083336;

  public static int stringResV = 2132083338;

  public static int stringResW = 2132083340;

  public static int stringResX = 2132083342;

  public static int stringResY = 2132083343;

  public static int stringResZ = 2132083344;

  /**
   * This block starts lower than stringResA, so sorting by name does not sort by ID.
   */
  public static int stringResSmallA = 2132082759;

  public static int stringResSmallB = 2132082760;

  public static int stringResSmallC = 2132082761;

  public static int stringResSmallD = 2132082762;

  public static int stringResSmallE = 2132082763;

  public static int stringResSmallF = 2132082764;

  public static int stringResSmallG = 2132082818;

  public static int stringResSmallH = 2132082819;

  public static int stringResSmallI = 2132082820;

  public static int stringResSmallJ = 2132082821;

  public static int stringResSmallK = 2132082822;

  public static int stringResSmallL = 2132082823;

  public static int stringResSmallM = 2132082824;

  public static int stringResSmallN = 2132082825;

  public static int stringResSmallO = 2132082826;

  public static int stringResSmallP = 2132082827;

  public static int stringResSmallQ = 2132082828;

  public static int stringResSmallR = 2132082897;

  public static int stringResSmallS = 2132083120;

  public static int stringResSmallT = 2132083121;

  public static int stringResSmallU = 2132083122;

  public static int stringResSmallV = 2132083123;

  public static int stringResSmallW = 2132083124;

  public static int stringResSmallX = 2132083272;

  public static int stringResSmallY = 2132083281;

  public static int stringResSmallZ = 2132083282;

  /**
   * These IDs are the highest in the class.
   */
  public static int stringResA0 = 2132084319;

  public static int stringResB0 = 2132084320;

  public static int stringResC0 = 2132084567;

  public static int stringResD0 = 2132084568;

  public static int stringResE0 = 2132084569;

  public static int stringResF0 = 2132084681;

  public static int stringResG0 = 2132084899;

  public static int stringResH0 = 2132084900;

  /**
   * These IDs lie between the plain-letter block and the A0 to H0 block.
   */
  public static int stringResSmallA0 = 2132083345;

  public static int stringResSmallB0 = 2132083346;

  public static int stringResSmallC0 = 2132083347;

  public static int stringResSmallD0 = 2132083349;

  public static int stringResSmallE0 = 2132083357;

  public static int stringResSmallF0 = 2132083362;

  public static int stringResSmallG0 = 2132083363;

  public static int stringResSmallH0 = 2132083364;

  public static int stringResSmallI0 = 2132083366;

  public static int stringResSmallJ0 = 2132083367;

  public static int stringResSmallK0 = 2132083368;

  public static int stringResSmallL0 = 2132083369;

  public static int stringResSmallM0 = 2132083370;

  public static int stringResSmallN0 = 2132083371;

  public static int stringResSmallO0 = 2132083372;

  public static int stringResSmallP0 = 2132083373;

  public static int stringResSmallQ0 = 2132083374;

  public static int stringResSmallR0 = 2132083376;

  public static int stringResSmallS0 = 2132083472;

  public static int stringResSmallT0 = 2132083490;

  public static int stringResSmallU0 = 2132083623;

  public static int stringResSmallV0 = 2132083624;

  public static int stringResSmallW0 = 2132083625;

  public static int stringResSmallX0 = 2132083728;

  public static int stringResSmallY0 = 2132084188;

  public static int stringResSmallZ0 = 2132084318;
}
