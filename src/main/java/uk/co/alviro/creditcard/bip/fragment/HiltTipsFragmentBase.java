/*
 * Hilt base for TipsFragment that injects dependencies on attach and hands out a context wrapper
 * tied to the fragment's component. Both onAttach overloads build the wrapper once and call
 * inject, which a flag limits to a single run per instance. getContext and onGetLayoutInflater
 * return contexts wrapped by FragmentComponentManager, and the component manager is built lazily
 * under a lock.
 */
package uk.co.alviro.creditcard.bip.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import uk.co.alviro.creditcard.core.ui.base.ResultStateFragment;

public abstract class HiltTipsFragmentBase extends ResultStateFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private ContextWrapper contextWrapper;

    /**
     * Read from a Hilt flag when the wrapper is first built; when true, getContext keeps returning
     * the wrapper after the fragment has lost its host context.
     */
    private boolean useParentContext;

    /**
     * Volatile so double-checked locking in getComponentManager publishes a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach, or when FragmentComponentManager.d of the existing wrapper is this same
        // activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        // The wrapper and flag are set only once, from the first host context seen; later attaches
        // keep them.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call does not inject twice. The cast throws
            // ClassCastException unless UnsafeCasts.unsafeCast yields a TipsFragment.
            injected = true;
            ((TipsFragmentInjector) generatedComponent()).injectTipsFragment(
                    (TipsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // useParentContext is assigned only inside ensureContext, alongside the wrapper, so when
        // it is true the wrapper already exists. Example: detached with the flag false gives null;
        // detached with the flag true gives the old wrapper.
        if (super.getContext() == null && !useParentContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Cloning keeps the superclass inflater's settings while switching its context to the one from
     * FragmentComponentManager.c.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
