/*
 * Injects a HelpAndSupportFragment when it attaches. Both onAttach overloads wrap the host context
 * once, then inject once through HelpAndSupportEntryPoint, which comes from a component manager
 * built lazily on first use. getContext, the layout inflater and the default view-model factory
 * all go through this fragment's component.
 */
package uk.co.alviro.creditcard.ui.orion.help_and_support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import uk.co.alviro.creditcard.core.ui.base.ResultStateFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HelpAndSupportBaseFragment extends ResultStateFragment implements GeneratedComponentManager<Object> {
    /**
     * Built at most once by getComponentManager. It is volatile so the unlocked first check sees a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Read once, together with componentContext. When true, getContext keeps returning the wrapper
     * after the host context is gone.
     */
    private boolean disableGetContext;
    /**
     * Set before injecting, so a later onAttach on the same instance skips injection.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNecessary();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity, or the check
        // fails. A fresh fragment passes because the wrapper is still null.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNecessary();
    }

    private void ensureComponentContext() {
        // Runs after super.onAttach, so super.getContext() is already set. Later calls reuse the
        // first wrapper and flag.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the generated component used to inject our class. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /** Returns a new component manager to provide the component. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            // The cast only holds when this is a HelpAndSupportFragment.
            HelpAndSupportEntryPoint hiltEntryPoint =
                    (HelpAndSupportEntryPoint) generatedComponent();
            HelpAndSupportFragment unsafeCasted = (HelpAndSupportFragment) UnsafeCasts.unsafeCast(this);
            // Hands the fragment to the component to fill its injected members.
            hiltEntryPoint.injectFragment(unsafeCasted);
        }
    }

    @Override
    public android.content.Context getContext() {
        // When detached with the flag off, this returns null as a plain fragment would. Otherwise
        // it returns the wrapper built on first attach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory with Hilt's fragment factory for view models
        // requested without an explicit factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle statet) {
        LayoutInflater v = super.onGetLayoutInflater(statet);
        // Clones the parent inflater around a wrapper of its own context, so views inflated from
        // it see this fragment's component.
        return v.cloneInContext(FragmentComponentManager.createContextWrapper(v, this));
    }
}
