/*
 * Declares a single selection type, RANGE, for the date picker.
 */
package com.evdedex.lpdatepicker;

/**
 * The date picker's selection type; RANGE is the one xd.RangeTypeSwitchMap switches on.
 */
public enum Type {
    RANGE
}
