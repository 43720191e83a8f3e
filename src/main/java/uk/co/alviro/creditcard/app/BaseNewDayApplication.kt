/*
 * Base application whose onCreate starts crash monitoring, then runs the subclass's analytics hook
 * and registers one observer for process and activity lifecycle events. It then runs the chat and
 * onboarding hooks, registers marketing push when that flag is on, and finally requests the
 * Firebase installation id. Every step reads an @Inject lateinit field, so injection must have run
 * before onCreate reaches them, or an UninitializedPropertyAccessException is thrown.
 * androidInjector hands the injected dispatcher to Dagger's Android support.
 */
package uk.co.alviro.creditcard.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.ui.views.BuildConfigInfoProvider
import chat.ChatSessionController
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.embrace.android.embracesdk.Embrace
import javax.inject.Inject
import app.core2.FeatureFlagChecker
import analytics.Analytics
import uk.co.alviro.creditcard.core.NotificationManagerProvider
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants
import uk.co.alviro.ico_consent.events.OnboardingEventTracker

abstract class BaseNewDayApplication : Application(), HasAndroidInjector {

    @Inject protected lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var buildConfigInfoProvider: BuildConfigInfoProvider
    @Inject protected lateinit var analytics: Analytics
    @Inject protected lateinit var appLifecycleObserver: AppLifecycleObserver
    @Inject protected lateinit var chatManager: ChatSessionController
    @Inject protected lateinit var notificationManager: NotificationManagerProvider
    @Inject protected lateinit var marketingPushNotifications: FeatureFlagChecker
    @Inject protected lateinit var onboardingEventTracker: OnboardingEventTracker

    /**
     * The same observer goes to both the process lifecycle and the per-activity callbacks, so its
     * type must serve both roles.
     */
    private fun registerLifecycleObservers() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        registerActivityLifecycleCallbacks(appLifecycleObserver)
    }

    /**
     * Monitoring starts only when it is enabled and not suppressed; if either check fails, Embrace
     * is not started.
     */
    private fun startEmbraceIfEnabled() {
        if (buildConfigInfoProvider.isMonitoringEnabled() &&
            !buildConfigInfoProvider.isMonitoringSuppressed()
        ) {
            Embrace.getInstance().start(this)
        }
    }

    /**
     * Only failures are logged, as a warning that carries the task's exception; a successful id is
     * dropped.
     */
    private fun logInstanceIdFailure(task: Task<*>) {
        if (!task.isSuccessful) {
            analytics.log(AnalyticConstants.LogType.WARN, "getInstanceId failed, ${task.exception}")
        }
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingActivityInjector

    override fun onCreate() {
        super.onCreate()
        startEmbraceIfEnabled()
        startAnalytics()
        registerLifecycleObservers()
        initChatManager()
        startOnboardingTracking()
        if (marketingPushNotifications.isEnabled()) {
            marketingPushNotifications.register()
        }
        // The catch covers only exceptions thrown while requesting the id; failures reported later
        // reach the listener instead.
        try {
            FirebaseInstallations.getInstance().id
                .addOnCompleteListener(::logInstanceIdFailure)
        } catch (e: Exception) {
        }
    }

    abstract fun initChatManager()

    abstract fun startAnalytics()

    abstract fun startOnboardingTracking()
}
