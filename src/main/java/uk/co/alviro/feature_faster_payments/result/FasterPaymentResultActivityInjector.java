/*
 * Two static setters, each writing one field of FasterPaymentResultActivity directly: remoteConfig
 * and appRater. Neither reads the other's field, so they can run in either order, and both fields
 * must stay accessible from this package.
 */
package uk.co.alviro.feature_faster_payments.result;

import app.rating.ReviewPrompter;
import app.permissions.RemoteConfig;

public abstract class FasterPaymentResultActivityInjector {
    public static void injectRemoteConfig(FasterPaymentResultActivity fasterPaymentResultActivity, RemoteConfig remoteConfig) {
        fasterPaymentResultActivity.remoteConfig = remoteConfig;
    }

    public static void injectAppRater(FasterPaymentResultActivity fasterPaymentResultActivity, ReviewPrompter reviewPrompter) {
        fasterPaymentResultActivity.appRater = reviewPrompter;
    }
}
