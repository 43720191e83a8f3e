/*
 * Holds int values for the statements feature. id1 to id6 are integer literals, and the named
 * fields read R.dimen entries: padding sizes for alerts, content, items, the PDF link and three
 * sides of the missing-PDF text.
 */
package uk.co.alviro.creditcard.feature_statements;

public abstract class StatementsIds {
    public static int id1 = 2131165897;
    public static int id2 = 2131165904;
    public static int id3 = 2131166288;
    public static int id4 = 2131166291;
    public static int id5 = 2131166292;
    public static int id6 = 2131166293;

    public static int alertHorizontalPadding = R.dimen.stmt_alert_horizontal_padding;

    public static int contentPadding = R.dimen.stmt_content_padding;

    public static int itemPadding = R.dimen.stmt_item_padding;

    public static int missingPdfEndPadding = R.dimen.stmt_missing_pdf_end_padding;

    public static int missingPdfStartPadding = R.dimen.stmt_missing_pdf_start_padding;

    public static int missingPdfTopPadding = R.dimen.stmt_missing_pdf_top_padding;

    public static int pdfLinkTopPadding = R.dimen.stmt_pdf_link_top_padding;
}
