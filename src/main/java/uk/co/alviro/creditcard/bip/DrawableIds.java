/*
 * Points the host's toolbar back arrow at one app drawable resource.
 */
package uk.co.alviro.creditcard.bip;

import uk.co.alviro.creditcard.R;

/** Drawables that the servicing host sets on its toolbar. */
public abstract class DrawableIds {
    public static int backArrow = R.drawable.ic_arrow_back_primary;
}
