/*
 * A single view id resource for this module, held as a non-final static int.
 */
package uk.co.alviro.creditcard.feature_pdf_viewer;

public abstract class IdRes {
    public static int firstId = 2131230978;
}
