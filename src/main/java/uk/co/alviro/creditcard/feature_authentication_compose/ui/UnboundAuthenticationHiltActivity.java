package uk.co.alviro.creditcard.feature_authentication_compose.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;

/**
 * Hilt base of {@link UnboundAuthenticationActivity}: holds the component manager and injects the
 * activity once its context is available.
 */
public abstract class UnboundAuthenticationHiltActivity extends BaseHiltActivity implements yf.b_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    UnboundAuthenticationHiltActivity() {
        super();

        // The listener is added in the constructor, so it exists before the context becomes
        // available, and injection runs at that point.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object B() {
        return getComponentManager().B();
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked locking on a volatile field means concurrent callers share one component
        // manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void injectActivity() {
        // The flag is set before injecting, so repeated context callbacks inject only once and a
        // failed injection is not retried. The cast fails unless B() returns
        // UnboundAuthenticationActivityComponent.
        if (!injected) {
            injected = true;
            ((UnboundAuthenticationActivityComponent) B()).injectUnboundAuthenticationActivity((UnboundAuthenticationActivity) yf.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wf.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
