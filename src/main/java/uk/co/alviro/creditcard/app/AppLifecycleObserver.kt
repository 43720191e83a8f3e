/*
 * Turns a lifecycle stop into appState.onAppBackground(), which is the only work it does, while
 * every activity callback returns Unit. Which stops count as going to the background depends on
 * the LifecycleOwner this observer is added to.
 */
package uk.co.alviro.creditcard.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import uk.co.alviro.creditcard.model.AppState

/**
 * Registered for the process lifecycle and for every activity. When the whole app goes to the
 * background, AppState records the time (the session expiry is measured from it) and syncs the
 * card; no single activity's callback changes the session.
 */
class AppLifecycleObserver(
    private val appState: AppState,
) : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    override fun onStop(owner: LifecycleOwner) {
        appState.onAppBackground()
    }

    /**
     * ActivityLifecycleCallbacks declares these seven methods without bodies, so each must be
     * overridden even though none acts.
     */
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
