/*
 * Gives the four animation resources used for entering, exiting and popping back in fragment
 * transactions.
 */
package uk.co.alviro.creditcard.bip;

import uk.co.alviro.creditcard.R;

/** Animations of the servicing host's fragment transactions. */
public abstract class TransactionLayouts {
    public static int enter = R.anim.fragment_enter;
    public static int exit = R.anim.fragment_exit;
    public static int popEnter = R.anim.fragment_pop_enter;
    public static int popExit = R.anim.fragment_pop_exit;
}
