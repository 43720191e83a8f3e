/*
 * Hilt base for the unauthenticated chat bottom sheet. On attach it wraps the host context in a
 * Hilt context wrapper and injects the fragment once through a lazily built
 * FragmentComponentManager. Both onAttach overloads share initializeContext and injectFragment,
 * and the Activity overload also refuses reattachment to a different activity. getContext and the
 * layout inflater both hand out wrapped contexts, so lookups made through them reach the
 * fragment's component.
 */
package uk.co.alviro.creditcard.chat.unauthenticated;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltUnAuthenticatedChatFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built on the first attach or getContext call and kept from then on; it is null until then.
     */
    private ContextWrapper baseContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read from Hilt's get-context flag; when it is true, getContext keeps returning the stored
     * wrapper even after super.getContext has become null.
     */
    private boolean hasInitialContext;
    private boolean injected = false;

    HiltUnAuthenticatedChatFragment() {
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper contextWrapper = this.baseContext;
        // A stored wrapper whose activity differs from the new one fails the state check below,
        // since that wrapper was built from the first activity's context.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    private void initializeContext() {
        // The null check makes this idempotent, so the first wrapper is reused by both onAttach
        // overloads and by getContext.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasInitialContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragment() {
        // Both overloads call this, and a single attach can reach both, so the flag keeps
        // injection to one run.
        if (!this.injected) {
            this.injected = true;
            ((UnAuthenticatedChatFragmentInjector) generatedComponent()).injectUnAuthenticatedChatFragment((UnAuthenticatedChatFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public Context getContext() {
        // Once detached, super.getContext is null, and the method returns null unless the flag
        // kept the wrapper available.
        if (super.getContext() == null && !this.hasInitialContext) {
            return null;
        }
        // Builds the wrapper on demand if getContext runs before onAttach has made it.
        initializeContext();
        return this.baseContext;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles Hilt view models, and the superclass factory is passed in as the
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper around the fragment, so views inflated through it
        // can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking with the volatile field, so racing threads build one manager and
        // every reader sees it fully constructed.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
}
