/*
 * Holds one extra view id as a mutable static int literal.
 */
package uk.co.alviro.creditcard.bip;

public abstract class ExtraIdResources {
    public static int extraId = 2131230978;
}
