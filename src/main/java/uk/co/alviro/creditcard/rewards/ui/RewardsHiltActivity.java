/*
 * Supplies RewardsActivity with its dependencies as soon as the activity gets a context. The
 * constructor registers a context listener that calls inject; inject asks getComponentManager for
 * the lazily created ActivityComponentManager, casts its component to RewardsActivityInjector and
 * passes this activity, cast to RewardsActivity, to injectActivity. The injected flag turns any
 * later call into a no-op, and the default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package uk.co.alviro.creditcard.rewards.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public abstract class RewardsHiltActivity extends BaseHiltActivity implements GeneratedComponentManager<Object> {
  /** Manages the components and their caches. */
  // Thread-safe, double-check lazy initialization.
  private volatile ActivityComponentManager componentManager;

  /** Lock used to guard the lazy component access. */
  private final Object componentLock = new Object();

  // Set to true before injectActivity runs, so a failed injection is not retried on a later call.
  private boolean injected = false;

  RewardsHiltActivity() {
    super();
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    registerInjectListener();
  }

  private void registerInjectListener() {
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
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock so two threads racing past the first check create only one
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ActivityComponentManager. Override this method if the manager needs custom
   * behavior.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement RewardsActivityInjector.
      RewardsActivityInjector injectableTarget = (RewardsActivityInjector) generatedComponent();
      injectableTarget.injectActivity(
          (RewardsActivity) UnsafeCasts.unsafeCast(this)
      );
    }
  }

  // Default getDefaultViewModelProviderFactory from ComponentActivity.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
