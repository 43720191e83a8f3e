/*
 * Holds typed references to the views of the balance breakdown layout and to the
 * BalanceBreakdownViewModel bound to it. The static inflate methods pass the layout id to the data
 * binding library. The library builds the concrete binding, fills these final fields through the
 * constructor and returns it cast to this type. Callers then supply data through setViewModel.
 */
package accountsummary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.accountsummary.AccountSummaryLayoutIds;
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownViewModel;

public abstract class BalanceBreakdownBinding extends ViewDataBinding {
  public final ConstraintLayout summaryLayout;

  public final ConstraintLayout balanceLayout;

  public final ConstraintLayout detailsLayout;

  public final Toolbar balanceToolbar;

  public final ConstraintLayout rowLayout;

  public final ConstraintLayout rootLayout;

  public final MaterialTextView balanceText;

  public final TextView titleText;

  public final TextView dueText;

  public final TextView limitText;

  public final TextView availableText;

  public final TextView minimumText;

  /**
   * Last view model passed to setViewModel. It is null until one is set, and it is protected so
   * the concrete binding can read it while refreshing views.
   */
  protected BalanceBreakdownViewModel mViewModel;

  /**
   * Each view argument is stored unchanged in the field of the same name. _localFieldCount tells
   * the base class how many observable registrations it must track.
   */
  protected BalanceBreakdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout summaryLayout, ConstraintLayout balanceLayout, ConstraintLayout detailsLayout,
      Toolbar balanceToolbar, ConstraintLayout rowLayout, ConstraintLayout rootLayout,
      MaterialTextView balanceText, TextView titleText, TextView dueText, TextView limitText,
      TextView availableText, TextView minimumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryLayout = summaryLayout;
    this.balanceLayout = balanceLayout;
    this.detailsLayout = detailsLayout;
    this.balanceToolbar = balanceToolbar;
    this.rowLayout = rowLayout;
    this.rootLayout = rootLayout;
    this.balanceText = balanceText;
    this.titleText = titleText;
    this.dueText = dueText;
    this.limitText = limitText;
    this.availableText = availableText;
    this.minimumText = minimumText;
  }

  public abstract void setViewModel(BalanceBreakdownViewModel viewModel);

  public static BalanceBreakdownBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers without a custom component can use
    // this three-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BalanceBreakdownBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (BalanceBreakdownBinding) ViewDataBinding.inflateInternal(inflater, AccountSummaryLayoutIds.balance_breakdown, root, attachToRoot, bindingComponent);
  }
}
