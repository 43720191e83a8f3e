/*
 * A single string resource id for this module, held as a non-final static int.
 */
package uk.co.alviro.creditcard.feature_pdf_viewer;

public abstract class StringRes {
    public static int firstString = 2131623983;
}
