/*
 * Declares the data-binding holder for the pay screen: eleven public view fields fixed at
 * construction, plus a protected view model slot whose setter is left to a subclass. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with the pay layout. The shorter overload
 * supplies DataBindingUtil's default component. _localFieldCount is passed to the base class,
 * which uses it to size the set of observed fields a subclass can register.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;
import uk.co.alviro.creditcard.core.ui.widgets.MenuItemButtonDoubleLine;
import uk.co.alviro.creditcard.ui.main.pay.PayViewModel;

public abstract class PayBinding extends ViewDataBinding {
  @NonNull
  public final MenuItemButtonDoubleLine cardMenuItem;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MenuItemButtonDoubleLine loanMenuItem;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final MenuItemButtonDoubleLine statementMenuItem;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MenuItemButtonDoubleLine settingsMenuItem;

  @NonNull
  public final MenuItemButtonDoubleLine helpMenuItem;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View divider;

  /**
   * Written by the subclass's setViewModel and read when the bindings run. It may be null.
   */
  protected PayViewModel mViewModel;

  protected PayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuItemButtonDoubleLine cardMenuItem, TextView titleText, FrameLayout contentFrame,
      MenuItemButtonDoubleLine loanMenuItem, ProgressBar loadingProgress,
      MenuItemButtonDoubleLine statementMenuItem, ConstraintLayout rootLayout,
      MenuItemButtonDoubleLine settingsMenuItem, MenuItemButtonDoubleLine helpMenuItem,
      TextView footerText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMenuItem = cardMenuItem;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.loanMenuItem = loanMenuItem;
    this.loadingProgress = loadingProgress;
    this.statementMenuItem = statementMenuItem;
    this.rootLayout = rootLayout;
    this.settingsMenuItem = settingsMenuItem;
    this.helpMenuItem = helpMenuItem;
    this.footerText = footerText;
    this.divider = divider;
  }

  /**
   * Accepts null. In PayBindingImpl, a null model leaves all five bound views disabled on the next
   * pass.
   */
  public abstract void setViewModel(@Nullable PayViewModel viewModel);

  @NonNull
  public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. The default-component overload
    // passes the same arguments through unchanged.
    return ViewDataBinding.inflateInternal(inflater, StringIds.payLayout, root, attachToRoot, component);
  }
}
