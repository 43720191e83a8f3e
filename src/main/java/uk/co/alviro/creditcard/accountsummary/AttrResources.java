/*
 * Holds three fixed integers in public, static, non-final fields.
 */
package uk.co.alviro.creditcard.accountsummary;

public abstract class AttrResources {
    public static int attrId1 = 2130771980;

    public static int attrId2 = 2130772006;

    public static int attrId3 = 2130772039;
}
