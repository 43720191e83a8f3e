/*
 * Holds int values for the statements feature. layout1 to layout7 are integer literals, while the
 * named fields read view ids from R.id, such as toolbar, titleText and the two dividers.
 */
package uk.co.alviro.creditcard.feature_statements;

public abstract class StatementsLayouts {
    public static int layout1 = 2131427622;
    public static int layout2 = 2131428158;
    public static int layout3 = 2131428159;
    public static int layout4 = 2131428924;
    public static int layout5 = 2131428926;
    public static int layout6 = 2131428928;
    public static int layout7 = 2131428978;

    public static int toolbar = R.id.toolbar;

    public static int extraText = R.id.extraText;

    public static int titleText = R.id.titleText;

    public static int firstDivider = R.id.firstDivider;

    public static int secondDivider = R.id.secondDivider;

    public static int spacer = R.id.spacer;

    public static int amountText = R.id.amountText;
}
