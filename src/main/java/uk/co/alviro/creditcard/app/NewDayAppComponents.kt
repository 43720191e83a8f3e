/*
 * Builds the component chain that Hilt's managers walk: the app builder makes the singleton
 * component, which hands out activity-retained builders, and those hand out activity builders. The
 * fragment, view and view-model builders are made from the singleton and activity components.
 * Every builder stores its inputs through Preconditions.checkNotNull and checks them with required
 * on build, so a builder whose setter was never called throws IllegalStateException instead of
 * producing a half-built component. The singleton component owns the one NewDayAppGraph, and every
 * lower component reaches bindings only through it. View-model creation goes through the
 * companion: the key map tells the factory which classes Hilt creates, and the view-model
 * component supplies their providers.
 */
package uk.co.alviro.creditcard.app

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The application component, written out by hand in the shape Hilt generates it: a singleton
 * component (the app graph, [SingletonCImpl]), an activity-retained one, an activity one, a
 * fragment one, a view and a view-model one. Each hands out the next through the builder entry
 * points that Hilt's component managers call, and each implements the injector interfaces that
 * the screens cast it to.
 *
 * Process-wide objects are created once, in [SingletonCImpl] (explicit lazy singletons); every
 * other binding is built anew on each request.
 */
class NewDayAppComponents private constructor() {

    /**
     * Call applicationContextModule before build, or build throws IllegalStateException naming
     * ApplicationContextModule.
     */
    class Builder internal constructor() {
        private var applicationContextModule: ApplicationContextModule? = null

        fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule)
            return this
        }

        /**
         * Each call creates a new SingletonCImpl and, with it, a new NewDayAppGraph, so two builds
         * share no graph.
         */
        fun build(): SingletonCImpl {
            return SingletonCImpl(required(applicationContextModule, ApplicationContextModule::class.java))
        }
    }

    /**
     * Singleton component: NewDayApp's injector, the app graph (see NewDayAppGraph.kt) and the
     * entry point ActivityRetainedComponentManager asks for the retained component builder.
     */
    class SingletonCImpl internal constructor(
        applicationContextModule: ApplicationContextModule,
    ) : BaseServiceHost() {

        /**
         * Read once at construction; the graph below is built from this context alone.
         */
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)

        /**
         * Created eagerly with the component. injectApp, the view-model component and every
         * retained, activity and fragment builder all use this one graph instance.
         */
        internal val graph = NewDayAppGraph(context)

        /**
         * Copies each binding from the graph into the application through the members-injector
         * setters. Every value is fetched from the graph at call time, so a second call fetches
         * them all again.
         */
        override fun injectApp(app: NewDayApp) {
            NewDayAppMembersInjector.setAndroidInjector(app, graph.dispatchingAndroidInjector)
            NewDayAppMembersInjector.setBuildConfigInfoProvider(app, graph.buildConfigInfoProvider())
            NewDayAppMembersInjector.setAnalytics(app, graph.analytics())
            NewDayAppMembersInjector.setAppLifecycleObserver(app, graph.appLifecycleObserver())
            NewDayAppMembersInjector.setChatManager(app, graph.chatSessionController())
            NewDayAppMembersInjector.setNotificationManagerProvider(app, graph.notificationManagerProvider())
            NewDayAppMembersInjector.setMarketingPushNotifications(app, graph.featureFlagChecker())
            NewDayAppMembersInjector.setOnboardingEventTracker(app, graph.onboardingEventTracker())
        }

        /** No flag disables the fragment getContext fix, as in a Hilt app that declares none. */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

        /**
         * Returns a fresh builder on every request, each bound to this singleton component.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedCBuilder(this)
    }

    private class ActivityRetainedCBuilder(private val singletonC: SingletonCImpl) : ActivityRetainedComponentBuilder {
        private var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
            return this
        }

        /**
         * Throws if savedStateHandleHolder was never set. The new retained component keeps only
         * the singleton component.
         */
        override fun build(): ActivityRetainedComponent {
            required(savedStateHandleHolder, SavedStateHandleHolder::class.java)
            return ActivityRetainedCImpl(singletonC)
        }
    }

    /** Lives as long as the activity's retained view model; builds the activity components. */
    class ActivityRetainedCImpl internal constructor(internal val singletonC: SingletonCImpl) : BaseProviderHost() {
        /**
         * One lifecycle per retained component, returned unchanged by every
         * getActivityRetainedLifecycle call.
         */
        private val lifecycle = RetainedLifecycleImpl()

        override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityCBuilder(singletonC)

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle
    }

    private class ActivityCBuilder(private val singletonC: SingletonCImpl) : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = Preconditions.checkNotNull(activity)
            return this
        }

        /**
         * Throws IllegalStateException naming Activity if activity() was never called.
         */
        override fun build(): ActivityComponent {
            return ActivityCImpl(singletonC, required(activity, Activity::class.java))
        }
    }

    /**
     * Keeps both parent components so the fragment component can reach activity-level as well as
     * app-level bindings.
     */
    internal class FragmentCBuilder(
        private val singletonC: SingletonCImpl,
        private val activityC: ActivityCImpl,
    ) : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = Preconditions.checkNotNull(fragment)
            return this
        }

        override fun build(): FragmentComponent {
            return FragmentCImpl(singletonC, activityC, required(fragment, Fragment::class.java))
        }
    }

    internal class ViewCBuilder(private val singletonC: SingletonCImpl) : ViewComponentBuilder {
        private var view: View? = null

        override fun view(view: View): ViewComponentBuilder {
            this.view = Preconditions.checkNotNull(view)
            return this
        }

        /**
         * The view must be set for build to succeed, but it is not stored in the component that
         * build returns.
         */
        override fun build(): ViewComponent {
            required(view, View::class.java)
            return ViewCImpl()
        }
    }

    /** No view in the app is injected; the component only answers the view component manager. */
    class ViewCImpl internal constructor() : ViewComponent

    internal class ViewModelCBuilder(private val singletonC: SingletonCImpl) : ViewModelComponentBuilder {
        private var savedStateHandle: SavedStateHandle? = null
        private var viewModelLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
            this.savedStateHandle = Preconditions.checkNotNull(handle)
            return this
        }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
            return this
        }

        /**
         * The lifecycle is checked first, so with neither input set the error names
         * ViewModelLifecycle. Only the handle is passed on to the component.
         */
        override fun build(): ViewModelComponent {
            required(viewModelLifecycle, ViewModelLifecycle::class.java)
            return ViewModelCImpl(singletonC, required(savedStateHandle, SavedStateHandle::class.java))
        }
    }

    /**
     * View-model component: the Hilt view-model map, keyed by the view model class names that
     * the *ViewModelKey helpers return (see NewDayAppViewModels.kt).
     */
    class ViewModelCImpl internal constructor(
        internal val singletonC: SingletonCImpl,
        internal val savedStateHandle: SavedStateHandle,
    ) : BaseReceiverHost() {
        /**
         * Builds a fresh provider map on each call. LazyClassKeyMap lets Hilt look up by Class
         * while the entries are keyed by class-name strings; for example, a lookup for
         * PersonalLoanViewModel::class.java finds the entry stored under that class's name.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
            LazyClassKeyMap.of(singletonC.graph.hiltViewModelProviders(savedStateHandle))

        /**
         * Empty, because no view model here is created through an assisted factory.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    companion object {
        /**
         * Static so Java callers reach it as NewDayAppComponents.builder(); every call returns a
         * new Builder.
         */
        @JvmStatic
        fun builder(): Builder = Builder()

        /** A builder's required binding, as Dagger checks it: missing means the caller forgot to set it. */
        internal fun <T : Any> required(value: T?, type: Class<T>): T =
            value ?: throw IllegalStateException(type.canonicalName + " must be set")

        /**
         * The Hilt factories ask for the key set first: a class listed here is created through the
         * view-model component, any other through the screen's default factory.
         */
        internal fun viewModelKeys(): Map<Class<*>, Boolean> =
            LazyClassKeyMap.of(NewDayAppGraph.hiltViewModelKeys().associateWith { true })

        /**
         * Pairs the Hilt key set with a view-model builder bound to this singleton component. The
         * factory uses that builder to make a ViewModelCImpl for each view model it creates.
         */
        internal fun internalFactoryFactory(singletonC: SingletonCImpl): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), ViewModelCBuilder(singletonC))

        /**
         * dagger.android's injector over a class-name map: each activity, fragment or service
         * that calls AndroidInjection / FragmentInjector is mapped to a factory that sets its
         * fields.
         */
        internal fun dispatchingInjector(
            injectors: Map<String, (Any) -> Unit>,
        ): DispatchingAndroidInjector<Any> {
            // Each class name maps to a Provider whose factory ignores the instance passed to
            // create. The injector it returns runs the stored function on whatever instance it is
            // asked to inject.
            val byName: Map<String, Provider<AndroidInjector.Factory<*>>> = injectors.mapValues { (_, inject) ->
                Provider<AndroidInjector.Factory<*>> {
                    AndroidInjector.Factory<Any> { _ -> AndroidInjector<Any> { instance -> inject(instance) } }
                }
            }
            // The class-keyed map is empty, so lookups succeed only by class name. A class that is
            // absent from injectors has no factory, so dagger.android cannot inject it.
            return DispatchingAndroidInjector_Factory.newInstance(emptyMap(), byName)
        }
    }
}
