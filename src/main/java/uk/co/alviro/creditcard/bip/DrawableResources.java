/*
 * Holds four drawable resource ids as mutable static ints given as literal numbers.
 */
package uk.co.alviro.creditcard.bip;

public abstract class DrawableResources {
    public static int drawableOne = 2130837550;
    public static int drawableTwo = 2130837551;
    public static int drawableThree = 2130837552;
    public static int drawableFour = 2130837553;
}
