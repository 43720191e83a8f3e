/*
 * Re-exposes selected R.string ids as static constants under the names other code uses, so callers
 * reach them through this class instead of R. The values are the generated int ids themselves, not
 * the strings.
 */
package app.res;

import uk.co.alviro.creditcard.R;

/** The string ids that bindings and screens look up by name. */
public final class AppStringIds {
    /**
     * The private constructor keeps the class from being instantiated, since it only holds
     * constants.
     */
    private AppStringIds() {
    }

    public static final int BUTTON_TEXT_ID = R.string.BUTTON_TEXT_ID;
    public static final int REASON_ID = R.string.REASON_ID;
    public static final int SECONDARY_BUTTON_TEXT_ID = R.string.SECONDARY_BUTTON_TEXT_ID;
    public static final int TITLE_ID = R.string.TITLE_ID;
    public static final int cardNumberFormat = R.string.cardNumberFormat;
    public static final int directDebitDetail = R.string.directDebitDetail;
    public static final int directDebitSubtitle = R.string.directDebitSubtitle;
    public static final int externalLinkCancel = R.string.externalLinkCancel;
    public static final int externalLinkMessage = R.string.externalLinkMessage;
    public static final int externalLinkTitle = R.string.externalLinkTitle;
    public static final int makePaymentDetail = R.string.makePaymentDetail;
    public static final int paymentSubtitle = R.string.paymentSubtitle;
}
