/*
 * Groups two public static int values under the names attr1 and attr2.
 */
package uk.co.alviro.creditcard.feature_statements;

public abstract class StatementsAttrs {
    public static int attr1 = 2130772005;
    public static int attr2 = 2130772009;
}
