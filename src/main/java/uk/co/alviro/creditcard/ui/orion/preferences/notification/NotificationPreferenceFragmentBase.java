/*
 * Hilt base for the notification preference fragment: each onAttach overload first wraps the host
 * context in a component-aware ContextWrapper, then injects the fragment once through
 * NotificationPreferenceInjector. A FragmentComponentManager built on first use supplies the
 * component that injection reads. getContext, the default ViewModel factory and the layout
 * inflater all go through Hilt, so views and view models created here draw on this fragment's
 * component.
 */
package uk.co.alviro.creditcard.ui.orion.preferences.notification;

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

public abstract class NotificationPreferenceFragmentBase extends ResultStateFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private boolean contextAvailable;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Latch for inject, so the fragment is injected at most once even when both onAttach overloads
     * run.
     */
    private boolean injected = false;

    public NotificationPreferenceFragmentBase() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Re-attaching is allowed only to the activity the existing wrapper came from; a different
        // activity fails the state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // The wrapper is built only once and later calls keep it. The flag read here decides
            // whether getContext may still return the wrapper after the base context becomes null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile field lets the unlocked first read see a fully
            // built manager, and the lock stops two threads from each creating one.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((NotificationPreferenceInjector) this.generatedComponent()).injectFragment((NotificationPreferenceFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // Returns null only when the base context is gone and the flag from
        // initializeComponentContext is false; otherwise it creates the wrapper if needed and
        // returns it.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
