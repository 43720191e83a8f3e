/*
 * Gives MainTabsActivity its dependencies once a context is available, building on
 * BaseMainTabsActivity. The constructor adds a context listener that runs inject; inject lazily
 * obtains the ActivityComponentManager, casts its generated component to MainTabsInjector and
 * injects this activity cast to MainTabsActivity. The injected flag, set before injecting, limits
 * this to one attempt, and the default ViewModel factory is wrapped by Hilt's activity factory
 * with the superclass factory as its base.
 */
package uk.co.alviro.creditcard.ui.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public abstract class MainTabsHiltActivity extends BaseMainTabsActivity implements GeneratedComponentManager<Object> {
  /** Manages the components and their caches. */
  // Thread-safe, double-check lazy initialization.
  private volatile ActivityComponentManager componentManager;

  /** Lock used to guard the lazy component access. */
  private final Object componentLock = new Object();

  // Guards inject; only the first call reaches injectActivity.
  private boolean injected = false;

  MainTabsHiltActivity() {
    super();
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
    // Each call goes through getComponentManager, so the manager is created on first use.
    return getComponentManager().generatedComponent();
  }

  // Default getDefaultViewModelProviderFactory from ComponentActivity.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Second check under componentLock so concurrent first calls build only one manager.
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
      // Fails with ClassCastException when the component is not a MainTabsInjector.
      MainTabsInjector injectableTarget = (MainTabsInjector) generatedComponent();
      injectableTarget.injectActivity(
          (MainTabsActivity) UnsafeCasts.unsafeCast(this)
      );
    }
  }
}
