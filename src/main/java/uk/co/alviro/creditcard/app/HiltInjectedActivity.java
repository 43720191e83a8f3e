/*
 * Creates the activity's Hilt component on first request and injects the activity's members from
 * it once, driven by a context-available listener added in the constructor. Subclasses supply only
 * injectMembers, which casts the component to their own injector, and view model creation goes
 * through Hilt's activity factory.
 */
package uk.co.alviro.creditcard.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;

/**
 * Hilt base shared by the activities whose generated bases only differ in the injector they cast
 * the activity component to: the component is created lazily, injection runs once as soon as a
 * context is available, and view models come from the Hilt factories.
 */
public abstract class HiltInjectedActivity extends BaseHiltActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  protected HiltInjectedActivity() {
    super();
    // The listener is added in the constructor, before any context exists, so inject() runs as
    // soon as the activity's context becomes available rather than waiting for a subclass to call
    // it.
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

  public final ActivityComponentManager getComponentManager() {
    // This is double-checked locking. The volatile field lets later callers skip the lock, and the
    // second null check inside the lock stops two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  // The flag is set before injecting, so repeated context callbacks inject only once.
  protected void inject() {
    if (!injected) {
      injected = true;
      injectMembers(generatedComponent());
    }
  }

  /** Casts the activity component to this activity's injector and injects this activity. */
  protected abstract void injectMembers(Object component);

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the one from super, so view models that Hilt does not know still come
    // from the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
