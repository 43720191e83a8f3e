/*
 * Wraps the wallet button layout, which has no child views to look up, so bind only casts the root
 * to FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import resources.R;

/**
 * View binding for the wallet button layout (res/layout/gpay_button.xml).
 */
public final class GpayButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GpayButtonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gpay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpayButtonBinding bind(@NonNull View rootView) {
    // ActivityWalletLoadInterstitialBinding uses this to wrap its included button; a root that is
    // not a FrameLayout throws ClassCastException.
    return new GpayButtonBinding((FrameLayout) rootView);
  }
}
