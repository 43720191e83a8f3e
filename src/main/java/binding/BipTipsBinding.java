/*
 * Declares the shared shape of the tips screen binding. It holds the included header button, the
 * footer, the scroll view and five tip item views, and leaves room for a subclass to store a view
 * model through setViewModel. All view fields are assigned once, in the constructor. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with the bip_tips layout; the shorter one
 * supplies DataBindingUtil's default component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.alviro.creditcard.bip.LayoutResources;
import uk.co.alviro.creditcard.bip.TipItemView;
import uk.co.alviro.creditcard.bip.viewmodel.BipTipsViewModel;

public abstract class BipTipsBinding extends ViewDataBinding {
  /**
   * Null when the inflated layout has no included header view, because the subclass binds it only
   * if its slot was found.
   */
  public final ButtonBinding headerBinding;

  public final FooterBinding footerBinding;

  public final ScrollView scrollView;

  public final TipItemView tipOne;

  public final TipItemView tipTwo;

  public final TipItemView tipThree;

  public final TipItemView tipFour;

  public final TipItemView tipFive;

  /**
   * Written by setViewModel in the subclass and read on each tip click rather than copied into the
   * views.
   */
  protected BipTipsViewModel mViewModel;

  protected BipTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonBinding headerBinding, FooterBinding footerBinding, ScrollView scrollView,
      TipItemView tipOne, TipItemView tipTwo, TipItemView tipThree, TipItemView tipFour,
      TipItemView tipFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.scrollView = scrollView;
    this.tipOne = tipOne;
    this.tipTwo = tipTwo;
    this.tipThree = tipThree;
    this.tipFour = tipFour;
    this.tipFive = tipFive;
  }

  public abstract void setViewModel(BipTipsViewModel viewModel);

  public static BipTipsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passing the default component lets callers skip choosing one; any custom component must go
    // through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BipTipsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutResources.bip_tips, root, attachToRoot, component);
  }
}
