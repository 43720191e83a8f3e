/*
 * Holds drawable values for the statements feature: three integer literals and four fields, such
 * as backIcon and toolbarIcon, read from R.drawable.
 */
package uk.co.alviro.creditcard.feature_statements;

public abstract class StatementsDrawables {
    public static int drawable1 = 2131230983;
    public static int drawable2 = 2131231022;
    public static int drawable3 = 2131231087;

    public static int backIcon = R.drawable.stmt_back_icon;

    public static int infoIcon = R.drawable.stmt_info_icon;

    public static int statementRowIcon = R.drawable.stmt_statement_row_icon;

    public static int toolbarIcon = R.drawable.stmt_toolbar_icon;
}
