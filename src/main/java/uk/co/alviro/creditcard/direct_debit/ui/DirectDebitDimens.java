/*
 * Supplies shared values for the direct debit UI. It holds one PaddingValues built once and
 * returned on every call, and chooses between two string resource ids by a flag.
 */
package uk.co.alviro.creditcard.direct_debit.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;

import uk.co.alviro.creditcard.direct_debit.StringResources;
import units.Dimensions;

public abstract class DirectDebitDimens {

  /**
   * Built once at class initialisation, so every caller of getContentPadding receives the same
   * instance.
   */
  private static final PaddingValues verticalPadding = PaddingKt.c(Dimensions.dp(16), 0.0F, 2, null);

  /**
   * Returns a string resource id, not a dimension. True gives StringResources.stringResSmallY and
   * false gives stringResSmallY0, each read at call time.
   */
  public static final int getSpacingResId(boolean spacingId) {
    return spacingId ? StringResources.stringResSmallY : StringResources.stringResSmallY0;
  }

  public static final PaddingValues getContentPadding() {
    return verticalPadding;
  }
}
