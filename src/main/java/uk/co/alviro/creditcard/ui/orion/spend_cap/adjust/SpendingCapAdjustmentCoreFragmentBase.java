/*
 * Hilt base for the spending cap adjustment fragment, built on ResultStateFragment. Attaching
 * wraps the host context for Hilt and injects the fragment exactly once through
 * SpendingCapAdjustmentFragmentInjector. generatedComponent comes from a FragmentComponentManager
 * created on first use, and getContext, the ViewModel factory and the inflater return Hilt-aware
 * objects. The concrete subclass must be a SpendingCapAdjustmentFragment, because inject casts
 * this instance to that type.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import uk.co.alviro.creditcard.core.ui.base.ResultStateFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SpendingCapAdjustmentCoreFragmentBase extends ResultStateFragment
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private ContextWrapper componentContext;
    private boolean contextAvailable;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Latch for inject: if onAttach(Context) and onAttach(Activity) both run, only the first one
     * injects.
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
        // Passes when there is no wrapper yet or when the wrapper's activity is this one;
        // otherwise it throws IllegalStateException, so the fragment's component is never carried
        // into another activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager
                            .createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper. getContext uses it to choose between null and
            // the wrapper after the base context is cleared.
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }



    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking so all threads share one manager; the volatile field makes
            // the unlocked read see a fully constructed manager.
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
            // Throws ClassCastException if the component or UnsafeCasts.unsafeCast(this) has another type.
            SpendingCapAdjustmentFragmentInjector injector = (SpendingCapAdjustmentFragmentInjector) generatedComponent();
            injector.inject((SpendingCapAdjustmentFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the base context is gone and contextAvailable is false; otherwise
        // it creates the wrapper if missing and returns it.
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
        // Clones the inflater with a Hilt wrapper so that views inflated from it can be injected
        // from this fragment's component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        layoutInflater, this));
    }
}
