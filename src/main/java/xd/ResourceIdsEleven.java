/*
 * Holds four public static int ids; the first three are consecutive, and the last skips one value.
 */
package xd;

public abstract class ResourceIdsEleven {
  public static int elevenIdLowerA = 2131231236;

  public static int elevenIdLowerB = 2131231237;

  public static int elevenIdLowerC = 2131231238;

  public static int elevenIdLowerD = 2131231240;
}
