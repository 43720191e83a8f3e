/*
 * Base fragment that attaches a Hilt component to the account summary screen and injects it
 * exactly once. On attach, it wraps the host context in a FragmentComponentManager context wrapper
 * and then asks the lazily created component to inject the fragment through
 * AccountSummaryComposeFragmentInjector. getContext and onGetLayoutInflater hand out the wrapped
 * context, so inflated views and context lookups reach the component. The default ViewModel
 * factory is routed through DefaultViewModelFactories.
 */
package uk.co.alviro.creditcard.accountsummary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AccountSummaryHiltFragment extends BaseHiltFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureHiltContext and reused afterwards; onAttach(Activity) compares the
     * activity inside it with the new one.
     */
    private ContextWrapper hiltContext;
    /**
     * Holds what FragmentGetContextFix.isFragmentGetContextFixDisabled returned; when true,
     * getContext keeps returning the wrapper even after super's context becomes null.
     */
    private boolean contextInitialized;
    /**
     * volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * androidx's onAttach(Context) can also call onAttach(Activity), so this flag keeps the two
     * overloads from injecting twice.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = hiltContext;
        // Throws if the fragment is reattached to a different activity, because the wrapper and
        // the injected objects belong to the first one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureHiltContext();
        injectIfNeeded();
    }

    private void ensureHiltContext() {
        // Built from the first non-null super context; later attaches reuse it.
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unsynchronised read skips the lock once the manager is set,
        // and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a {@link FragmentComponentManager}. By default, this returns a new {@link FragmentComponentManager}.
     * Override to return something else.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a re-entrant call during injection does not inject a second
            // time.
            injected = true;
            ((AccountSummaryComposeFragmentInjector) generatedComponent()).injectComposeFragment(
                    (AccountSummaryComposeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null like a plain Fragment when there is no super context, unless the flag makes
        // the wrapper persist.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureHiltContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can create ViewModels it knows about, falling back to
        // the super factory for the rest.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapper, so views inflated by this fragment can reach
        // the fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
