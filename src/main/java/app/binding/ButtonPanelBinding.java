/*
 * Gives typed access to a button panel's views under one ConstraintLayout root: two
 * MaterialButtons, an image close button, three row layouts and six MaterialTextViews. Only bind
 * is offered, so the view tree must already exist before a binding can be made. bind finds each
 * child by id in turn and stops at the first one absent, throwing with its resource name.
 * Otherwise it hands all of them to the private constructor, and the fields never change
 * afterwards.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final MaterialTextView firstValueText;

  @NonNull
  public final ConstraintLayout thirdRow;

  @NonNull
  public final MaterialTextView secondValueText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView thirdValueText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Arguments must keep exactly this order. The three rows share the ConstraintLayout type and the
   * six texts share MaterialTextView, so a swap in the call from bind would compile and bind the
   * wrong view.
   */
  private ButtonPanelBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull AppCompatImageButton closeButton,
      @NonNull ConstraintLayout firstRow, @NonNull MaterialTextView detailText,
      @NonNull ConstraintLayout secondRow, @NonNull MaterialTextView firstValueText,
      @NonNull ConstraintLayout thirdRow, @NonNull MaterialTextView secondValueText,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView thirdValueText,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.closeButton = closeButton;
    this.firstRow = firstRow;
    this.detailText = detailText;
    this.secondRow = secondRow;
    this.firstValueText = firstValueText;
    this.thirdRow = thirdRow;
    this.secondValueText = secondValueText;
    this.subtitleText = subtitleText;
    this.thirdValueText = thirdValueText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup last attempted, which is the id the error after the block
    // reports.
    int id;
    missingId: {
      // The order here decides which id is named when several are missing. With both buttons
      // absent, only the primary button's id is reported.
      id = LayoutIds.button_panel_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_detail_text;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_first_row;
      // The rows are searched for from rootView like every other child. Whether the value texts
      // sit inside a particular row therefore does not affect binding.
      ConstraintLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_second_row;
      ConstraintLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_third_row;
      ConstraintLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_first_value_text;
      MaterialTextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_second_value_text;
      MaterialTextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = LayoutIds.button_panel_third_value_text;
      MaterialTextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a ConstraintLayout fails with
      // ClassCastException only after every child lookup has succeeded.
      return new ButtonPanelBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          closeButton, firstRow, detailText, secondRow, firstValueText, thirdRow, secondValueText,
          subtitleText, thirdValueText, titleText);
    }
    // Converts the failing id to its full resource name so the exception identifies the missing
    // entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException rather than producing a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
