/*
 * Holds eight string resource ids as mutable static ints: four given as literal numbers and four
 * read from the generated R.string class.
 */
package uk.co.alviro.creditcard.bip;

import uk.co.alviro.creditcard.R;

public abstract class BipStrings {
    public static int stringOne = 2132083626;
    public static int stringTwo = 2132083695;
    public static int stringThree = 2132083704;
    public static int stringFour = 2132083785;
    public static int actionLabel = R.string.orion_tips_action_label;
    public static int exitDialogMessage = R.string.orion_exit_dialog_message;
    public static int exitDialogPositive = R.string.orion_exit_dialog_positive;
    public static int exitDialogNegative = R.string.orion_exit_dialog_negative;
}
