/*
 * Hooks AccountSummaryWebFragment into Hilt. The first attach wraps the host context. The first
 * injection call takes the component from a lazily created FragmentComponentManager, casts it to
 * AccountSummaryWebFragmentInjector and injects this fragment via injectWebFragment. The context
 * wrapper, the inflater clone and the default ViewModel factory all route through Hilt, so objects
 * built from them can resolve this fragment's bindings.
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

abstract public class AccountSummaryWebFragmentHiltBase extends BaseHiltFragment implements GeneratedComponentManager<Object> {




    /**
     * Created once by initContext and then kept; getContext hands out this wrapper rather than the
     * raw host context.
     */
    private ContextWrapper componentContext;


    private boolean disableGetContextFix;



    private volatile FragmentComponentManager componentManager;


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
        ContextWrapper wrappedContext = componentContext;
        // The state check lets a first attach through, and lets a re-attach through only to the
        // same activity; any other activity throws IllegalStateException.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (componentContext == null) {
            // Reads super.getContext directly, since this class's own getContext calls initContext
            // and would loop.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    public final FragmentComponentManager componentManager() {
        // Once the manager exists this is a fast path with no locking. The repeat check inside the
        // lock keeps two racing threads from each building a manager.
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
            injected = true;
            // A component that does not implement AccountSummaryWebFragmentInjector throws
            // ClassCastException here. By then injected is already true, so no retry follows.
            AccountSummaryWebFragmentInjector injector =  ((AccountSummaryWebFragmentInjector) generatedComponent());

            injector.injectWebFragment((AccountSummaryWebFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public Context getContext() {
        // Example: after detach with the flag false, this returns null; with the flag true, it
        // returns the old wrapper.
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
