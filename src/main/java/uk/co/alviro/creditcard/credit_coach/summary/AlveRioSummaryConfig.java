/*
 * Singleton holding three fixed section indices, 2, 6 and 11, and a count of 8.
 */
package uk.co.alviro.creditcard.credit_coach.summary;

public final class AlveRioSummaryConfig {

  public static final Integer[] sectionIndices = new Integer[]{2, 6, 11};
  public static final int sectionCount = 8;
  public static final AlveRioSummaryConfig INSTANCE = new AlveRioSummaryConfig();

  private AlveRioSummaryConfig() {
  }

  public final Integer[] getSectionIndices() {
    return sectionIndices;
  }
}
