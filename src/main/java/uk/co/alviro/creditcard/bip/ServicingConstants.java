/*
 * Holds REQUEST_CODE as a compile-time constant, so callers inline its value.
 */
package uk.co.alviro.creditcard.bip;

public abstract class ServicingConstants {
    public static final int REQUEST_CODE = 90;
}
