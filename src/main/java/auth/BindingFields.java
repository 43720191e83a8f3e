/*
 * Fixed int ids, starting at 0 for _all; the private constructor keeps the class from being
 * instantiated.
 */
package auth;

/**
 * Ids of the data-binding variables and observed fields of the sign-in layouts (the role a
 * generated BR class plays).
 */
public final class BindingFields {
    private BindingFields() {
    }

    public static final int _all = 0;
    public static final int passwordSubmitting = 1;
    public static final int viewModel = 2;
    public static final int biometricsVisible = 3;
}
