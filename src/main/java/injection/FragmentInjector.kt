/*
 * findInjector walks up the parentFragment links, then checks the activity, then the application,
 * and returns the first HasAndroidInjector it finds. inject then hands the fragment to that
 * injector.
 */
package injection

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Member injection for the fragments built on BaseHiltFragment and BaseDialogHiltFragment, in the
 * way of dagger.android's support injection: the injector comes from the nearest parent fragment,
 * then the activity, then the application that implements HasAndroidInjector. Fragments that the
 * dispatching injector does not know are Hilt fragments, injected by their fragment component.
 */
object FragmentInjector {

    @JvmStatic
    fun inject(fragment: Fragment) {
        val injector = findInjector(fragment)
        // maybeInject returns false instead of throwing when the fragment has no binding, so
        // fragments the dispatcher does not know are left untouched.
        if (injector is DispatchingAndroidInjector<Any>) {
            injector.maybeInject(fragment)
        } else {
            injector.inject(fragment)
        }
    }

    private fun findInjector(fragment: Fragment): AndroidInjector<Any> {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is HasAndroidInjector) return parent.androidInjector()
            parent = parent.parentFragment
        }
        val activity = fragment.activity
        if (activity is HasAndroidInjector) return activity.androidInjector()
        // A detached fragment has no activity, so the lookup falls through to the exception.
        val application = activity?.application
        if (application is HasAndroidInjector) return application.androidInjector()
        throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
    }
}
