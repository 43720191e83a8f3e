/*
 * Gives CashbackFragment, a dialog fragment, its Hilt dependencies. The first attach wraps the
 * host context and injects through CashbackFragmentInjector. That injector comes from a
 * FragmentComponentManager built on first use under a lock. Repeated attaches reuse both and skip
 * injection. createDialog returns the base alert dialog, while getContext, the layout inflater and
 * the default ViewModel factory are routed through Hilt.
 */
package uk.co.alviro.creditcard.accountsummary.cashback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import uk.co.alviro.creditcard.core.ui.base.BaseDialogHiltFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * inject casts this to CashbackFragment, so an instance of any other subclass throws
 * ClassCastException on first attach.
 */
abstract public class CashbackDialogHiltBase extends BaseDialogHiltFragment implements GeneratedComponentManager<Object> {



    private ContextWrapper componentContext;


    private boolean disableGetContextFix;

    /**
     * volatile so that a manager published under the lock is seen fully built by the unlocked null
     * check.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;


    private final Object componentManagerLock = new Object();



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
        // The check accepts a first attach, or one to the same activity the existing wrapper came
        // from, and throws IllegalStateException for any other.
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(
                wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (componentContext == null) {
            // super.getContext is used because the overridden getContext calls back into
            // initContext.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set first, so a failed cast or injector call is not repeated on a later attach.
            injected = true;
            ((CashbackFragmentInjector) generatedComponent()).inject((CashbackFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    /**
     * Returns the dialog built by the base class's getAlertDialog.
     */
    protected Dialog createDialog() {
        return super.getAlertDialog();
    }



    @Override
    public Context getContext() {
        // With super.getContext null and the flag false, this yields null; with the flag true, it
        // returns the existing wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives Hilt the framework's default factory. The factory Hilt returns is the one
        // ViewModelProvider uses for this fragment when no factory is passed.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }
}
