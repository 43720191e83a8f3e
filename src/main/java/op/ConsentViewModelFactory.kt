/*
 * Resolves a requested view model class to a provider and returns a fresh instance from that
 * provider on every create call.
 */
package op

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Map-based view model factory for the dagger.android screens: each view model class the app
 * component binds maps to a provider that builds it. A class that is not bound itself is served by
 * the first bound subclass.
 */
class ConsentViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key wins; otherwise the map's iteration order decides among subclasses. Asking
        // for a base class therefore yields the provider bound for a subclass, and an unbound
        // class with no bound subclass throws.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
