/*
 * Base activity that wires Hilt injection into OrionServicingActivity. The constructor registers a
 * listener so inject runs once a context is available, before any subclass code that needs the
 * injected fields. The component manager is built lazily under a lock, and inject asks its
 * component to fill the activity, guarded by a flag so it happens at most once per instance.
 */
package uk.co.alviro.creditcard.bip;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;

public abstract class OrionServicingBaseActivity extends BaseHiltActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Volatile so a thread that sees a non-null value also sees the fully built manager under
     * double-checked locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it directly.
     */
    OrionServicingBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Checked twice: the outer check skips the lock once built, and the inner check stops two
        // racing threads from both building a manager.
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
     * Subclasses can override this to supply a different manager; it runs at most once per
     * instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call does not inject twice. The casts throw
            // ClassCastException unless generatedComponent() yields a ServicingActivityInjector and UnsafeCasts.unsafeCast yields
            // an OrionServicingActivity.
            injected = true;
            ((ServicingActivityInjector) generatedComponent()).injectActivity(
                    (OrionServicingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Wraps the superclass factory so ViewModels created for this activity go through Hilt's
     * activity factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
