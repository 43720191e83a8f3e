/*
 * Declares the data-binding holder for a toolbar layout with a title and a content frame, and
 * leaves change handling to a subclass. Both inflate overloads call inflateInternal with no parent
 * and no attach, so the caller must place the returned root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, TextView titleText, Toolbar toolbar) {
    // _localFieldCount is forwarded so the base class knows how many observed fields a subclass
    // may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component when the caller has none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, StringIds.toolbarLayout, null, false, component);
  }
}
