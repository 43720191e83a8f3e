/*
 * Collects int values for the statements feature in two groups. style1 to style30 are integer
 * literals declared in string order, so style10 to style19 sit between style1 and style2. The
 * named fields read R.string entries instead: error dialog texts, the fee, interest, reference and
 * retry labels, and texts for the PDF link and statement dates.
 */
package uk.co.alviro.creditcard.feature_statements;

public abstract class StatementsStyles {
    public static int style1 = 2132082799;
    public static int style10 = 2132083754;
    public static int style11 = 2132083757;
    public static int style12 = 2132083760;
    public static int style13 = 2132083768;
    public static int style14 = 2132083785;
    public static int style15 = 2132083794;
    public static int style16 = 2132083819;
    public static int style17 = 2132083826;
    public static int style18 = 2132083846;
    public static int style19 = 2132083848;
    public static int style2 = 2132082879;
    public static int style20 = 2132084192;
    public static int style21 = 2132084193;
    public static int style22 = 2132084310;
    public static int style23 = 2132084524;
    public static int style24 = 2132084658;
    public static int style25 = 2132084659;
    public static int style26 = 2132084660;
    public static int style27 = 2132084661;
    public static int style28 = 2132084667;
    public static int style29 = 2132084747;
    public static int style3 = 2132082897;
    public static int style30 = 2132084781;
    public static int style4 = 2132083456;
    public static int style5 = 2132083457;
    public static int style6 = 2132083474;
    public static int style7 = 2132083475;
    public static int style8 = 2132083479;
    public static int style9 = 2132083490;

    /**
     * Each field below references a string resource by name, so renaming an stmt_ string means
     * changing it here too or the file no longer compiles. Being static but not final, these
     * values are read when used rather than copied into callers at compile time.
     */
    public static int errorDialogSubtitle = R.string.stmt_error_dialog_subtitle;

    public static int errorDialogText = R.string.stmt_error_dialog_text;

    public static int feeLabel = R.string.stmt_fee_label;

    public static int interestLabel = R.string.stmt_interest_label;

    public static int missingPdf = R.string.stmt_missing_pdf;

    public static int pdfAlert = R.string.stmt_pdf_alert;

    public static int referenceLabel = R.string.stmt_reference_label;

    public static int retryLabel = R.string.stmt_retry_label;

    public static int statementDate = R.string.stmt_statement_date;

    public static int statementDetailsTitle = R.string.stmt_statement_details_title;

    public static int viewPdf = R.string.stmt_view_pdf;

    public static int yearStatementsTag = R.string.stmt_year_statements_tag;
}
