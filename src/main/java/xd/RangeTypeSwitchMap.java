/*
 * Maps each Type constant by ordinal to a case number: RANGE gets 1, and every other constant
 * keeps the default 0.
 */
package xd;

import com.evdedex.lpdatepicker.Type;

public abstract class RangeTypeSwitchMap {
  public static final int[] $SwitchMap$com$evdedex$lpdatepicker$Type = new int[Type.values().length];

  static {
    $SwitchMap$com$evdedex$lpdatepicker$Type[Type.RANGE.ordinal()] = 1;
  }
}
