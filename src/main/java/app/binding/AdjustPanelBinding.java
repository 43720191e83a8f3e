/*
 * Holds direct references to the children of one adjust panel: text views, separators, guidelines
 * and a SeekBar, all under a ConstraintLayout root. The static inflate builds the layout and
 * passes its root to bind. bind can also be called on its own for a view tree that already exists.
 * bind looks up every child by id in a fixed order and only constructs the binding when all of
 * them are found; otherwise it throws, naming the first id that was absent. The fields are final,
 * so a binding stays tied to the one tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import resources.Layouts;

/**
 * Every public field is set exactly once by the private constructor. The only caller of that
 * constructor is bind, which refuses to construct an instance while any required child is missing.
 */
public final class AdjustPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView controlLabel;

  @NonNull
  public final View controlSeparator;

  @NonNull
  public final TextView controlValue;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final View endSeparator;

  @NonNull
  public final TextView endValue;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Guideline lowerGuideline;

  @NonNull
  public final TextView lowerText;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View separatorFooter;

  @NonNull
  public final View separatorLower;

  @NonNull
  public final View separatorMiddle;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Guideline footerGuideline;

  @NonNull
  public final View sliderTrack;

  @NonNull
  public final Guideline sliderGuideline;

  @NonNull
  public final View controlDivider;

  @NonNull
  public final Guideline controlGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline startGuideline;

  /**
   * The parameters are not in field order, and many share a type (eleven TextViews, seven Views,
   * seven Guidelines). Two same-typed arguments swapped in the call from bind would still compile
   * but wire one view to another's field.
   */
  private AdjustPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView captionText,
      @NonNull TextView controlLabel, @NonNull View controlSeparator, @NonNull TextView controlValue,
      @NonNull Guideline endGuideline, @NonNull TextView endLabel, @NonNull View endSeparator,
      @NonNull TextView endValue, @NonNull TextView footerText, @NonNull Guideline footerGuideline,
      @NonNull Guideline lowerGuideline, @NonNull TextView lowerText,
      @NonNull Guideline middleGuideline, @NonNull TextView middleText,
      @NonNull SeekBar seekBar, @NonNull View separatorFooter,
      @NonNull View separatorLower, @NonNull View separatorMiddle, @NonNull View separatorTop,
      @NonNull TextView subtitleText, @NonNull View sliderTrack,
      @NonNull Guideline sliderGuideline, @NonNull View controlDivider,
      @NonNull Guideline controlGuideline, @NonNull TextView titleText,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.controlLabel = controlLabel;
    this.controlSeparator = controlSeparator;
    this.controlValue = controlValue;
    this.endGuideline = endGuideline;
    this.endLabel = endLabel;
    this.endSeparator = endSeparator;
    this.endValue = endValue;
    this.footerText = footerText;
    this.lowerGuideline = lowerGuideline;
    this.lowerText = lowerText;
    this.middleGuideline = middleGuideline;
    this.middleText = middleText;
    this.seekBar = seekBar;
    this.separatorFooter = separatorFooter;
    this.separatorLower = separatorLower;
    this.separatorMiddle = separatorMiddle;
    this.separatorTop = separatorTop;
    this.subtitleText = subtitleText;
    this.sliderTrack = sliderTrack;
    this.sliderGuideline = sliderGuideline;
    this.controlDivider = controlDivider;
    this.controlGuideline = controlGuideline;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    // footerGuideline is assigned last rather than in parameter order. This has no effect, because
    // each field is set once from its own parameter.
    this.footerGuideline = footerGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdjustPanelBinding inflate(@NonNull LayoutInflater inflater, @NonNull
      ViewGroup parent, boolean attachParent) {
    // The parent is passed with attachToRoot false. This lets the inflater derive the root's
    // layout params from the parent, while the attachParent flag below decides whether the view is
    // actually added.
    View root = inflater.inflate(Layouts.adjust_panel,
        parent, false);
    // When attachParent is true, the root is added to the parent before binding. When it is false,
    // the caller must add it, and the returned binding still works on the detached tree.
    if (attachParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means any required id missing from the layout surfaces
    // here as an exception, instead of later as an unusable field.
    return bind(root);
  }

  @NonNull
  public static AdjustPanelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it therefore names exactly the view
    // that was not found.
    int id;
    // Each lookup either succeeds and falls through to the next or breaks out of this labeled
    // block. Only the return at the end leaves with a binding, so the code after the block runs
    // only when a lookup failed.
    missingId: {
      // The lookups run in this order, not field order. If both the top separator and the title
      // text are missing, only the top separator's id is reported.
      id = LayoutIds.adjust_separator_top;
      // findChildViewById searches beneath rootView for the id and yields null when nothing
      // matches, which triggers the break.
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = LayoutIds.adjust_start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = LayoutIds.adjust_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.adjust_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = LayoutIds.adjust_caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = LayoutIds.adjust_separator_middle;
      View separatorMiddle = ViewBindings.findChildViewById(rootView, id);
      if (separatorMiddle == null) {
        break missingId;
      }

      id = LayoutIds.adjust_middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = LayoutIds.adjust_middle_text;
      TextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = LayoutIds.adjust_separator_lower;
      View separatorLower = ViewBindings.findChildViewById(rootView, id);
      if (separatorLower == null) {
        break missingId;
      }

      id = LayoutIds.adjust_lower_guideline;
      Guideline lowerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (lowerGuideline == null) {
        break missingId;
      }

      id = LayoutIds.adjust_lower_text;
      TextView lowerText = ViewBindings.findChildViewById(rootView, id);
      if (lowerText == null) {
        break missingId;
      }

      id = LayoutIds.adjust_separator_footer;
      View separatorFooter = ViewBindings.findChildViewById(rootView, id);
      if (separatorFooter == null) {
        break missingId;
      }

      id = LayoutIds.adjust_footer_guideline;
      Guideline footerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (footerGuideline == null) {
        break missingId;
      }

      id = LayoutIds.adjust_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = LayoutIds.adjust_slider_track;
      View sliderTrack = ViewBindings.findChildViewById(rootView, id);
      if (sliderTrack == null) {
        break missingId;
      }

      id = LayoutIds.adjust_slider_guideline;
      Guideline sliderGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sliderGuideline == null) {
        break missingId;
      }

      id = LayoutIds.adjust_seek_bar;
      // The result is assigned to SeekBar. A view of another class carrying this id therefore
      // fails with ClassCastException here, not through the null check.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = LayoutIds.adjust_control_divider;
      View controlDivider = ViewBindings.findChildViewById(rootView, id);
      if (controlDivider == null) {
        break missingId;
      }

      id = LayoutIds.adjust_control_guideline;
      Guideline controlGuideline = ViewBindings.findChildViewById(rootView, id);
      if (controlGuideline == null) {
        break missingId;
      }

      id = LayoutIds.adjust_control_label;
      TextView controlLabel = ViewBindings.findChildViewById(rootView, id);
      if (controlLabel == null) {
        break missingId;
      }

      id = LayoutIds.adjust_control_value;
      TextView controlValue = ViewBindings.findChildViewById(rootView, id);
      if (controlValue == null) {
        break missingId;
      }

      id = LayoutIds.adjust_control_separator;
      View controlSeparator = ViewBindings.findChildViewById(rootView, id);
      if (controlSeparator == null) {
        break missingId;
      }

      id = LayoutIds.adjust_end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = LayoutIds.adjust_end_label;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = LayoutIds.adjust_end_value;
      TextView endValue = ViewBindings.findChildViewById(rootView, id);
      if (endValue == null) {
        break missingId;
      }

      id = LayoutIds.adjust_end_separator;
      View endSeparator = ViewBindings.findChildViewById(rootView, id);
      if (endSeparator == null) {
        break missingId;
      }

      // The cast of the root happens only after every child is found. A root that is not a
      // ConstraintLayout passes all the lookups and then fails with ClassCastException.
      return new AdjustPanelBinding((ConstraintLayout) rootView, captionText, controlLabel,
          controlSeparator, controlValue, endGuideline, endLabel, endSeparator, endValue,
          footerText, footerGuideline, lowerGuideline, lowerText, middleGuideline, middleText,
          seekBar, separatorFooter, separatorLower, separatorMiddle, separatorTop, subtitleText,
          sliderTrack, sliderGuideline, controlDivider, controlGuideline, titleText,
          startGuideline);
    }
    // getResourceName turns the numeric id into its full resource name. The message then points at
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name. It reaches callers of
    // either bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
