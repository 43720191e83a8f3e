/*
 * Base dialog fragment that connects StatementDetailsFragment to Hilt. Each onAttach overload
 * wraps the host context once and then calls injectOnce. injectOnce builds the component manager
 * on first use and injects this object, cast to StatementDetailsFragment, through a
 * StatementDetailsFragmentInjector. getContext and onGetLayoutInflater hand out wrapped contexts,
 * and the dialog is the base class's alert dialog.
 */
package uk.co.alviro.creditcard.feature_statements;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.alviro.creditcard.core.ui.base.BaseDialogHiltFragment;

public abstract class StatementDetailsHiltDialog extends BaseDialogHiltFragment implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Volatile so the unlocked read in getComponentManager never sees a half-built manager;
     * componentLock guards its creation.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Built by attachContext on the first attach and kept afterwards; onAttach(Activity) compares
     * a later activity against it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Both onAttach overloads call injectOnce, and this flag keeps injection to one run.
     */
    private boolean injected;
    /**
     * Recorded with the wrapper. When true, getContext still returns the wrapper after the
     * framework context is gone.
     */
    private boolean usesActivityContext;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContext();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean notYetAttached = false;
        // With no wrapper yet this is a first attach and there is nothing to compare. On a later
        // attach, the new activity must be the one behind the saved wrapper, or checkState throws.
        if (contextWrapper == null) {
            notYetAttached = true;
        }
        Preconditions.checkState(notYetAttached || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContext();
        injectOnce();
    }

    /**
     * Only the first call builds the wrapper, so later attaches keep comparing against the first
     * host.
     */
    private void attachContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer test skips the lock once the manager exists, and the inner
     * test keeps two threads from making two managers.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a call that re-enters during inject returns at
        // once.
        this.injected = true;
        ((StatementDetailsFragmentInjector) generatedComponent()).inject((StatementDetailsFragment) UnsafeCasts.unsafeCast(this));
    }

    protected Dialog onCreateDialog() {
        return super.getAlertDialog();
    }

    /**
     * Before attach with the flag still false, super.getContext() is null and this returns null.
     * Otherwise it makes sure the wrapper exists and returns it instead of the raw context.
     */
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.usesActivityContext) {
            return null;
        }
        attachContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Clones the framework inflater onto a component wrapper, so views inflated here get that
     * context.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
