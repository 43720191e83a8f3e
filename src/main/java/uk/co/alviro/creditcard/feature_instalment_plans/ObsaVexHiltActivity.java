/*
 * Base activity that supplies ObsaVexActivity with its Hilt component and view model factory. The
 * constructor registers a context listener that calls injectActivity, which gets the component
 * through generatedComponent and getComponentManager. It casts that component to
 * ObsaVexActivityInjector and injects this activity cast to ObsaVexActivity.
 */
package uk.co.alviro.creditcard.feature_instalment_plans;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;

/**
 * Hilt base for ObsaVexActivity; injection runs once, when a context first becomes
 * available.
 */
public abstract class ObsaVexHiltActivity extends BaseHiltActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread that reads it without the lock sees a fully built manager; it is
     * assigned at most once.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    ObsaVexHiltActivity() {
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
            // The second null check inside the lock keeps two threads that both saw null from
            // creating two managers.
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
            // Set before inject runs, so a later or re-entrant call does nothing, even if this
            // injection throws.
            injected = true;
            ((ObsaVexActivityInjector) generatedComponent()).inject((ObsaVexActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is used, with the superclass factory passed to it as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
