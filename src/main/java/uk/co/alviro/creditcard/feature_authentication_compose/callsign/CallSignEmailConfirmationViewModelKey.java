package uk.co.alviro.creditcard.feature_authentication_compose.callsign;

/**
 * The map key for the {@link CallSignEmailConfirmationViewModel}.
 */
public abstract class CallSignEmailConfirmationViewModelKey {
    /**
     * A literal class name, so it does not follow a rename of the class.
     */
    public static String getKeyName() {
        return "uk.co.alviro.creditcard.feature_authentication_compose.callsign.CallSignEmailConfirmationViewModel";
    }
}
