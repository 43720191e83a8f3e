/*
 * Base activity that injects TransactionDetailActivity through Hilt. The constructor registers a
 * listener, so injectOnce runs once the activity's context becomes available. injectOnce asks the
 * lazily created ActivityComponentManager's component for a TransactionDetailActivityInjector, and
 * the default ViewModel factory is passed through Hilt's activity factory.
 */
package uk.co.alviro.creditcard.feature_transactions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;

public abstract class TransactionDetailHiltActivity extends BaseHiltActivity implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Volatile for the double-checked creation in getComponentManager; componentLock guards the
     * slow path.
     */
    private volatile ActivityComponentManager hiltComponentManager;
    private boolean injected;

    /**
     * The constructor is package-private, so only subclasses in this package can extend the class.
     * Registering here puts the listener in place before any context arrives.
     */
    TransactionDetailHiltActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TransactionDetailHiltActivity.this.injectOnce();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The outer check skips the lock once the manager is built, and the inner one keeps two
     * threads from creating two.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.hiltComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.hiltComponentManager == null) {
                    this.hiltComponentManager = createComponentManager();
                }
            }
        }
        return this.hiltComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag is set before injecting, so any later context callback returns at once instead of
     * injecting twice.
     */
    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((TransactionDetailActivityInjector) generatedComponent()).inject((TransactionDetailActivity) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Hands the framework's default factory to Hilt, which returns the factory actually used for
     * this activity.
     */
    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
