/*
 * Injects a SplashActivity through its Hilt activity component once the activity's context is
 * available, and wraps the default view-model factory so the component can supply view models. The
 * constructor registers the listener. The injected flag limits injection to one run, and the
 * component manager is created lazily under a lock and then reused.
 */
package uk.co.alviro.creditcard.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import injection.SplashActivityInjector;

import uk.co.alviro.creditcard.feature_start_up.splash.BaseSplashActivity;

public abstract class SplashActivityBase extends BaseSplashActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager set by
   * another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  SplashActivityBase() {
    // Injection waits for the context-available callback instead of running here in the
    // constructor.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates a new component manager that resolves the component in {@link #generatedComponent}. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNeeded() {
    // The component must implement SplashActivityInjector and this object must be a
    // SplashActivity, or the cast throws; the flag is set first, so a failing injection is not
    // retried.
    if (!injected) {
      injected = true;
      ((SplashActivityInjector) generatedComponent()).injectSplashActivity((SplashActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The wrapped factory lets the component build its view models and falls back to the default
    // factory for the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
