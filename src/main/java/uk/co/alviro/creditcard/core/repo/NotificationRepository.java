/*
 * Single suspend-style call that resumes with a FeatureConfiguration.
 */
package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import app.model.FeatureConfiguration;

public interface NotificationRepository {
    Object fetchNotifications(Continuation<? super FeatureConfiguration> continuation);
}
