package uk.co.alviro.creditcard.direct_debit.composables;

public abstract class SpacingCalculator {

  /**
   * A magic spacing calculator that increments at 1.5x for the first 5
   */
  public static final int spacingFor(int value) {
    // Any value above 5 gives 8, and 5 itself gives 5 + 2 = 7.
    if (value > 5) {
      return 8;
    }

    int output = value;

    // Integer division truncates, so 3 gives 3 + 1 = 4 and -3 gives -3 + -1 = -4.
    int half = value / 2;
    output += half;

    return output;
  }
}
