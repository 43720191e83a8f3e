/*
 * Holds two literal ints and statementPrefsLayout, the R.layout value that DataBinderMapperImpl
 * registers.
 */
package uk.co.alviro.creditcard.feature_statements;

public abstract class StatementsStrings {
    public static int string1 = 2131623982;
    public static int string2 = 2131624118;

    public static int statementPrefsLayout = R.layout.activity_statement_prefs;
}
