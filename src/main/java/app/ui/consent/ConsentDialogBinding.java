/*
 * View binding for the consent dialog layout: inflate creates the layout, and bind resolves every
 * required child by id into final fields. This includes a nested options section that gets its own
 * ConsentOptionsBinding. Lookups run in a fixed order, and the first absent view aborts binding
 * with a NullPointerException naming its resource, so a partially bound object is never returned.
 */
package app.ui.consent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.ico_consent.IcoConsentIds;
import uk.co.alviro.ico_consent.IcoConsentLayouts;

public final class ConsentDialogBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  public final MaterialTextView actionText;

  /**
   * Binding of the nested options section found under the from id, not a plain view.
   */
  public final ConsentOptionsBinding from;

  public final ImageView mainIcon;

  public final MaterialTextView bodyText;

  public final MaterialTextView footerText;

  public final MaterialTextView linkText;

  public final ScrollView consentOptions;

  public final MaterialTextView titleText;

  private ConsentDialogBinding(ConstraintLayout rootView, MaterialTextView actionText,
      ConsentOptionsBinding from, ImageView mainIcon, MaterialTextView bodyText,
      MaterialTextView footerText, MaterialTextView linkText, ScrollView consentOptions,
      MaterialTextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.from = from;
    this.mainIcon = mainIcon;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.linkText = linkText;
    this.consentOptions = consentOptions;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout, since the constructor call casts it; any other
   * root type fails with ClassCastException after all lookups succeed.
   */
  public static ConsentDialogBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = IcoConsentIds.actionText;
      MaterialTextView actionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = IcoConsentIds.from;
      View from = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }
      // The nested section is bound immediately, so a view missing inside it throws from
      // ConsentOptionsBinding.bind, with that section's id in the message, before the later outer
      // lookups run.
      ConsentOptionsBinding binding_from = ConsentOptionsBinding.bind(from);

      id = IcoConsentIds.mainIcon;
      ImageView mainIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = IcoConsentIds.bodyText;
      MaterialTextView bodyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = IcoConsentIds.footerText;
      MaterialTextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = IcoConsentIds.linkText;
      MaterialTextView linkText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = IcoConsentIds.consentOptions;
      ScrollView consentOptions = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (consentOptions == null) {
        break missingId;
      }

      id = IcoConsentIds.titleText;
      MaterialTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ConsentDialogBinding((ConstraintLayout) rootView, actionText, binding_from,
          mainIcon, bodyText, footerText, linkText, consentOptions, titleText);
    }
    // Reached only through a break, when id holds the first missing view; getResourceName turns it
    // into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToParent false so that parent only supplies layout parameters, then adds
   * the root by hand when asked; parent must be non-null in that case.
   */
  public static ConsentDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(IcoConsentLayouts.consentDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }
}
