/*
 * Process-wide on/off flag held in a static field, false until setEnabled is called; all of its
 * access goes through the static methods.
 */
package uk.co.alviro.creditcard.core.repo;

public final class FeatureToggle2 {
    public static final FeatureToggle2 INSTANCE = new FeatureToggle2();
    private static boolean enabled;

    private FeatureToggle2() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        FeatureToggle2.enabled = enabled;
    }
}
