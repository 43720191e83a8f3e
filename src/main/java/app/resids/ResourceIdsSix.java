/*
 * Holds 131 public static int ids: 127 literal values in five named runs, plus four that copy
 * their values from the generated R.string class. The runs are declared upper case first, yet the
 * lower-case runs interleave numerically with them, so declaration order says nothing about value.
 * No field is final, so readers load each value at run time, and a change here reaches callers
 * without recompiling them.
 */
package app.resids;

/**
 * Declared abstract with only static fields, so callers read the ids through the class name rather
 * than through an instance.
 */
public abstract class ResourceIdsSix {
  /**
   * The upper-case run ascends from 2132083972 to sixIdZ at 2132084013, mostly in steps of one,
   * with gaps such as the one from sixIdF at 2132083977 to sixIdG at 2132083979.
   */
  public static int sixIdA = 2132083972;

  public static int sixIdB = 2132083973;

  public static int sixIdC = 2132083974;

  public static int sixIdD = 2132083975;

  public static int sixIdE = 2132083976;

  public static int sixIdF = 2132083977;

  public static int sixIdG = 2132083979;

  public static int sixIdH = 2132083980;

  public static int sixIdI = 2132083981;

  public static int sixIdJ = 2132083982;

  public static int sixIdK = 2132083983;

  public static int sixIdL = 2132083984;

  public static int sixIdM = 2132083986;

  public static int sixIdN = 2132083987;

  public static int sixIdO = 2132083988;

  public static int sixIdP = 2132083993;

  public static int sixIdQ = 2132083996;

  public static int sixIdR = 2132084004;

  public static int sixIdS = 2132084005;

  public static int sixIdT = 2132084006;

  public static int sixIdU = 2132084007;

  public static int sixIdV = 2132084008;

  public static int sixIdW = 2132084010;

  public static int sixIdX = 2132084011;

  public static int sixIdY = 2132084012;

  public static int sixIdZ = 2132084013;

  /**
   * The A0 run resumes at 2132084077, above sixIdLowerZ0 at 2132084075, and ends at sixIdZ0,
   * 2132084108.
   */
  public static int sixIdA0 = 2132084077;

  public static int sixIdB0 = 2132084078;

  public static int sixIdC0 = 2132084079;

  public static int sixIdD0 = 2132084080;

  public static int sixIdE0 = 2132084081;

  public static int sixIdF0 = 2132084082;

  public static int sixIdG0 = 2132084083;

  public static int sixIdH0 = 2132084084;

  public static int sixIdI0 = 2132084085;

  public static int sixIdJ0 = 2132084086;

  public static int sixIdK0 = 2132084087;

  public static int sixIdL0 = 2132084088;

  public static int sixIdM0 = 2132084092;

  public static int sixIdN0 = 2132084093;

  public static int sixIdO0 = 2132084094;

  public static int sixIdP0 = 2132084095;

  public static int sixIdQ0 = 2132084097;

  public static int sixIdR0 = 2132084098;

  public static int sixIdS0 = 2132084099;

  public static int sixIdT0 = 2132084100;

  public static int sixIdU0 = 2132084101;

  public static int sixIdV0 = 2132084102;

  public static int sixIdW0 = 2132084105;

  public static int sixIdX0 = 2132084106;

  public static int sixIdY0 = 2132084107;

  public static int sixIdZ0 = 2132084108;

  /**
   * The lower-case run starts far below the upper-case one, at 2132082854, and its first three
   * steps are large and uneven.
   */
  public static int sixIdLowerA = 2132082854;

  public static int sixIdLowerB = 2132083277;

  public static int sixIdLowerC = 2132083929;

  public static int sixIdLowerD = 2132083931;

  public static int sixIdLowerE = 2132083937;

  public static int sixIdLowerF = 2132083939;

  public static int sixIdLowerG = 2132083940;

  public static int sixIdLowerH = 2132083941;

  public static int sixIdLowerI = 2132083942;

  public static int sixIdLowerJ = 2132083943;

  public static int sixIdLowerK = 2132083944;

  public static int sixIdLowerL = 2132083946;

  public static int sixIdLowerM = 2132083947;

  public static int sixIdLowerN = 2132083951;

  public static int sixIdLowerO = 2132083952;

  public static int sixIdLowerP = 2132083953;

  public static int sixIdLowerQ = 2132083954;

  public static int sixIdLowerR = 2132083955;

  public static int sixIdLowerS = 2132083956;

  public static int sixIdLowerT = 2132083957;

  public static int sixIdLowerU = 2132083958;

  public static int sixIdLowerV = 2132083959;

  public static int sixIdLowerW = 2132083963;

  public static int sixIdLowerX = 2132083964;

  public static int sixIdLowerY = 2132083965;

  /**
   * sixIdLowerZ at 2132083971 sits directly below sixIdA at 2132083972, so the two runs meet
   * without a gap.
   */
  public static int sixIdLowerZ = 2132083971;

  /**
   * sixIdLowerA0 at 2132084014 directly follows sixIdZ at 2132084013, and this run ascends to
   * sixIdLowerZ0 at 2132084075.
   */
  public static int sixIdLowerA0 = 2132084014;

  public static int sixIdLowerB0 = 2132084015;

  public static int sixIdLowerC0 = 2132084016;

  public static int sixIdLowerD0 = 2132084017;

  public static int sixIdLowerE0 = 2132084018;

  public static int sixIdLowerF0 = 2132084022;

  public static int sixIdLowerG0 = 2132084023;

  public static int sixIdLowerH0 = 2132084024;

  public static int sixIdLowerI0 = 2132084025;

  public static int sixIdLowerJ0 = 2132084026;

  public static int sixIdLowerK0 = 2132084027;

  public static int sixIdLowerL0 = 2132084028;

  public static int sixIdLowerM0 = 2132084029;

  public static int sixIdLowerN0 = 2132084030;

  public static int sixIdLowerO0 = 2132084031;

  public static int sixIdLowerP0 = 2132084034;

  public static int sixIdLowerQ0 = 2132084044;

  public static int sixIdLowerR0 = 2132084051;

  public static int sixIdLowerS0 = 2132084052;

  public static int sixIdLowerT0 = 2132084053;

  public static int sixIdLowerU0 = 2132084054;

  public static int sixIdLowerV0 = 2132084060;

  public static int sixIdLowerW0 = 2132084062;

  public static int sixIdLowerX0 = 2132084063;

  public static int sixIdLowerY0 = 2132084066;

  public static int sixIdLowerZ0 = 2132084075;

  /**
   * sixIdLowerA1 at 2132084109 directly follows sixIdZ0 at 2132084108, continuing in steps of one
   * to sixIdLowerS1 except for one gap before sixIdLowerN1.
   */
  public static int sixIdLowerA1 = 2132084109;

  public static int sixIdLowerB1 = 2132084110;

  public static int sixIdLowerC1 = 2132084111;

  public static int sixIdLowerD1 = 2132084112;

  public static int sixIdLowerE1 = 2132084113;

  public static int sixIdLowerF1 = 2132084114;

  public static int sixIdLowerG1 = 2132084115;

  public static int sixIdLowerH1 = 2132084116;

  public static int sixIdLowerI1 = 2132084117;

  public static int sixIdLowerJ1 = 2132084118;

  public static int sixIdLowerK1 = 2132084119;

  public static int sixIdLowerL1 = 2132084120;

  public static int sixIdLowerM1 = 2132084121;

  public static int sixIdLowerN1 = 2132084124;

  public static int sixIdLowerO1 = 2132084125;

  public static int sixIdLowerP1 = 2132084126;

  public static int sixIdLowerQ1 = 2132084127;

  public static int sixIdLowerR1 = 2132084128;

  public static int sixIdLowerS1 = 2132084129;

  /**
   * sixIdLowerT1 to sixIdLowerW1 jump to 2132084902 and above, the highest literal values in the
   * class.
   */
  public static int sixIdLowerT1 = 2132084902;

  public static int sixIdLowerU1 = 2132084907;

  public static int sixIdLowerV1 = 2132084923;

  public static int sixIdLowerW1 = 2132084928;

  /**
   * Unlike the literal fields above, these four take their values from the generated R.string
   * class when this class is initialized, so they track whatever ids that class holds.
   */
  public static int lp_new_messages = uk.co.alviro.creditcard.R.string.lp_new_messages;

  public static int lp_today = uk.co.alviro.creditcard.R.string.lp_today;

  public static int lp_yesterday = uk.co.alviro.creditcard.R.string.lp_yesterday;

  public static int lp_date_format = uk.co.alviro.creditcard.R.string.lp_date_format;
}
