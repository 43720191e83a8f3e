/*
 * Singleton that exposes the brand name as a fixed string.
 */
package uk.co.alviro.creditcard.app;

public final class BrandName {
  public static final BrandName INSTANCE = new BrandName();

  private BrandName() {
  }

  public final String getName() {
    return "MarlowHouse";
  }
}
