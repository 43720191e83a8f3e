/*
 * Holds one literal int, theme1, and dialogTheme from R.style.
 */
package uk.co.alviro.creditcard.feature_statements;

public abstract class StatementsThemes {
    public static int theme1 = 2132148581;

    public static int dialogTheme = R.style.Stmt_DialogTheme;
}
