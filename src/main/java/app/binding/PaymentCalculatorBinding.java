/*
 * Declares the data binding for the payment calculator layout: one final field per view plus a
 * view model slot, with the binding logic left to a subclass such as PaymentCalculatorBindingImpl.
 * The static bind methods pass a view and an optional binding component to ViewDataBinding.bind
 * together with Layouts.paymentCalculator, then cast the result. The subclass receives every view
 * through the constructor and reacts to setViewModel by marking itself dirty and asking for a
 * rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import resources.Layouts;
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel;
import uk.co.alviro.creditcard.ui.orion.payment.PaymentSliderView;
import uk.co.alviro.creditcard.ui.widgets.view.EditTextWithListeners;

/**
 * Each view field is assigned once in the constructor and never changes afterwards, so callers can
 * read the views directly.
 */
public abstract class PaymentCalculatorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final MaterialButton infoButton;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final EditTextWithListeners amountInput;

  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final ConstraintLayout thirdRow;

  @NonNull
  public final ConstraintLayout fourthRow;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final PaymentSliderView slider;

  @NonNull
  public final MaterialTextView maxValue;

  @NonNull
  public final MaterialTextView minValue;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final MaterialTextView valueLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView caption;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final MaterialButton decreaseButton;

  @NonNull
  public final MaterialButton increaseButton;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final MaterialTextView termLabel;

  /**
   * Holds the model last passed to setViewModel. It may be null, and the subclass reads it when
   * handling clicks and when recomputing button states.
   */
  protected PaymentCalculatorViewModel viewModel;

  /**
   * The parameter order differs from the field declaration order. Callers must pass views in
   * parameter order, as PaymentCalculatorBindingImpl does by array slot; two views of the same
   * type passed in swapped places still compile and land in the wrong fields. _localFieldCount
   * goes to ViewDataBinding as the number of observable fields this binding can track.
   */
  protected PaymentCalculatorBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final ConstraintLayout footer, @NonNull final ImageView infoIcon,
      @NonNull final MaterialTextView footerText, @NonNull final MaterialTextView termLabel,
      @NonNull final AppCompatImageButton closeButton, @NonNull final ConstraintLayout secondRow,
      @NonNull final ConstraintLayout thirdRow, @NonNull final ConstraintLayout firstRow,
      @NonNull final ConstraintLayout container, @NonNull final MaterialTextView caption,
      @NonNull final ImageView image, @NonNull final MaterialTextView summary,
      @NonNull final MaterialTextView subtitle, @NonNull final MaterialButton decreaseButton,
      @NonNull final MaterialButton increaseButton, @NonNull final MaterialButton resetButton,
      @NonNull final EditTextWithListeners amountInput, @NonNull final ConstraintLayout fourthRow,
      @NonNull final ConstraintLayout leftPanel, @NonNull final MaterialTextView minValue,
      @NonNull final PaymentSliderView slider, @NonNull final MaterialTextView valueLabel,
      @NonNull final MaterialTextView maxValue, @NonNull final ImageView icon,
      @NonNull final MaterialButton infoButton, @NonNull final ConstraintLayout rightPanel,
      @NonNull final MaterialTextView title, @NonNull final MaterialButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.infoIcon = infoIcon;
    this.footerText = footerText;
    this.termLabel = termLabel;
    this.closeButton = closeButton;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstRow = firstRow;
    this.container = container;
    this.caption = caption;
    this.image = image;
    this.summary = summary;
    this.subtitle = subtitle;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.resetButton = resetButton;
    this.amountInput = amountInput;
    this.fourthRow = fourthRow;
    this.leftPanel = leftPanel;
    this.minValue = minValue;
    this.slider = slider;
    this.valueLabel = valueLabel;
    this.maxValue = maxValue;
    this.icon = icon;
    this.infoButton = infoButton;
    this.rightPanel = rightPanel;
    this.title = title;
    this.submitButton = submitButton;
  }

  /**
   * In PaymentCalculatorBindingImpl, this stores the model, marks it dirty and requests a rebind.
   * null is accepted, and the click handlers then do nothing.
   */
  public abstract void setViewModel(@Nullable final PaymentCalculatorViewModel viewModel);

  /**
   * Uses the default component from DataBindingUtil, which is null unless one has been set.
   */
  public static PaymentCalculatorBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PaymentCalculatorBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
      // The cast assumes the view was inflated from Layouts.paymentCalculator, whose layout id
      // selects the binding class that ViewDataBinding.bind returns.
      return (PaymentCalculatorBinding) ViewDataBinding.bind(bindingComponent, view, Layouts.paymentCalculator);
  }
}
