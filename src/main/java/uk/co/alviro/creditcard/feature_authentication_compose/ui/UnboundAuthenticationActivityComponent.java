package uk.co.alviro.creditcard.feature_authentication_compose.ui;

/**
 * UnboundAuthenticationHiltActivity casts the result of B() to this type before injecting.
 */
public interface UnboundAuthenticationActivityComponent {

    /**
     * Injects the dependencies of the given activity.
     *
     * @param injectable is the {@link UnboundAuthenticationActivity}.
     */
    void injectUnboundAuthenticationActivity(UnboundAuthenticationActivity injectable);
}
