/*
 * Writes a permissions provider straight into a PdfActivity field, so injection code can supply
 * that dependency from outside the activity.
 */
package uk.co.alviro.creditcard.feature_pdf_viewer;

import app.permissions.AndroidPermissionsProvider;

public abstract class PdfActivityInjector {
    public static void setPdfActivityDependency(PdfActivity pdfActivity, AndroidPermissionsProvider androidPermissionsProvider) {
        pdfActivity.androidPermissionsProvider = androidPermissionsProvider;
    }
}
