/*
 * Attaches BalanceBreakdownFragment, a dialog fragment, to Hilt. On attach the host context is
 * wrapped once. The fragment is injected once through BalanceBreakdownInjector, using the
 * component held by a lazily built FragmentComponentManager. createDialog supplies the base
 * class's alert dialog, and context, inflater and ViewModel factory lookups go through Hilt's
 * wrappers.
 */
package uk.co.alviro.creditcard.accountsummary.balance_breakdown;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import uk.co.alviro.creditcard.core.ui.base.BaseDialogHiltFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * inject casts this to BalanceBreakdownFragment, so an instance that is not one fails on first
 * attach with ClassCastException.
 */
abstract public class BalanceBreakdownDialogHiltBase extends BaseDialogHiltFragment  implements GeneratedComponentManager<Object> {




    private ContextWrapper componentContext;


    /**
     * Captured together with the wrapper; if true, getContext still returns the wrapper once
     * super.getContext has become null.
     */
    private boolean disableGetContextFix;


    private volatile FragmentComponentManager componentManager;


    private final Object componentManagerLock = new Object();


    /**
     * One-shot guard shared by both onAttach overloads; it is never cleared.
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
        // Null on first attach, so the check passes. On a later attach the wrapper's activity must
        // be the same object as the new activity, or IllegalStateException is thrown.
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
        // The lock is only taken while the manager is still null. The inner check stops a second
        // creation by a thread that waited on the lock.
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
        if (!injected) {
            // Marked before injecting, so an exception from the cast or the injector leaves the
            // fragment uninjected with no retry.
            injected = true;

            BalanceBreakdownInjector injector =  ((BalanceBreakdownInjector) generatedComponent());

            injector.inject((BalanceBreakdownFragment) UnsafeCasts.unsafeCast(this));

        }
    }


    /**
     * Reuses the alert dialog from the base class's getAlertDialog as this fragment's dialog.
     */
    protected Dialog createDialog() {
        return super.getAlertDialog();
    }




    @Override
    public Context getContext() {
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
