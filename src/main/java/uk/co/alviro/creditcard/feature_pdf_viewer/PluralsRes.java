/*
 * A single plurals resource id for this module, held as a non-final static int.
 */
package uk.co.alviro.creditcard.feature_pdf_viewer;

public abstract class PluralsRes {
    public static int firstPlurals = 2131755012;
}
