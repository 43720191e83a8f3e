/*
 * Binds a detail screen made of a back button, a heading, a divider and sixteen numbered row
 * texts, all under one ConstraintLayout root. There is no inflate method, so bind is the single
 * entry point and expects a view tree created elsewhere. bind fetches each child by id in
 * sequence, keeping the current id so that a missing view can be named in the exception it throws.
 * When every child is present, bind builds the binding through the private constructor, and those
 * references stay fixed from then on.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;

public final class DetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final MaterialTextView headingText;

  @NonNull
  public final View rowDivider;

  @NonNull
  public final MaterialTextView rowEightText;

  @NonNull
  public final MaterialTextView rowElevenText;

  @NonNull
  public final MaterialTextView rowFifteenText;

  @NonNull
  public final MaterialTextView rowFiveText;

  @NonNull
  public final MaterialTextView rowFourText;

  @NonNull
  public final MaterialTextView rowFourteenText;

  @NonNull
  public final MaterialTextView rowNineText;

  @NonNull
  public final MaterialTextView rowOneText;

  @NonNull
  public final MaterialTextView rowSevenText;

  @NonNull
  public final MaterialTextView rowSixText;

  @NonNull
  public final MaterialTextView rowSixteenText;

  @NonNull
  public final MaterialTextView rowTenText;

  @NonNull
  public final MaterialTextView rowThirteenText;

  @NonNull
  public final MaterialTextView rowThreeText;

  @NonNull
  public final MaterialTextView rowTwelveText;

  @NonNull
  public final MaterialTextView rowTwoText;

  /**
   * The row parameters follow alphabetical order of their names (Eight, Eleven, Fifteen, Five,
   * Four and so on), not row number. Seventeen MaterialTextView parameters sit together, so a
   * misplaced argument compiles and silently wires one row's view into another row's field.
   */
  private DetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull MaterialTextView headingText,
      @NonNull View rowDivider, @NonNull MaterialTextView rowEightText,
      @NonNull MaterialTextView rowElevenText, @NonNull MaterialTextView rowFifteenText,
      @NonNull MaterialTextView rowFiveText, @NonNull MaterialTextView rowFourText,
      @NonNull MaterialTextView rowFourteenText, @NonNull MaterialTextView rowNineText,
      @NonNull MaterialTextView rowOneText, @NonNull MaterialTextView rowSevenText,
      @NonNull MaterialTextView rowSixText, @NonNull MaterialTextView rowSixteenText,
      @NonNull MaterialTextView rowTenText, @NonNull MaterialTextView rowThirteenText,
      @NonNull MaterialTextView rowThreeText, @NonNull MaterialTextView rowTwelveText,
      @NonNull MaterialTextView rowTwoText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headingText = headingText;
    this.rowDivider = rowDivider;
    this.rowEightText = rowEightText;
    this.rowElevenText = rowElevenText;
    this.rowFifteenText = rowFifteenText;
    this.rowFiveText = rowFiveText;
    this.rowFourText = rowFourText;
    this.rowFourteenText = rowFourteenText;
    this.rowNineText = rowNineText;
    this.rowOneText = rowOneText;
    this.rowSevenText = rowSevenText;
    this.rowSixText = rowSixText;
    this.rowSixteenText = rowSixteenText;
    this.rowTenText = rowTenText;
    this.rowThirteenText = rowThirteenText;
    this.rowThreeText = rowThreeText;
    this.rowTwelveText = rowTwelveText;
    this.rowTwoText = rowTwoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed lookup it names the view that was not found.
    int id;
    missingId: {
      // The back button is checked first. If it and any row are both missing, the back button's id
      // is the one in the message.
      id = LayoutIds.detail_back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = LayoutIds.detail_heading_text;
      MaterialTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_divider;
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      // Rows one through fourteen are looked up in numeric order. A break at any of them leaves
      // the later rows unchecked.
      id = LayoutIds.detail_row_one_text;
      MaterialTextView rowOneText = ViewBindings.findChildViewById(rootView, id);
      if (rowOneText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_two_text;
      MaterialTextView rowTwoText = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_three_text;
      MaterialTextView rowThreeText = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_four_text;
      MaterialTextView rowFourText = ViewBindings.findChildViewById(rootView, id);
      if (rowFourText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_five_text;
      MaterialTextView rowFiveText = ViewBindings.findChildViewById(rootView, id);
      if (rowFiveText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_six_text;
      MaterialTextView rowSixText = ViewBindings.findChildViewById(rootView, id);
      if (rowSixText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_seven_text;
      MaterialTextView rowSevenText = ViewBindings.findChildViewById(rootView, id);
      if (rowSevenText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_eight_text;
      MaterialTextView rowEightText = ViewBindings.findChildViewById(rootView, id);
      if (rowEightText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_nine_text;
      MaterialTextView rowNineText = ViewBindings.findChildViewById(rootView, id);
      if (rowNineText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_ten_text;
      MaterialTextView rowTenText = ViewBindings.findChildViewById(rootView, id);
      if (rowTenText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_eleven_text;
      MaterialTextView rowElevenText = ViewBindings.findChildViewById(rootView, id);
      if (rowElevenText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_twelve_text;
      MaterialTextView rowTwelveText = ViewBindings.findChildViewById(rootView, id);
      if (rowTwelveText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_thirteen_text;
      MaterialTextView rowThirteenText = ViewBindings.findChildViewById(rootView, id);
      if (rowThirteenText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_fourteen_text;
      MaterialTextView rowFourteenText = ViewBindings.findChildViewById(rootView, id);
      if (rowFourteenText == null) {
        break missingId;
      }

      // Sixteen is looked up before fifteen, so when both are missing the reported id is the one
      // for row sixteen. When all rows exist, the order has no effect on the result.
      id = LayoutIds.detail_row_sixteen_text;
      MaterialTextView rowSixteenText = ViewBindings.findChildViewById(rootView, id);
      if (rowSixteenText == null) {
        break missingId;
      }

      id = LayoutIds.detail_row_fifteen_text;
      MaterialTextView rowFifteenText = ViewBindings.findChildViewById(rootView, id);
      if (rowFifteenText == null) {
        break missingId;
      }

      // The rows are passed in the same alphabetical order as the constructor parameters, which is
      // what pairs each local with its field. The root cast can still fail here with
      // ClassCastException after all lookups succeed.
      return new DetailListBinding((ConstraintLayout) rootView, backButton, headingText,
          rowDivider, rowEightText, rowElevenText, rowFifteenText, rowFiveText, rowFourText, rowFourteenText,
          rowNineText, rowOneText, rowSevenText, rowSixText, rowSixteenText, rowTenText,
          rowThirteenText, rowThreeText, rowTwelveText, rowTwoText);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The whole bind fails at the first missing child; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
