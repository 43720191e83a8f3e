/*
 * Holds the resource ids of four PSD2 animations, read from R.anim when the class is initialised,
 * in mutable static fields.
 */
package uk.co.alviro.creditcard.psd2_spend_auth;

import uk.co.alviro.creditcard.R;

public abstract class PsdAttrIds {
    public static int attrIdFirst = R.anim.cards_psd2_pop_enter;
    public static int attrIdSecond = R.anim.cards_psd2_enter;
    public static int attrIdThird = R.anim.cards_psd2_exit;
    public static int attrIdFourth = R.anim.cards_psd2_pop_exit;
}
