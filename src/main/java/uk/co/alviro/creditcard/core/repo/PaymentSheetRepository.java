/*
 * Synchronous payment-sheet contract: the sheet is shown on a FragmentActivity host, and
 * handleActivityResult receives a request code and an Intent but no result code.
 */
package uk.co.alviro.creditcard.core.repo;

import android.content.Intent;

import uk.co.alviro.android.dataclasses.OpaquePaymentCard;

public interface PaymentSheetRepository {
    void cancelPayment();

    void handleActivityResult(int requestCode, Intent intent);

    boolean isPaymentAvailable();

    void resetPaymentSheet();

    void showPaymentSheet(androidx.fragment.app.FragmentActivity host, OpaquePaymentCard opaquePaymentCard, String id);

    void startPayment();
}
