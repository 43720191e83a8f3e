/*
 * Base for UnboundAuthenticationActivity that lazily builds one Hilt ActivityComponentManager per
 * instance and injects the activity from it. The constructor registers a context-available
 * listener that calls injectActivity. injectActivity asks generatedComponent, which goes through
 * getComponentManager, so the manager is normally first built at injection time. ViewModel lookups
 * are routed through Hilt's activity factory.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;

/**
 * Hilt base of {@link UnboundAuthenticationActivity}: holds the component manager and injects the
 * activity once its context is available.
 */
public abstract class UnboundAuthenticationHiltActivity extends BaseHiltActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully assigned
     * manager written by another thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    UnboundAuthenticationHiltActivity() {
        super();

        // Registered in the constructor so the listener is in place before the context becomes
        // available; otherwise injectActivity would never be triggered.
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
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Reached at most once, unless createComponentManager throws; that leaves the
                    // field null, so the next call retries.
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag is set before injecting, so repeated context callbacks inject only once and a
        // failed injection is not retried. The cast fails unless generatedComponent() returns
        // UnboundAuthenticationActivityComponent.
        if (!injected) {
            injected = true;
            ((UnboundAuthenticationActivityComponent) generatedComponent()).injectUnboundAuthenticationActivity((UnboundAuthenticationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the delegate for view models that Hilt does not
        // provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
