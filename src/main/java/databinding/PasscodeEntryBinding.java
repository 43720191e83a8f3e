/*
 * Binds the six-digit passcode layout into one holder: the Flow that arranges the digit boxes, six
 * labels and six CustomEditText fields, each named first to sixth. inflate creates the tree and
 * calls bind, which resolves all thirteen children by id and fails on the first missing one.
 * Callers read the views straight off the holder, for example to move focus from fieldFirstDigit
 * to fieldSecondDigit or to read each box's text. The binding holds no logic or state beyond these
 * references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import uk.co.alviro.creditcard.R;
import uk.co.alviro.creditcard.ui.widgets.view.CustomEditText;

/** The passcode entry: six digit boxes, each with its ordinal label above. */
public final class PasscodeEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that lays out the views it references; here it is one more
   * child found by id.
   */
  @NonNull
  public final Flow digitsLayout;

  @NonNull
  public final MaterialTextView labelFirst;

  @NonNull
  public final MaterialTextView labelSecond;

  @NonNull
  public final MaterialTextView labelThird;

  @NonNull
  public final MaterialTextView labelFourth;

  @NonNull
  public final MaterialTextView labelFifth;

  @NonNull
  public final MaterialTextView labelSixth;

  /**
   * The six fields are separate views rather than a list, so any loop over the digits must gather
   * them itself, in order from first to sixth.
   */
  @NonNull
  public final CustomEditText fieldFirstDigit;

  @NonNull
  public final CustomEditText fieldSecondDigit;

  @NonNull
  public final CustomEditText fieldThirdDigit;

  @NonNull
  public final CustomEditText fieldFourthDigit;

  @NonNull
  public final CustomEditText fieldFifthDigit;

  @NonNull
  public final CustomEditText fieldSixthDigit;

  /**
   * Private, so instances come only from bind, which has checked every view for null before
   * calling it.
   */
  private PasscodeEntryBinding(@NonNull LinearLayout rootView, @NonNull Flow digitsLayout, @NonNull MaterialTextView labelFirst, @NonNull MaterialTextView labelSecond, @NonNull MaterialTextView labelThird, @NonNull MaterialTextView labelFourth, @NonNull MaterialTextView labelFifth, @NonNull MaterialTextView labelSixth, @NonNull CustomEditText fieldFirstDigit, @NonNull CustomEditText fieldSecondDigit, @NonNull CustomEditText fieldThirdDigit, @NonNull CustomEditText fieldFourthDigit, @NonNull CustomEditText fieldFifthDigit, @NonNull CustomEditText fieldSixthDigit) {
    this.rootView = rootView;
    this.digitsLayout = digitsLayout;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
    this.fieldFirstDigit = fieldFirstDigit;
    this.fieldSecondDigit = fieldSecondDigit;
    this.fieldThirdDigit = fieldThirdDigit;
    this.fieldFourthDigit = fieldFourthDigit;
    this.fieldFifthDigit = fieldFifthDigit;
    this.fieldSixthDigit = fieldSixthDigit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeEntryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params unless attachToParent is true; in that case it must be
    // non-null.
    View root = inflater.inflate(R.layout.passcode_entry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeEntryBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order: the Flow, then the six labels, then the six fields. The first
      // absent view ends the block.
      id = R.id.passcodeDigits;
      Flow digitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (digitsLayout == null) {
        break missingId;
      }

      id = R.id.passcodeLabelFirst;
      MaterialTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.passcodeLabelSecond;
      MaterialTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.passcodeLabelThird;
      MaterialTextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = R.id.passcodeLabelFourth;
      MaterialTextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = R.id.passcodeLabelFifth;
      MaterialTextView labelFifth = ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      id = R.id.passcodeLabelSixth;
      MaterialTextView labelSixth = ViewBindings.findChildViewById(rootView, id);
      if (labelSixth == null) {
        break missingId;
      }

      id = R.id.passcodeFieldFirst;
      CustomEditText fieldFirstDigit = ViewBindings.findChildViewById(rootView, id);
      if (fieldFirstDigit == null) {
        break missingId;
      }

      id = R.id.passcodeFieldSecond;
      CustomEditText fieldSecondDigit = ViewBindings.findChildViewById(rootView, id);
      if (fieldSecondDigit == null) {
        break missingId;
      }

      id = R.id.passcodeFieldThird;
      CustomEditText fieldThirdDigit = ViewBindings.findChildViewById(rootView, id);
      if (fieldThirdDigit == null) {
        break missingId;
      }

      id = R.id.passcodeFieldFourth;
      CustomEditText fieldFourthDigit = ViewBindings.findChildViewById(rootView, id);
      if (fieldFourthDigit == null) {
        break missingId;
      }

      id = R.id.passcodeFieldFifth;
      CustomEditText fieldFifthDigit = ViewBindings.findChildViewById(rootView, id);
      if (fieldFifthDigit == null) {
        break missingId;
      }

      id = R.id.passcodeFieldSixth;
      CustomEditText fieldSixthDigit = ViewBindings.findChildViewById(rootView, id);
      if (fieldSixthDigit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new PasscodeEntryBinding((LinearLayout) rootView, digitsLayout, labelFirst, labelSecond, labelThird, labelFourth, labelFifth, labelSixth, fieldFirstDigit, fieldSecondDigit, fieldThirdDigit, fieldFourthDigit, fieldFifthDigit, fieldSixthDigit);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
