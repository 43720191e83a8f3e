package uk.co.alviro.creditcard.feature_authentication_compose.ui;

/**
 * BoundAuthenticationHiltActivity casts the result of B() to this type before injecting.
 */
public interface BoundAuthenticationActivityComponent {

    /**
     * Injects the dependencies of the given activity.
     *
     * @param injectable is the {@link BoundAuthenticationActivity}.
     */
    void injectBoundAuthenticationActivity(BoundAuthenticationActivity injectable);
}
