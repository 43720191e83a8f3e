/*
 * Hilt base for a DialogFragment in the spending cap area. Attaching wraps the host context for
 * Hilt, then injects the instance once through SpendingCapAdjustmentInjector, which takes a
 * SpendCapAlertsDialogFragment. The component comes from a FragmentComponentManager created on
 * first use under a lock, and getContext, the ViewModel factory and the inflater all go through
 * Hilt.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SpendingCapAdjustmentFragmentBase extends androidx.fragment.app.DialogFragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;
    private boolean contextAvailable;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Keeps injection to one per instance even when onAttach runs through both overloads.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails with IllegalStateException if the dialog is re-attached to a different activity
        // from the one its wrapper was made for.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    SpendingCapAdjustmentFragmentBase() {
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager
                            .createContextWrapper(super.getContext(), this);
            // Computed together with the wrapper and never refreshed; it controls what getContext
            // returns once the base context is null.
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }



    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the base context is null and contextAvailable is false the dialog reports no
        // context; in every other case it gets the wrapper, created on first need.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops a racing thread from replacing a manager
            // that another thread has already built.
            synchronized (componentManagerLock) {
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
            injected = true;
            SpendingCapAdjustmentInjector injector = (SpendingCapAdjustmentInjector) generatedComponent();
            // The runtime instance must be a SpendCapAlertsDialogFragment and the component must
            // implement SpendingCapAdjustmentInjector, or these casts throw ClassCastException.
            injector.inject((SpendCapAlertsDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
