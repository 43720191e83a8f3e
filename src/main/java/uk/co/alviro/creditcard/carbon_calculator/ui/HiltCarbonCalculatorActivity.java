/*
 * Hilt base for the carbon calculator activity. The constructor registers a context-available
 * listener, and when that listener fires the activity injects itself once through a lazily built
 * ActivityComponentManager. The component comes from that single shared manager, and the default
 * view-model factory is wrapped so Hilt can supply view models.
 */
package uk.co.alviro.creditcard.carbon_calculator.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;

public abstract class HiltCarbonCalculatorActivity extends BaseHiltActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltCarbonCalculatorActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltCarbonCalculatorActivity.this.injectActivity();
            }
        });
    }

    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock makes two racing threads build only one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected so a subclass can supply another manager; getComponentManager calls it at most
     * once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag keeps injection to one run if the listener fires again, so injected fields are
        // not replaced.
        if (!this.injected) {
            this.injected = true;
            ((CarbonCalculatorActivityInjector) generatedComponent()).injectCarbonCalculatorActivity((CarbonCalculatorActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is tried for Hilt view models, and the superclass factory is passed in as
        // the fallback for all others.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
