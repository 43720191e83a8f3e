/*
 * Injects CardDetailsPromoInterstitialActivity's dependencies when the activity first receives a
 * context. A listener added in the constructor triggers inject, which fetches the component
 * through the lazily built ActivityComponentManager, casts it to
 * CardDetailsPromoInterstitialInjector and injects this activity, cast to
 * CardDetailsPromoInterstitialActivity. Because injected is set first, any further context
 * callback leaves the fields as they are. getDefaultViewModelProviderFactory wraps the superclass
 * factory with Hilt's activity factory.
 */
package uk.co.alviro.creditcard.ui.card_details_promo_interstitial;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public abstract class CardDetailsPromoInterstitialHiltActivity extends BaseHiltActivity implements GeneratedComponentManager<Object> {
  /** Manages the components and their caches. */
  // Thread-safe, double-check lazy initialization.
  private volatile ActivityComponentManager componentManager;

  /** Lock used to guard the lazy component access. */
  private final Object componentLock = new Object();

  // Flipped before injectActivity is called, so if injection throws, later calls still skip it.
  private boolean injected = false;

  CardDetailsPromoInterstitialHiltActivity() {
    super();
    // Adding the listener here, during construction, puts it in place before any context arrives.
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
        // The repeated null check inside the synchronized block keeps concurrent first callers
        // from creating two managers.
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
    // An override changes which manager every later getComponentManager call returns, since the
    // first result is cached.
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      CardDetailsPromoInterstitialInjector injectableTarget =
          (CardDetailsPromoInterstitialInjector) generatedComponent();
      injectableTarget.injectActivity(
          (CardDetailsPromoInterstitialActivity) UnsafeCasts.unsafeCast(this)
      );
    }
  }

  // Default getDefaultViewModelProviderFactory from ComponentActivity.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
