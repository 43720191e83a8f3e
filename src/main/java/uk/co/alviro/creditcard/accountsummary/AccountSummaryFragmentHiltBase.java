/*
 * Connects AccountSummaryFragment to Hilt injection. On attach it wraps the host context once. It
 * then gets the component from a lazily built FragmentComponentManager and injects the fragment
 * through AccountSummaryFragmentInjector, at most once per instance. getContext, the layout
 * inflater and the default ViewModel factory all pass through Hilt's wrappers, so objects created
 * through them see this fragment's component.
 */
package uk.co.alviro.creditcard.accountsummary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The explicit cast in inject means a subclass that is not an AccountSummaryFragment throws
 * ClassCastException on its first attach.
 */
abstract public class AccountSummaryFragmentHiltBase extends BaseHiltFragment implements GeneratedComponentManager<Object> {


    private ContextWrapper componentContext;


    private boolean disableGetContextFix;


    private volatile FragmentComponentManager componentManager;


    private final Object componentManagerLock = new Object();


    /**
     * Never reset, so a fragment that is attached a second time is not injected again.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on a first attach, when no wrapper exists yet, or when the wrapper's
        // activity is this same activity. Attaching to a different activity, such as a recreated
        // one for a retained fragment, throws IllegalStateException.
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    public final FragmentComponentManager componentManager() {
        // Double-checked locking: once the manager is set, callers skip the lock. Two threads that
        // both saw null are serialised, so only one manager is created.
        if (componentManager == null) {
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

        // The flag is set before the component call, so a failing cast or injection is not retried
        // on a later attach.
        if (!injected) {
            injected = true;
            ((AccountSummaryFragmentInjector) generatedComponent()).injectFragment((AccountSummaryFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public Context getContext() {
        // A detached fragment gets null here unless the flag is true, in which case the earlier
        // wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }



    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }
}
