/*
 * Holds a single shared boxed flag.
 */
package app.core;

public final class Constants {

    /**
     * Boxed Boolean, so any use in a condition unboxes it.
     */
    public static final Boolean DISABLED = false;
}
