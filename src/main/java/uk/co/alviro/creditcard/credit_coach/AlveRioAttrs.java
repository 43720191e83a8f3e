/*
 * Two public static int values; neither is final, so any code may reassign them.
 */
package uk.co.alviro.creditcard.credit_coach;

public abstract class AlveRioAttrs {

    public static int attrHeaderStyle = 2130772006;
    public static int attrContentStyle = 2130772008;

}
