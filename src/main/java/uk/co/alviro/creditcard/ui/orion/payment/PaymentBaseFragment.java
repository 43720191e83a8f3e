/*
 * A dialog base that injects an ExplanationDialog on attach. It wraps the host context once, then
 * calls PaymentViewModelEntryPoint.injectPreferences once through a lazily created component
 * manager. Context lookups, inflation and default view-model creation all pass through this
 * fragment's component, so they resolve against it rather than the bare host.
 */
package uk.co.alviro.creditcard.ui.orion.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PaymentBaseFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on first demand. It is volatile so the lock-free read sees a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    /**
     * Captured when the wrapper is built. It decides whether getContext may still return the
     * wrapper after detach.
     */
    private boolean disableGetContext;
    /**
     * Set before the entry point call, so repeated attaches never inject twice.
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
        // Re-attaching to a different activity fails here, while a first attach passes because no
        // wrapper exists yet.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNecessary();
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    PaymentBaseFragment() {}

    private void ensureComponentContext() {
        // Needs super.onAttach to have run first so super.getContext() is non-null. After the
        // first call it keeps the original wrapper.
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

    @Override
    public android.content.Context getContext() {
        // With no host and the flag off, this returns null. Otherwise it returns the single
        // wrapper from the first attach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Layers Hilt's fragment factory over the framework default for view models obtained
        // without a factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle statet) {
        LayoutInflater v = super.onGetLayoutInflater(statet);
        // Each inflation request gets a clone bound to a new wrapper of the parent inflater's
        // context and this fragment.
        return v.cloneInContext(FragmentComponentManager.createContextWrapper(v, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so concurrent first callers end up sharing one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Returns a new component manager to provide the component. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            // The cast only holds when this is an ExplanationDialog.
            PaymentViewModelEntryPoint hiltEntryPoint =
                    (PaymentViewModelEntryPoint) generatedComponent();
            ExplanationDialog unsafeCasted = (ExplanationDialog) UnsafeCasts.unsafeCast(this);
            // Lets the component fill the dialog's injected members.
            hiltEntryPoint.injectPreferences(unsafeCasted);
        }
    }
}
