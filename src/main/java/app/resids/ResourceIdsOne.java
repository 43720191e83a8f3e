/*
 * Holds 109 public static int ids in five named runs: upper-case A to Z, upper-case A0 to Z0,
 * lower-case A to Z, lower-case A0 to Z0, and lower-case A1 to E1. The runs are declared upper
 * case first, but their values interleave numerically, so declaration order says nothing about
 * value. No field is final, so readers load each value at run time, and a change here reaches
 * callers without recompiling them.
 */
package app.resids;

/**
 * Declared abstract with only static fields, so callers read the ids through the class name rather
 * than through an instance.
 */
public abstract class ResourceIdsOne {
  /**
   * The upper-case run ascends from 2131428240 with gaps: oneIdA is 2131428240 and oneIdB is
   * 2131428242, so no id can be derived by adding one to its neighbour.
   */
  public static int oneIdA = 2131428240;

  public static int oneIdB = 2131428242;

  public static int oneIdC = 2131428245;

  public static int oneIdD = 2131428246;

  public static int oneIdE = 2131428247;

  public static int oneIdF = 2131428248;

  public static int oneIdG = 2131428249;

  public static int oneIdH = 2131428250;

  public static int oneIdI = 2131428252;

  public static int oneIdJ = 2131428255;

  public static int oneIdK = 2131428256;

  public static int oneIdL = 2131428257;

  public static int oneIdM = 2131428258;

  public static int oneIdN = 2131428259;

  public static int oneIdO = 2131428260;

  public static int oneIdP = 2131428261;

  public static int oneIdQ = 2131428263;

  public static int oneIdR = 2131428266;

  public static int oneIdS = 2131428267;

  public static int oneIdT = 2131428268;

  public static int oneIdU = 2131428270;

  public static int oneIdV = 2131428271;

  public static int oneIdW = 2131428272;

  public static int oneIdX = 2131428273;

  public static int oneIdY = 2131428274;

  public static int oneIdZ = 2131428275;

  /**
   * The A0 run resumes at 2131428314, above oneIdZ at 2131428275, and ascends to oneIdZ0 at
   * 2131428437.
   */
  public static int oneIdA0 = 2131428314;

  public static int oneIdB0 = 2131428315;

  public static int oneIdC0 = 2131428316;

  public static int oneIdD0 = 2131428317;

  public static int oneIdE0 = 2131428318;

  public static int oneIdF0 = 2131428319;

  public static int oneIdG0 = 2131428320;

  public static int oneIdH0 = 2131428321;

  public static int oneIdI0 = 2131428322;

  public static int oneIdJ0 = 2131428323;

  public static int oneIdK0 = 2131428325;

  public static int oneIdL0 = 2131428326;

  public static int oneIdM0 = 2131428327;

  public static int oneIdN0 = 2131428328;

  public static int oneIdO0 = 2131428329;

  public static int oneIdP0 = 2131428330;

  public static int oneIdQ0 = 2131428331;

  public static int oneIdR0 = 2131428332;

  public static int oneIdS0 = 2131428333;

  public static int oneIdT0 = 2131428336;

  public static int oneIdU0 = 2131428337;

  public static int oneIdV0 = 2131428338;

  public static int oneIdW0 = 2131428344;

  public static int oneIdX0 = 2131428345;

  public static int oneIdY0 = 2131428433;

  public static int oneIdZ0 = 2131428437;

  /**
   * Declared after both upper-case runs, the lower-case run starts far lower, at 2131427426, with
   * wide and uneven gaps between some neighbours.
   */
  public static int oneIdLowerA = 2131427426;

  public static int oneIdLowerB = 2131427427;

  public static int oneIdLowerC = 2131427428;

  public static int oneIdLowerD = 2131427429;

  public static int oneIdLowerE = 2131427480;

  public static int oneIdLowerF = 2131427551;

  public static int oneIdLowerG = 2131427552;

  public static int oneIdLowerH = 2131427553;

  public static int oneIdLowerI = 2131427554;

  public static int oneIdLowerJ = 2131427633;

  public static int oneIdLowerK = 2131427634;

  public static int oneIdLowerL = 2131427653;

  public static int oneIdLowerM = 2131427741;

  public static int oneIdLowerN = 2131427742;

  public static int oneIdLowerO = 2131427743;

  public static int oneIdLowerP = 2131427815;

  public static int oneIdLowerQ = 2131427816;

  public static int oneIdLowerR = 2131428040;

  public static int oneIdLowerS = 2131428041;

  public static int oneIdLowerT = 2131428108;

  public static int oneIdLowerU = 2131428229;

  public static int oneIdLowerV = 2131428230;

  public static int oneIdLowerW = 2131428231;

  public static int oneIdLowerX = 2131428232;

  public static int oneIdLowerY = 2131428233;

  /**
   * oneIdLowerZ at 2131428238 sits just below oneIdA at 2131428240, so this run ends where the
   * upper-case run begins.
   */
  public static int oneIdLowerZ = 2131428238;

  /**
   * oneIdLowerA0 to oneIdLowerZ0, from 2131428276 to 2131428311, fill the numeric space between
   * oneIdZ at 2131428275 and oneIdA0 at 2131428314.
   */
  public static int oneIdLowerA0 = 2131428276;

  public static int oneIdLowerB0 = 2131428277;

  public static int oneIdLowerC0 = 2131428279;

  public static int oneIdLowerD0 = 2131428280;

  public static int oneIdLowerE0 = 2131428282;

  public static int oneIdLowerF0 = 2131428283;

  public static int oneIdLowerG0 = 2131428285;

  public static int oneIdLowerH0 = 2131428286;

  public static int oneIdLowerI0 = 2131428288;

  public static int oneIdLowerJ0 = 2131428289;

  public static int oneIdLowerK0 = 2131428290;

  public static int oneIdLowerL0 = 2131428292;

  public static int oneIdLowerM0 = 2131428293;

  public static int oneIdLowerN0 = 2131428294;

  public static int oneIdLowerO0 = 2131428296;

  public static int oneIdLowerP0 = 2131428297;

  public static int oneIdLowerQ0 = 2131428298;

  public static int oneIdLowerR0 = 2131428299;

  public static int oneIdLowerS0 = 2131428301;

  public static int oneIdLowerT0 = 2131428302;

  public static int oneIdLowerU0 = 2131428304;

  public static int oneIdLowerV0 = 2131428305;

  public static int oneIdLowerW0 = 2131428306;

  public static int oneIdLowerX0 = 2131428307;

  public static int oneIdLowerY0 = 2131428309;

  public static int oneIdLowerZ0 = 2131428311;

  /**
   * The last five lower-case ids, A1 to E1, hold the highest values in the class, up to
   * oneIdLowerE1 at 2131428725.
   */
  public static int oneIdLowerA1 = 2131428601;

  public static int oneIdLowerB1 = 2131428665;

  public static int oneIdLowerC1 = 2131428667;

  public static int oneIdLowerD1 = 2131428668;

  public static int oneIdLowerE1 = 2131428725;
}
