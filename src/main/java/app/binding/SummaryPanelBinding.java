/*
 * Holds the views of a summary panel, two separators and five MaterialTextViews under a
 * ConstraintLayout root, so callers reach them through fields. Only bind exists: it takes an
 * already built view and finds the seven children by id in turn. It throws, naming the first id
 * that is absent, and otherwise builds the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;

public final class SummaryPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View footerSeparator;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final MaterialTextView primaryText;

  @NonNull
  public final MaterialTextView quaternaryText;

  @NonNull
  public final MaterialTextView quinaryText;

  @NonNull
  public final MaterialTextView secondaryText;

  @NonNull
  public final MaterialTextView tertiaryText;

  /**
   * Five MaterialTextView and two View parameters sit side by side. The call in bind must keep
   * this order, since swapping same-typed arguments compiles and silently misassigns fields.
   */
  private SummaryPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View footerSeparator,
      @NonNull View headerSeparator, @NonNull MaterialTextView primaryText,
      @NonNull MaterialTextView quaternaryText, @NonNull MaterialTextView quinaryText,
      @NonNull MaterialTextView secondaryText, @NonNull MaterialTextView tertiaryText) {
    this.rootView = rootView;
    this.footerSeparator = footerSeparator;
    this.headerSeparator = headerSeparator;
    this.primaryText = primaryText;
    this.quaternaryText = quaternaryText;
    this.quinaryText = quinaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is header separator, footer separator, then the texts from primary to
      // quinary. With several views missing, the earliest in this order is the one named.
      id = LayoutIds.summary_header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = LayoutIds.summary_footer_separator;
      View footerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }

      id = LayoutIds.summary_primary_text;
      MaterialTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = LayoutIds.summary_secondary_text;
      MaterialTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = LayoutIds.summary_tertiary_text;
      MaterialTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = LayoutIds.summary_quaternary_text;
      MaterialTextView quaternaryText = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryText == null) {
        break missingId;
      }

      id = LayoutIds.summary_quinary_text;
      MaterialTextView quinaryText = ViewBindings.findChildViewById(rootView, id);
      if (quinaryText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new SummaryPanelBinding((ConstraintLayout) rootView, footerSeparator,
          headerSeparator, primaryText, quaternaryText, quinaryText, secondaryText, tertiaryText);
    }
    // id still holds the lookup that failed, and its full resource name becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so no binding is ever returned with a
    // missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
