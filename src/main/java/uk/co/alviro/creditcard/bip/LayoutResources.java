/*
 * Holds layout resource ids as mutable static ints, three literal and three from R.layout.
 * bip_tips reads R.layout.fragment_tips while fragmentTips is a literal, and DataBinderMapperImpl
 * registers both as the tips layout.
 */
package uk.co.alviro.creditcard.bip;

import uk.co.alviro.creditcard.R;

public abstract class LayoutResources {
    public static int layoutOne = 2131623976;
    public static int fragmentTips = 2131624108;
    public static int layoutThree = 2131624124;
    public static int bip_header = R.layout.bip_header;
    public static int bip_tips = R.layout.fragment_tips;
    public static int tipItem = R.layout.tip_item;
}
