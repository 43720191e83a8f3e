/*
 * Injects a SpendingCapSummaryFragment through its Hilt fragment component and routes the
 * fragment's context, layout inflater and view-model factory through that component. Each onAttach
 * overload first builds the context wrapper, then injects. The injected flag limits overlapping or
 * repeated attaches to one injection. The component manager is created lazily under a lock and
 * then reused.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.summary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import uk.co.alviro.creditcard.core.ui.base.ResultStateFragment;

public abstract class SpendingCapSummaryFragmentBase extends ResultStateFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built on the first attach and never cleared, so getContext and the re-attach check keep using
   * the first host's wrapper.
   */
  private ContextWrapper componentContext;

  // When set, getContext() returns the component context even while the fragment is detached.
  private boolean hasParentContext;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager set by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injection runs, so an injection that throws is not retried.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A null wrapper means this is the first attach; otherwise the new activity must be the one
    // inside the wrapper, or the check throws.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initComponentContext();
    injectIfNeeded();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    // The component must implement SpendingCapSummaryFragmentInjector and this object must be a
    // SpendingCapSummaryFragment at run time, or the cast throws ClassCastException.
    if (!injected) {
      injected = true;
      ((SpendingCapSummaryFragmentInjector) generatedComponent()).injectSpendingCapSummaryFragment((SpendingCapSummaryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When detached with hasParentContext false this returns null, like a plain fragment;
    // otherwise the wrapper is built if needed and returned, even after detach.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning over a wrapper gives every view this inflater creates a context linked to this
    // fragment's component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
