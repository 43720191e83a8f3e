/*
 * Binds the faster_payments_detail layout, which needs fifteen child views under a
 * ConstraintLayout root: an icon, a primary button, a chevron, eight text views including three
 * label and three value fields, and four plain dividers. inflate builds the tree and passes it to
 * bind, and bind may also be called directly with a tree from elsewhere. bind resolves the ids
 * strictly in sequence and calls the private constructor only when none of them is missing.
 * Otherwise it reports the first absent id and no binding is created.
 */
package app.payments.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import uk.co.alviro.feature_faster_payments.FasterPaymentsId;
import uk.co.alviro.feature_faster_payments.FasterPaymentsInteger;

public final class FasterPaymentsDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final ButtonPrimary primaryButton;

  public final TextView headingText;

  public final View dividerView;

  public final TextView subheadingText;

  public final AppCompatImageView chevronIcon;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  private FasterPaymentsDetailBinding(ConstraintLayout rootView, ImageView iconImage,
      ButtonPrimary primaryButton, TextView headingText, View dividerView,
      TextView subheadingText, AppCompatImageView chevronIcon, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView valueOne, TextView valueTwo,
      TextView valueThree, View dividerTwo, View dividerThree, View dividerFour) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.headingText = headingText;
    this.dividerView = dividerView;
    this.subheadingText = subheadingText;
    this.chevronIcon = chevronIcon;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FasterPaymentsDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params only, and the flag is applied by the addView
    // call below. The returned binding's root is therefore the inflated view whether or not it was
    // attached.
    View root = inflater.inflate(FasterPaymentsInteger.faster_payments_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FasterPaymentsDetailBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Each lookup that fails breaks to the code after this block, where id identifies the failed
    // view. Getting through all fifteen checks returns from inside the block instead.
    missingId: {
      id = FasterPaymentsId.detail_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_primary_button;
      ButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_subheading_text;
      TextView subheadingText = ViewBindings.findChildViewById(rootView, id);
      if (subheadingText == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_chevron_icon;
      // The found view must be an AppCompatImageView or a subclass. A plain ImageView under
      // detail_chevron_icon would throw ClassCastException rather than the missing-view error.
      AppCompatImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      // All three labels are resolved before any value. So with every label present and
      // detail_value_one missing, the error names detail_value_one after three label lookups have
      // succeeded.
      id = FasterPaymentsId.detail_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_value_one;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_value_two;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_value_three;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      // dividerView and these three are typed as plain View, so only their presence is checked.
      id = FasterPaymentsId.detail_divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = FasterPaymentsId.detail_divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      // Fifteen views plus the root go to the constructor by position. With eight TextView
      // parameters and four View parameters, reordering any of them still compiles but binds the
      // wrong view to a field.
      return new FasterPaymentsDetailBinding((ConstraintLayout) rootView, iconImage,
          primaryButton, headingText, dividerView, subheadingText, chevronIcon, labelOne,
          labelTwo, labelThree, valueOne, valueTwo, valueThree, dividerTwo, dividerThree,
          dividerFour);
    }
    // getResourceName converts the failed id into its package:type/entry name. For example, the
    // name ends in detail_divider_four when only the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
