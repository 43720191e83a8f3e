/*
 * Gives typed access to the payment details layout: a close button, a title, a divider, four
 * labels and two included summary panels, each panel wrapped in its own SummaryPanelBinding. bind
 * looks up each view in a fixed order under a ConstraintLayout root and throws a
 * NullPointerException naming the first missing id. There is no inflate method, so callers bind a
 * view tree they already hold.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;

public final class PaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PaymentDetailsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageButton closeButton, @NonNull final MaterialTextView title,
      @NonNull final View divider, @NonNull final SummaryPanelBinding firstInclude,
      @NonNull final SummaryPanelBinding secondInclude,
      @NonNull final MaterialTextView firstLabel, @NonNull final MaterialTextView secondLabel,
      @NonNull final MaterialTextView thirdLabel,
      @NonNull final MaterialTextView fourthLabel) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.divider = divider;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For each included panel, the container view is found first and then passed to
   * SummaryPanelBinding.bind. Any exception from that inner bind propagates out of this method
   * before the later labels are checked.
   */
  public static PaymentDetailsBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = LayoutIds.detailsCloseButton;
      final AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = LayoutIds.detailsTitle;
      final MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = LayoutIds.detailsDivider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = LayoutIds.firstSummaryPanel;
      final View firstIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (firstIncludeView == null) {
        break missingId;
      }
      // The first panel binding is created as soon as its view is found, before the second panel
      // and the labels are checked; a later miss discards it along with everything else.
      final SummaryPanelBinding firstInclude = SummaryPanelBinding.bind(firstIncludeView);
      id = LayoutIds.secondSummaryPanel;
      final View secondIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (secondIncludeView == null) {
        break missingId;
      }
      final SummaryPanelBinding secondInclude = SummaryPanelBinding.bind(secondIncludeView);
      id = LayoutIds.firstDetailsLabel;
      final MaterialTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = LayoutIds.secondDetailsLabel;
      final MaterialTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      id = LayoutIds.thirdDetailsLabel;
      final MaterialTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }
      id = LayoutIds.fourthDetailsLabel;
      final MaterialTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }
      return new PaymentDetailsBinding((ConstraintLayout) rootView, closeButton, title, divider,
          firstInclude, secondInclude, firstLabel, secondLabel, thirdLabel, fourthLabel);
    }
    // For example, if both panels resolve but the third label is absent, id holds
    // LayoutIds.thirdDetailsLabel, and that resource name is reported.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final MaterialTextView title;

  /**
   * Typed as a plain View, so the lookup accepts any view type for this id.
   */
  @NonNull
  public final View divider;

  /**
   * Each included panel is exposed through its own binding, which gives access to the panel's
   * children.
   */
  @NonNull
  public final SummaryPanelBinding firstInclude;

  @NonNull
  public final SummaryPanelBinding secondInclude;

  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final MaterialTextView thirdLabel;

  @NonNull
  public final MaterialTextView fourthLabel;
}
