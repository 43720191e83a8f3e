/*
 * Binds the faster_payments_confirm layout, which has fourteen required child views under a
 * ConstraintLayout root: text views, plain dividers, three nested ConstraintLayouts, a
 * LinearLayout and a primary button. inflate produces the tree and forwards it to bind, and bind
 * can equally receive a tree built elsewhere. Lookups run one after another in a fixed order. The
 * private constructor is reached only when all fourteen have returned a view, so every public
 * field of a returned binding is set.
 */
package app.payments.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import uk.co.alviro.feature_faster_payments.FasterPaymentsId;
import uk.co.alviro.feature_faster_payments.FasterPaymentsInteger;

public final class FasterPaymentsConfirmBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView headingText;

  public final TextView subheadingText;

  public final View dividerView;

  public final View separatorView;

  public final ConstraintLayout detailsLayout;

  public final TextView valueText;

  public final ConstraintLayout actionsLayout;

  public final TextView labelText;

  public final TextView amountText;

  public final LinearLayout summaryLayout;

  public final ButtonPrimary confirmButton;

  public final ConstraintLayout footerLayout;

  public final TextView noteText;

  public final View bottomDividerView;

  private FasterPaymentsConfirmBinding(ConstraintLayout rootView, TextView headingText,
      TextView subheadingText, View dividerView, View separatorView,
      ConstraintLayout detailsLayout, TextView valueText, ConstraintLayout actionsLayout,
      TextView labelText, TextView amountText, LinearLayout summaryLayout,
      ButtonPrimary confirmButton, ConstraintLayout footerLayout, TextView noteText,
      View bottomDividerView) {
    this.rootView = rootView;
    this.headingText = headingText;
    this.subheadingText = subheadingText;
    this.dividerView = dividerView;
    this.separatorView = separatorView;
    this.detailsLayout = detailsLayout;
    this.valueText = valueText;
    this.actionsLayout = actionsLayout;
    this.labelText = labelText;
    this.amountText = amountText;
    this.summaryLayout = summaryLayout;
    this.confirmButton = confirmButton;
    this.footerLayout = footerLayout;
    this.noteText = noteText;
    this.bottomDividerView = bottomDividerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FasterPaymentsConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; false is always passed and attachment is
    // done by hand. This keeps the inflated root, rather than the parent, as the view handed to
    // bind in both cases.
    View root = inflater.inflate(FasterPaymentsInteger.faster_payments_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FasterPaymentsConfirmBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Breaking out of the labelled block skips the constructor call and lands on the error path,
    // with id still holding whichever of the fourteen ids failed.
    missingId: {
      id = FasterPaymentsId.confirm_heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_subheading_text;
      TextView subheadingText = ViewBindings.findChildViewById(rootView, id);
      if (subheadingText == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_divider;
      // Declared as plain View, so any view type under confirm_divider passes; only its presence
      // is checked, unlike the typed lookups around it.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_details_layout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_actions_layout;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_summary_layout;
      // summaryLayout must be a LinearLayout or a subclass. A view of another type under this id
      // fails the generic cast with ClassCastException.
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_button;
      ButtonPrimary confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = FasterPaymentsId.confirm_bottom_divider;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, such as the three plain Views, three ConstraintLayouts and six TextViews, so a
      // swap would still compile but bind the wrong views.
      return new FasterPaymentsConfirmBinding((ConstraintLayout) rootView, headingText,
          subheadingText, dividerView, separatorView, detailsLayout, valueText, actionsLayout,
          labelText, amountText, summaryLayout, confirmButton, footerLayout, noteText,
          bottomDividerView);
    }
    // If the first twelve lookups succeed and confirm_note_text is absent, the message names that
    // entry and confirm_bottom_divider is never looked up. A second missing view therefore only
    // shows up once the first is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
