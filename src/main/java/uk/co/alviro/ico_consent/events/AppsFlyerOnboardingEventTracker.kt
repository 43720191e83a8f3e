/*
 * Implements the onboarding event tracker on top of the AppsFlyer client, so a flush from
 * onboarding code triggers the AppsFlyer client's flush.
 */
package uk.co.alviro.ico_consent.events

import analytics.AppsFlyerClient
import app.permissions.PermissionsProvider
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore

class AppsFlyerOnboardingEventTracker(
    private val database: LocalCardDataStore,
    private val permissionsProvider: PermissionsProvider,
    private val appsFlyer: AppsFlyerClient,
) : OnboardingEventTracker {

    override fun flush() {
        appsFlyer.flush()
    }
}
