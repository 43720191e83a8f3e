/*
 * Base activity that injects a TransactionDisputeActivity from a component built on first use. Its
 * package-private constructor registers a context-available listener, and when that fires,
 * injectActivity asks generatedComponent, which creates the ActivityComponentManager once under a
 * lock, then injects this instance once. getDefaultViewModelProviderFactory passes ViewModel
 * creation to Hilt's activity factory, with the superclass factory as the fallback.
 */
package uk.co.alviro.creditcard.feature_transactions.dispute;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TransactionDisputeHiltActivity extends BaseHiltActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so that the unlocked null check in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes injectActivity a one-shot action, so a later context-available callback does not
     * inject a second time.
     */
    private boolean injected = false;

    TransactionDisputeHiltActivity() {
        super();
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

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            // Set before injecting, so a failed inject is not retried. The object must be a
            // TransactionDisputeActivity and the component a TransactionDisputeActivityInjector,
            // or a cast throws ClassCastException.
            injected = true;
            ((TransactionDisputeActivityInjector) generatedComponent())
                .inject((TransactionDisputeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
