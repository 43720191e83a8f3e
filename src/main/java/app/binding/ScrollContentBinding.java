/*
 * Binds a scrollable screen made of six included sections, and exposes each section as its own
 * binding class instead of as raw views. inflate adds the inflated root to parent only when asked
 * to, then calls bind. bind finds each section's root under the scroll view, binds it with that
 * section's class, and throws naming the first ID it cannot find. The sections are checked in
 * order: header, summary, details, actions, footer, status. That order decides which ID is
 * reported when several are missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.StringIds;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final QuadSectionBinding headerSection;

  @NonNull
  public final ActionRowBinding summarySection;

  @NonNull
  public final PaymentDetailsBinding detailsSection;

  @NonNull
  public final ButtonPanelBinding actionsSection;

  @NonNull
  public final PaymentCalculatorBinding footerSection;

  @NonNull
  public final DetailListBinding statusSection;

  private ScrollContentBinding(@NonNull ScrollView rootView,
      @NonNull QuadSectionBinding headerSection, @NonNull ActionRowBinding summarySection,
      @NonNull PaymentDetailsBinding detailsSection, @NonNull ButtonPanelBinding actionsSection,
      @NonNull PaymentCalculatorBinding footerSection, @NonNull DetailListBinding statusSection) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.summarySection = summarySection;
    this.detailsSection = detailsSection;
    this.actionsSection = actionsSection;
    this.footerSection = footerSection;
    this.statusSection = statusSection;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's layout params apply while still
    // returning the layout's root itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(StringIds.scrollContentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = LayoutIds.headerSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The found view is the included layout's root, so the section class resolves the section's
      // own children from it rather than from the scroll view.
      QuadSectionBinding binding_headerSection = QuadSectionBinding.bind(headerSection);

      id = LayoutIds.summarySection;
      View summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }
      ActionRowBinding binding_summarySection = ActionRowBinding.bind(summarySection);

      id = LayoutIds.detailsSection;
      View detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }
      PaymentDetailsBinding binding_detailsSection = PaymentDetailsBinding.bind(detailsSection);

      id = LayoutIds.actionsSection;
      View actionsSection = ViewBindings.findChildViewById(rootView, id);
      if (actionsSection == null) {
        break missingId;
      }
      ButtonPanelBinding binding_actionsSection = ButtonPanelBinding.bind(actionsSection);

      id = LayoutIds.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      PaymentCalculatorBinding binding_footerSection = PaymentCalculatorBinding.bind(footerSection);

      id = LayoutIds.statusSection;
      View statusSection = ViewBindings.findChildViewById(rootView, id);
      if (statusSection == null) {
        break missingId;
      }
      DetailListBinding binding_statusSection = DetailListBinding.bind(statusSection);

      // Reached only when all six lookups succeed. Each section binding is stored as it was
      // returned.
      return new ScrollContentBinding((ScrollView) rootView, binding_headerSection,
          binding_summarySection, binding_detailsSection, binding_actionsSection,
          binding_footerSection, binding_statusSection);
    }
    // id still holds the lookup that failed, and its resource name goes into the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
