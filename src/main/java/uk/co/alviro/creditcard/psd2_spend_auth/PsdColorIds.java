/*
 * Fixed int ids; colorSecond and colorThird key DataBinderMapperImpl's layout lookup.
 */
package uk.co.alviro.creditcard.psd2_spend_auth;

public abstract class PsdColorIds {
    public static int colorFirst = 2131623980;
    public static int colorSecond = 2131624104;
    public static int colorThird = 2131624105;
}
