/*
 * Injects the concrete MaintenanceActivity once, when it first gets a context: the constructor
 * registers a listener whose callback calls inject(), which gets the component from a lazily built
 * ActivityComponentManager, casts it to MaintenanceEntryPoint and hands itself over. Because the
 * injected flag is set first, any later callback does nothing. ViewModels made with the default
 * factory go through Hilt's activity factory, falling back to the ComponentActivity default.
 */
package uk.co.alviro.creditcard.feature_start_up.maintenance;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class MaintenanceHiltActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread reading it outside the lock sees the manager only once fully assigned.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    MaintenanceHiltActivity() {
        registerContextListener();
    }

    // Injects dependencies as soon as a context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MaintenanceHiltActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Checked twice: outside the lock to skip locking once built, inside it so two racing threads
     * cannot each create a manager.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The cast to MaintenanceActivity throws if this instance is not one.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MaintenanceEntryPoint) generatedComponent()).injectActivity((MaintenanceActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in as the fallback for DefaultViewModelFactories.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
