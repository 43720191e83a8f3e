package uk.co.alviro.creditcard.bip.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.f_2;

import uk.co.alviro.creditcard.core.ui.base.ResultStateFragment;

public abstract class HiltTipsFragmentBase extends ResultStateFragment implements yf.b_2 {

    private ContextWrapper contextWrapper;

    /**
     * Only ever set inside ensureContext together with contextWrapper, so true implies the wrapper
     * exists.
     */
    private boolean useParentContext;

    private volatile f_2 componentManager;

    /**
     * Guards creation of componentManager; componentManager is volatile for reads outside it.
     */
    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Both onAttach overloads call ensureContext and inject; each is guarded, so running both is
     * harmless.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach, or when f_2.d of the existing wrapper is this same
        // activity.
        yf.c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    /**
     * Builds the wrapper and reads useParentContext only once per fragment instance.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            useParentContext = tf.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object B() {
        return getComponentManager().B();
    }

    /**
     * Double-checked locking: the manager is created at most once per fragment.
     */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Reached from both onAttach overloads; the flag keeps injection to one call.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call does not inject twice. The cast throws
            // ClassCastException unless yf.d_2.a yields a TipsFragment.
            injected = true;
            ((TipsFragmentInjector) B()).injectTipsFragment(
                    (TipsFragment) yf.d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when not attached, unless useParentContext was set, which also means the
        // wrapper already exists.
        if (super.getContext() == null && !useParentContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wf.a_2.b(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Cloning keeps the superclass inflater's settings while switching its context to the one from
     * f_2.c.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
