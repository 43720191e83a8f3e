/*
 * View binding for the consent options section: bind looks up five required children by id in a
 * fixed order and keeps them in final fields alongside the root. It is bound to a view that is
 * already inflated, as ConsentDialogBinding does for its nested from view.
 */
package app.ui.consent;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.ico_consent.IcoConsentIds;

public final class ConsentOptionsBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView declineButton;

  public final MaterialCheckBox acceptButton;

  public final MaterialTextView scrollView;

  public final MaterialCheckBox closeButton;

  public final MaterialTextView titleTextId;

  private ConsentOptionsBinding(ConstraintLayout rootView, TextView declineButton,
      MaterialCheckBox acceptButton, MaterialTextView scrollView, MaterialCheckBox closeButton,
      MaterialTextView titleTextId) {
    this.rootView = rootView;
    this.declineButton = declineButton;
    this.acceptButton = acceptButton;
    this.scrollView = scrollView;
    this.closeButton = closeButton;
    this.titleTextId = titleTextId;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each findChildViewById result is assigned to a typed local, so the layout's views must be of
   * these classes or the assignment fails with ClassCastException.
   */
  public static ConsentOptionsBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = IcoConsentIds.declineButton;
      TextView declineButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = IcoConsentIds.acceptButton;
      MaterialCheckBox acceptButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = IcoConsentIds.scrollView;
      MaterialTextView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = IcoConsentIds.closeButton;
      MaterialCheckBox closeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = IcoConsentIds.titleTextId;
      MaterialTextView titleTextId = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTextId == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a root of
      // another type fails here rather than earlier.
      return new ConsentOptionsBinding((ConstraintLayout) rootView, declineButton, acceptButton,
          scrollView, closeButton, titleTextId);
    }
    // getResourceName converts the failing id to its full resource name for the message, and the
    // failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
