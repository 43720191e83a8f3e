package uk.co.alviro.feature_faster_payments;

/**
 * Public static, non-final ints. Any code can overwrite them, and later reads see the new value.
 * Names pair a letter with a letter-plus-zero, as in idA and idA0. Nothing here checks that the
 * values are distinct, and the order of names does not follow the order of values. Look up each
 * field by name, not by position.
 */
public abstract class FasterPaymentsId {
  public static int idA = 2131427732;

  public static int idA0 = 2131427998;

  public static int idB = 2131427745;

  public static int idB0 = 2131427999;

  public static int idC = 2131427904;

  public static int idC0 = 2131428000;

  public static int idD = 2131427905;

  public static int idD0 = 2131428001;

  public static int idE = 2131427906;

  public static int idE0 = 2131428002;

  public static int idF = 2131427907;

  public static int idF0 = 2131428003;

  public static int idG = 2131427908;

  public static int idG0 = 2131428004;

  public static int idH = 2131427948;

  public static int idH0 = 2131428005;

  public static int idI = 2131427949;

  public static int idI0 = 2131428006;

  public static int idJ = 2131427950;

  public static int idJ0 = 2131428007;

  public static int idK = 2131427951;

  public static int idK0 = 2131428008;

  public static int idL = 2131427952;

  public static int idL0 = 2131428009;

  public static int idM = 2131427953;

  public static int idM0 = 2131428010;

  public static int idN = 2131427956;

  public static int idN0 = 2131428011;

  public static int idO = 2131427957;

  public static int idO0 = 2131428016;

  public static int idP = 2131427958;

  public static int idP0 = 2131428018;

  public static int idQ = 2131427959;

  public static int idQ0 = 2131428019;

  public static int idR = 2131427960;

  public static int idR0 = 2131428020;

  public static int idS = 2131427961;

  public static int idS0 = 2131428021;

  public static int idT = 2131427962;

  public static int idT0 = 2131428022;

  public static int idU = 2131427963;

  public static int idU0 = 2131428023;

  public static int idV = 2131427964;

  public static int idV0 = 2131428024;

  public static int idW = 2131427968;

  public static int idW0 = 2131428025;

  public static int idX = 2131427969;

  public static int idX0 = 2131428026;

  public static int idY = 2131427970;

  public static int idY0 = 2131428027;

  public static int idZ = 2131427971;

  public static int idZ0 = 2131428028;

  public static int idUpperA = 2131427972;

  public static int idUpperA0 = 2131428029;

  public static int idUpperB = 2131427973;

  public static int idUpperB0 = 2131428571;

  public static int idUpperC = 2131427974;

  public static int idUpperC0 = 2131428957;

  public static int idUpperD = 2131427975;

  public static int idUpperD0 = 2131428982;

  public static int idUpperE = 2131427976;

  public static int idUpperF = 2131427977;

  public static int idUpperG = 2131427978;

  public static int idUpperH = 2131427979;

  public static int idUpperI = 2131427980;

  public static int idUpperJ = 2131427981;

  public static int idUpperK = 2131427982;

  public static int idUpperL = 2131427983;

  public static int idUpperM = 2131427984;

  public static int idUpperN = 2131427985;

  public static int idUpperO = 2131427986;

  public static int idUpperP = 2131427987;

  public static int idUpperQ = 2131427988;

  public static int idUpperR = 2131427989;

  public static int idUpperS = 2131427990;

  public static int idUpperT = 2131427991;

  public static int idUpperU = 2131427992;

  public static int idUpperV = 2131427993;

  public static int idUpperW = 2131427994;

  public static int idUpperX = 2131427995;

  public static int idUpperY = 2131427996;

  public static int idUpperZ = 2131427997;
}
