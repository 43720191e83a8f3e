/*
 * Exposes the TipItemView styleable array and the index of each attribute, for reading them from
 * obtained typed attributes.
 */
package uk.co.alviro.creditcard.bip;

import uk.co.alviro.creditcard.R;

/** The attributes of TipItemView: the set and the index of each attribute in it. */
public abstract class StyleableIds {
    public static int[] attrIdSet182 = R.styleable.TipItemView;
    /**
     * baseIndex is the icon, indexOne the subtitle, indexTwo the title; the values come from R.
     */
    public static int baseIndex = R.styleable.TipItemView_tipIcon;
    public static int indexOne = R.styleable.TipItemView_tipSubtitle;
    public static int indexTwo = R.styleable.TipItemView_tipTitle;
}
