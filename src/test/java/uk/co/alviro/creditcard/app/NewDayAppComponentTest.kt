/*
 * Checks under Robolectric that the application's dependency graph is complete. Every @Inject
 * field of BaseNewDayApplication must be filled, push messages must be routed by their source, and
 * every Hilt and dagger-android view model must be creatable. Before any test, the companion
 * installs AndroidKeyStoreStandIn, starts StandInServer and points DefaultConfigs' server URL
 * property at it. The application each test creates therefore reads that address, and the property
 * is cleared and the server stopped after the class.
 */
package uk.co.alviro.creditcard.app

import android.app.NotificationManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import app.config.DefaultConfigs
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import javax.inject.Inject
import op.ConsentViewModelFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import uk.co.alviro.creditcard.notifications.service.NewDayMessagingService
import uk.co.alviro.creditcard.testing.AndroidKeyStoreStandIn
import uk.co.alviro.creditcard.ui.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class NewDayAppComponentTest {

    /**
     * The cast holds only while the application Robolectric creates for this class is a NewDayApp.
     */
    private val app: NewDayApp = ApplicationProvider.getApplicationContext()

    @Test
    fun newDayAppStartsWithEveryFieldInjected() {
        // Only fields declared on BaseNewDayApplication itself are counted, not inherited ones, so
        // adding or removing an @Inject field there must change the 8.
        val injected = BaseNewDayApplication::class.java.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }
        assertEquals(8, injected.size)
        injected.forEach { field ->
            field.isAccessible = true
            assertNotNull("${field.name} is not injected", field.get(app))
        }
        // The dispatching injector the activities use is the one the application holds.
        assertSame(injected.single { it.name == "dispatchingActivityInjector" }.get(app), app.androidInjector())
        // Marketing push is on, so the start registered the device with the marketing service.
        MarketingCloudSdk.requestSdk { sdk -> assertEquals(app.packageName, sdk.registeredApplication) }
    }

    @Test
    fun aMarketingPushGoesToTheMarketingServiceAndAnotherToTheNotifications() {
        // A fresh install: the stand-in keeps the switch for the process, and an earlier test's sign-out turned it off.
        MarketingCloudSdk.requestSdk { sdk -> sdk.notificationManager.notificationsEnabled = true }
        val service = Robolectric.buildService(NewDayMessagingService::class.java).create().get()
        val marketing = mapOf(MarketingCloudSdk.SOURCE_KEY to MarketingCloudSdk.SOURCE, "title" to "An offer")
        // The message's source entry marks it as marketing. The bundle is built from the map so
        // the same map can be compared with what the SDK recorded.
        service.onMessageReceived(RemoteMessage(Bundle().apply { marketing.forEach { (k, v) -> putString(k, v) } }))
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Hello"); putString("message", "A message") }))
        MarketingCloudSdk.requestSdk { sdk -> assertEquals(listOf(marketing), sdk.shownMessages) }
        // Only the second message becomes a system notification, hence exactly one.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun everyHiltViewModelIsCreatedThroughTheViewModelComponent() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        // Casting the activity's generated component to the entry point gives the view-model key
        // map and the component builder that Hilt's own factory uses.
        val activityComponent = ActivityComponentManager(activity).generatedComponent()
            as HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
        val keys = activityComponent.viewModelKeys
        // SavedStateViewModelFactory serves classes that are not Hilt keys, while every class
        // checked below is one.
        val factory = HiltViewModelFactory(keys, SavedStateViewModelFactory(), activityComponent.viewModelComponentBuilder)
        assertTrue(keys.isNotEmpty())
        // The key map is a lazy class-key map, which can't list its keys: they come from the graph.
        NewDayAppGraph.hiltViewModelKeys().map { Class.forName(it) }.forEach { modelClass ->
            assertTrue("${modelClass.name} is not a key", keys.containsKey(modelClass))
            // These are the extras a ViewModelProvider would pass: the saved-state and store
            // owners, the key and empty default arguments, which a SavedStateHandle needs to be
            // built.
            val extras = MutableCreationExtras().apply {
                set(SAVED_STATE_REGISTRY_OWNER_KEY, activity)
                set(VIEW_MODEL_STORE_OWNER_KEY, activity)
                set(ViewModelProvider.VIEW_MODEL_KEY, modelClass.name)
                set(androidx.lifecycle.DEFAULT_ARGS_KEY, Bundle())
            }
            @Suppress("UNCHECKED_CAST")
            val viewModel = factory.create(modelClass as Class<ViewModel>, extras)
            assertTrue("${modelClass.name} was not built", modelClass.isInstance(viewModel))
        }
    }

    @Test
    fun everyDaggerAndroidViewModelIsCreatedThroughTheInjectedFactory() {
        // The activity is built but never created, then injected by hand through the application's
        // injector, so viewModelFactory is set without running onCreate.
        val login = Robolectric.buildActivity(LoginActivity::class.java).get()
        app.androidInjector().inject(login)
        val factory = login.viewModelFactory
        // creators is a private field, read by reflection to list every view model class the
        // factory can build.
        val creators = ConsentViewModelFactory::class.java.getDeclaredField("creators")
            .apply { isAccessible = true }.get(factory) as Map<*, *>
        assertTrue(creators.isNotEmpty())
        creators.keys.forEach { key ->
            @Suppress("UNCHECKED_CAST")
            val modelClass = key as Class<ViewModel>
            // Each class goes through the factory's public create, so a missing binding fails here
            // under the class's name.
            assertTrue("${modelClass.name} was not built", modelClass.isInstance(factory.create(modelClass)))
        }
    }

    companion object {
        private val server = StandInServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            AndroidKeyStoreStandIn.install()
            // start returns the server's address, which goes into the property the application
            // reads for its server URL.
            System.setProperty(DefaultConfigs.SERVER_URL_PROPERTY, server.start())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // The property is cleared before the server stops, so nothing later in the process
            // picks up a dead address.
            System.clearProperty(DefaultConfigs.SERVER_URL_PROPERTY)
            server.stop()
        }
    }
}
