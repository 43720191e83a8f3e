/*
 * Wires Hilt injection into DirectDebitActivity. The constructor registers a listener, and once a
 * context is available, injectActivity casts the lazily built component to
 * DirectDebitActivityInjector and injects the activity. A flag limits this to one injection per
 * instance. View models are created through Hilt's activity factory, wrapped around the parent's
 * default factory.
 */
package uk.co.alviro.creditcard.direct_debit.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;

public abstract class DirectDebitActivityHiltBase extends BaseHiltActivity implements GeneratedComponentManager<Object> {

  /**
   * Volatile so that a thread reading it outside the lock sees a fully built manager once another
   * thread has assigned it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set by the first injectActivity call, after which later calls do nothing.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  DirectDebitActivityHiltBase() {
    registerContextListener();
  }

  /**
   * Injection is deferred to this context callback rather than done directly in the constructor.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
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
    // Double-checked: the unlocked test avoids taking the lock after the first call, and the
    // second test inside the lock stops two threads from each creating a manager.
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
   * Subclasses may override this to supply another manager. getComponentManager calls it at most
   * once per instance, under componentLock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call returns without injecting again, even
      // if this injection throws.
      injected = true;
      ((DirectDebitActivityInjector) generatedComponent())
          .injectActivity(
              (DirectDebitActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The parent's default factory is passed in as the delegate that Hilt's activity factory
    // wraps.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
