/*
 * Binds the faster_payments_amount layout: eight required child views, among them an EditText and
 * a nested ConstraintLayout, plus the ConstraintLayout root. inflate creates the tree and always
 * delegates to bind, while bind can also take a tree inflated elsewhere. bind resolves the ids in
 * a fixed order and builds the binding only after every one resolves; otherwise it throws before
 * any instance is created.
 */
package app.payments.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import uk.co.alviro.feature_faster_payments.FasterPaymentsId;
import uk.co.alviro.feature_faster_payments.FasterPaymentsInteger;

public final class FasterPaymentsAmountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText fpEcaAmount;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final ButtonPrimary actionButton;

  public final TextView hintText;

  public final TextView valueText;

  public final TextView captionText;

  public final TextView footnoteText;

  private FasterPaymentsAmountBinding(ConstraintLayout rootView, EditText fpEcaAmount,
      ConstraintLayout contentLayout, TextView titleText, ButtonPrimary actionButton,
      TextView hintText, TextView valueText, TextView captionText, TextView footnoteText) {
    this.rootView = rootView;
    this.fpEcaAmount = fpEcaAmount;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.hintText = hintText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footnoteText = footnoteText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FasterPaymentsAmountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to compute layout params. Attaching is done separately, so a
    // false flag leaves the view detached and a true flag adds it as the parent's last child.
    View root = inflater.inflate(FasterPaymentsInteger.faster_payments_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FasterPaymentsAmountBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // The labelled block is the only exit path for missing views. Each break leaves id pointing at
    // the lookup that failed, and the return at its end is reached only when all eight succeed.
    missingId: {
      id = FasterPaymentsId.amount_input;
      EditText fpEcaAmount = ViewBindings.findChildViewById(rootView, id);
      if (fpEcaAmount == null) {
        break missingId;
      }

      id = FasterPaymentsId.amount_content_layout;
      // contentLayout is looked up by its own id and is a different object from rootView, even
      // though both share the ConstraintLayout type.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = FasterPaymentsId.amount_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = FasterPaymentsId.amount_action_button;
      ButtonPrimary actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = FasterPaymentsId.amount_hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = FasterPaymentsId.amount_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = FasterPaymentsId.amount_caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = FasterPaymentsId.amount_footnote_text;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top-level view must itself be a
      // ConstraintLayout or this line throws ClassCastException.
      return new FasterPaymentsAmountBinding((ConstraintLayout) rootView, fpEcaAmount,
          contentLayout, titleText, actionButton, hintText, valueText, captionText, footnoteText);
    }
    // With amount_input absent, the very first lookup breaks out and id still equals
    // FasterPaymentsId.amount_input, so the message names that entry. Later ids are never checked,
    // so only one missing view is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
