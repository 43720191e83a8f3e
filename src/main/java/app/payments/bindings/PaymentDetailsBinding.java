/*
 * Binds fourteen public view fields of a payment details layout, plus the root, to final fields.
 * These include four ExpandableCheck widgets, a primary button and a two-line menu item. inflate
 * builds the tree from FasterPaymentsLayout.paymentDetails and hands the root to bind. bind
 * resolves thirteen views by ID in order and takes the last, sectionTwo, from the root itself. It
 * then either returns the full binding or throws a NullPointerException naming the first missing
 * ID.
 */
package app.payments.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.alviro.creditcard.core.ui.widgets.MenuItemButtonDoubleLine;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import uk.co.alviro.feature_faster_payments.FasterPaymentsId;
import uk.co.alviro.feature_faster_payments.FasterPaymentsLayout;
import uk.co.alviro.feature_faster_payments.ui.widgets.ExpandableCheck;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the payment details layout.
 */
public final class PaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ButtonPrimary primaryButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final ExpandableCheck fpExpandableBalance;

  @NonNull
  public final ExpandableCheck fpExpandableStatement;

  @NonNull
  public final ExpandableCheck fpExpandableBoosted;

  @NonNull
  public final ExpandableCheck fpExpandableRequested;

  @NonNull
  public final MenuItemButtonDoubleLine menuItem;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout sectionOne;

  /**
   * Holds the same object as rootView, since bind sets it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout sectionTwo;

  /**
   * Called only from bind once all thirteen lookups have succeeded, so no field is null.
   */
  private PaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonRow, @NonNull TextView titleText,
      @NonNull ButtonPrimary primaryButton, @NonNull ImageView logoImage,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
      @NonNull ExpandableCheck fpExpandableBalance, @NonNull ExpandableCheck fpExpandableStatement,
      @NonNull ExpandableCheck fpExpandableBoosted, @NonNull ExpandableCheck fpExpandableRequested,
      @NonNull MenuItemButtonDoubleLine menuItem, @NonNull TextView footerText,
      @NonNull ConstraintLayout sectionOne, @NonNull ConstraintLayout sectionTwo) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.logoImage = logoImage;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.fpExpandableBalance = fpExpandableBalance;
    this.fpExpandableStatement = fpExpandableStatement;
    this.fpExpandableBoosted = fpExpandableBoosted;
    this.fpExpandableRequested = fpExpandableRequested;
    this.menuItem = menuItem;
    this.footerText = footerText;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the returned view is the layout's own root, then attaches
   * manually. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(FasterPaymentsLayout.paymentDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path can name the view that broke the block.
    int id;
    // Labeled block whose only normal exit is the return. Each null lookup breaks out to the error
    // path, so the lookup order decides which missing ID is reported when several are absent.
    missingId: {
      id = FasterPaymentsId.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = FasterPaymentsId.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = FasterPaymentsId.primaryButton;
      ButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = FasterPaymentsId.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = FasterPaymentsId.firstLabel;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = FasterPaymentsId.secondLabel;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The four ExpandableCheck lookups run balance, statement, boosted, requested. A layout
      // missing both statement and requested reports only statement.
      id = FasterPaymentsId.fpExpandableBalance;
      ExpandableCheck fpExpandableBalance = ViewBindings.findChildViewById(rootView, id);
      if (fpExpandableBalance == null) {
        break missingId;
      }

      id = FasterPaymentsId.fpExpandableStatement;
      ExpandableCheck fpExpandableStatement = ViewBindings.findChildViewById(rootView, id);
      if (fpExpandableStatement == null) {
        break missingId;
      }

      id = FasterPaymentsId.fpExpandableBoosted;
      ExpandableCheck fpExpandableBoosted = ViewBindings.findChildViewById(rootView, id);
      if (fpExpandableBoosted == null) {
        break missingId;
      }

      id = FasterPaymentsId.fpExpandableRequested;
      ExpandableCheck fpExpandableRequested = ViewBindings.findChildViewById(rootView, id);
      if (fpExpandableRequested == null) {
        break missingId;
      }

      // A view with the right ID but a class other than the declared widget type fails with a
      // ClassCastException at the assignment, not with the missing-view error.
      id = FasterPaymentsId.menuItem;
      MenuItemButtonDoubleLine menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = FasterPaymentsId.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = FasterPaymentsId.sectionOne;
      ConstraintLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      // Not looked up: the root view itself is cast and used, so sectionTwo cannot be missing and
      // no ID is recorded for it.
      ConstraintLayout sectionTwo = (ConstraintLayout) rootView;

      // The root is cast again for rootView. Both casts fail with ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new PaymentDetailsBinding((ConstraintLayout) rootView, buttonRow, titleText,
          primaryButton, logoImage, firstLabel, secondLabel, fpExpandableBalance, fpExpandableStatement, fpExpandableBoosted,
          fpExpandableRequested, menuItem, footerText, sectionOne, sectionTwo);
    }
    // For example, if the view with id fpExpandableBoosted is absent, the eight earlier lookups pass and
    // the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resource name from above. Callers of inflate and bind see this exception
    // whenever the layout and this class disagree on required IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
