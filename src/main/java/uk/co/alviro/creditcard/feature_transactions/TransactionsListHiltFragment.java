/*
 * Base fragment that connects TransactionsListComposeFragment to Hilt. Either onAttach overload
 * wraps the host context once through FragmentComponentManager and then calls injectOnce.
 * injectOnce builds the component manager on demand and injects this object, cast to
 * TransactionsListComposeFragment, through a TransactionsListComposeFragmentInjector. Wrapped
 * contexts are what getContext and the layout inflater hand out, and the default ViewModel factory
 * passes through Hilt's fragment factory.
 */
package uk.co.alviro.creditcard.feature_transactions;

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

import uk.co.alviro.creditcard.core.ui.base.BaseHiltFragment;

public abstract class TransactionsListHiltFragment extends BaseHiltFragment implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Volatile so the lock-free read in getComponentManager sees a complete manager; componentLock
     * covers creation.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set by attachContext on the first attach and kept afterwards; it is the reference for the
     * same-activity check.
     */
    private ContextWrapper contextWrapper;
    /**
     * Keeps injectOnce, reached from both onAttach overloads, to a single injection.
     */
    private boolean injected;
    /**
     * Recorded when the wrapper is built. When true, getContext still returns the wrapper once the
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
        // No wrapper yet means a first attach. On any later attach the new activity must be the
        // one behind the saved wrapper, or checkState throws.
        if (contextWrapper == null) {
            notYetAttached = true;
        }
        Preconditions.checkState(notYetAttached || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContext();
        injectOnce();
    }

    /**
     * Only the first call creates the wrapper; later ones leave it, so the check above compares
     * against the first host.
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
     * Double-checked locking: the unlocked test avoids the lock after creation, and the locked
     * test prevents two threads from building two managers.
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
        // The flag is raised before injecting, so a call that re-enters during injection returns
        // immediately.
        this.injected = true;
        ((TransactionsListComposeFragmentInjector) generatedComponent()).inject((TransactionsListComposeFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before attach the flag is false and super.getContext() is null, so this returns null.
        // Otherwise the wrapper is ensured and handed out in place of the raw context.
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
     * Clones the framework inflater onto a component wrapper so views inflated here receive that
     * context.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
