/*
 * Gathers the per-area binding tables into three maps and turns them into the provider maps the
 * components hand to Hilt and dagger.android. Each map is built lazily from the area functions
 * joined with Map plus, so on a duplicate key the table further right wins. The extension
 * functions on the graph wrap every creator so that each provider call builds a new view model or
 * runs the injection against that graph. The helper functions at the end build the keyed pairs the
 * area tables are written with.
 */
package uk.co.alviro.creditcard.app

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * The app component's tables, joined from the per-area NewDayApp*Bindings.kt files:
 * - the Hilt view-model map, keyed by the class names the *ViewModelKey helpers return;
 * - the map behind ConsentViewModelFactory, for the screens injected through dagger.android;
 * - the dagger.android members injectors, keyed by the injected class's name.
 */
internal typealias HiltViewModelCreator = (NewDayAppGraph, SavedStateHandle) -> ViewModel
internal typealias ConsentViewModelCreator = (NewDayAppGraph) -> ViewModel
internal typealias MembersInjection = (NewDayAppGraph, Any) -> Unit

/**
 * The map is built on first use, not at class load. For example, a key present in both
 * startHiltViewModels and featureHiltViewModels ends up mapped to the feature creator.
 */
private val hiltViewModelCreators: Map<String, HiltViewModelCreator> by lazy {
    startHiltViewModels() + authHiltViewModels() + homeHiltViewModels() + paymentsHiltViewModels() +
        servicingHiltViewModels() + featureHiltViewModels()
}

private val consentViewModelCreators: Map<Class<out ViewModel>, ConsentViewModelCreator> by lazy {
    authConsentViewModels() + homeConsentViewModels() + paymentsConsentViewModels() + featureConsentViewModels()
}

private val membersInjections: Map<String, MembersInjection> by lazy {
    authAndroidInjectors() + homeAndroidInjectors() + paymentsAndroidInjectors() + featureAndroidInjectors() +
        servicingAndroidInjectors()
}

internal fun hiltViewModelKeyNames(): Set<String> = hiltViewModelCreators.keys

/**
 * Each Provider captures this graph and the handle, and every get() calls the creator again, so
 * nothing is cached at this level.
 */
internal fun NewDayAppGraph.hiltViewModelProviders(handle: SavedStateHandle): Map<String, Provider<ViewModel>> =
    hiltViewModelCreators.mapValues { (_, create) -> Provider { create(this, handle) } }

internal fun NewDayAppGraph.consentViewModelProviders(): Map<Class<out ViewModel>, Provider<ViewModel>> =
    consentViewModelCreators.mapValues { (_, create) -> Provider { create(this) } }

internal fun NewDayAppGraph.androidInjectors(): Map<String, (Any) -> Unit> =
    membersInjections.mapValues { (_, inject) -> { instance: Any -> inject(this, instance) } }

/** A members injection for one class, keyed by its name as DispatchingAndroidInjector looks it up. */
internal inline fun <reified T : Any> injection(noinline inject: NewDayAppGraph.(T) -> Unit): Pair<String, MembersInjection> =
    T::class.java.name to { graph, instance -> graph.inject(instance as T) }

/** A view model in the Hilt map, keyed by the class name its key helper returns. */
internal fun hilt(key: String, create: HiltViewModelCreator): Pair<String, HiltViewModelCreator> = key to create

/** A view model the consent factory builds, keyed by its class. */
internal inline fun <reified T : ViewModel> consent(noinline create: NewDayAppGraph.() -> T): Pair<Class<out ViewModel>, ConsentViewModelCreator> =
    T::class.java to { graph -> graph.create() }
