/*
 * Mutable static layout ids: three fixed literals and the two PSD2 fragment layouts from R.layout,
 * which DataBinderMapperImpl binds by tag.
 */
package uk.co.alviro.creditcard.psd2_spend_auth;

import uk.co.alviro.creditcard.R;

public abstract class PsdLayoutIds {
    public static int layoutFirst = 2131427732;
    public static int layoutSecond = 2131428968;
    public static int layoutThird = 2131429078;

    public static int transactionOutcome = R.layout.fragment_psd2_transaction_verification_outcome;

    public static int decide = R.layout.fragment_psd2_decide;
}
