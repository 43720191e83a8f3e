/*
 * Binds a ConstraintLayout with a close button, a title, a divider and four nested sections. Each
 * section is exposed as a SummaryPanelBinding rather than a raw view. bind finds the header views,
 * then for each section finds its view and wraps it with SummaryPanelBinding.bind before moving on
 * to the next. A missing child raises a NullPointerException naming its ID, and no instance is
 * created without all seven parts.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.R;

public final class QuadSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final View divider;

  /**
   * Each section field is a nested binding, so section children are reached through it, for
   * example firstSection.getRoot().
   */
  @NonNull
  public final SummaryPanelBinding firstSection;

  @NonNull
  public final SummaryPanelBinding fourthSection;

  @NonNull
  public final SummaryPanelBinding secondSection;

  @NonNull
  public final SummaryPanelBinding thirdSection;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Sections are taken first to fourth, after the three header views, matching the lookup order in
   * bind.
   */
  private QuadSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull MaterialTextView titleText,
      @NonNull View divider, @NonNull SummaryPanelBinding firstSection,
      @NonNull SummaryPanelBinding secondSection, @NonNull SummaryPanelBinding thirdSection,
      @NonNull SummaryPanelBinding fourthSection) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.divider = divider;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ActionRowBinding uses the same close_button, header_title and divider IDs, so the two
      // layouts share this header structure.
      id = R.id.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_section;
      // The section is looked up as a plain View, because only its nested binding is stored. Its
      // concrete class is checked by SummaryPanelBinding.bind, not here.
      View firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      // This call is outside the break path. Any exception it throws leaves this method as is,
      // instead of producing the missing-ID message, and later sections are never looked up.
      SummaryPanelBinding binding_firstSection = SummaryPanelBinding.bind(firstSection);

      id = R.id.second_section;
      View secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      SummaryPanelBinding binding_secondSection = SummaryPanelBinding.bind(secondSection);

      id = R.id.third_section;
      View thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }
      SummaryPanelBinding binding_thirdSection = SummaryPanelBinding.bind(thirdSection);

      id = R.id.fourth_section;
      View fourthSection = ViewBindings.findChildViewById(rootView, id);
      if (fourthSection == null) {
        break missingId;
      }
      SummaryPanelBinding binding_fourthSection = SummaryPanelBinding.bind(fourthSection);

      // Passes the four wrapped section bindings, not the section views, together with the header
      // views.
      return new QuadSectionBinding((ConstraintLayout) rootView, closeButton, titleText, divider,
          binding_firstSection, binding_secondSection, binding_thirdSection, binding_fourthSection);
    }
    // Only the seven direct lookups can reach this point. A failure inside a section's own binding
    // ends the method earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
