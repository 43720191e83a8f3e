/*
 * Binds the CVV form layout, whose root is a ConstraintLayout, to typed fields for its close icon,
 * CVV button, texts, card icon and constraint helpers. inflate creates the layout under a parent
 * without attaching it, optionally adds it, and then hands the root to bind. bind finds each child
 * by id in declaration order and builds the object only when all ten are present. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import resources.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.alviro.creditcard.ui.orion.view_card.CvvButton;

public final class CvvFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final CvvButton cvvButton;

  @NonNull
  public final MaterialTextView cvvTitle;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final MaterialTextView cvvHint;

  @NonNull
  public final MaterialTextView cvvDescription;

  /**
   * Flow and Guideline are ConstraintLayout helpers, but they are still ordinary views with ids
   * here. A layout edit that drops either one makes bind fail just as a missing visible view
   * would.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final View spacer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private CvvFormBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView closeIcon,
      @NonNull CvvButton cvvButton, @NonNull MaterialTextView cvvTitle,
      @NonNull AppCompatImageView cardIcon, @NonNull MaterialTextView cvvHint,
      @NonNull MaterialTextView cvvDescription, @NonNull Flow flow, @NonNull View spacer,
      @NonNull Guideline guideline, @NonNull MaterialTextView footerText) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.cvvButton = cvvButton;
    this.cvvTitle = cvvTitle;
    this.cardIcon = cardIcon;
    this.cvvHint = cvvHint;
    this.cvvDescription = cvvDescription;
    this.flow = flow;
    this.spacer = spacer;
    this.guideline = guideline;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * parent is marked non-null here. It supplies layout parameters for the inflated root and
   * receives that root when attachToParent is true.
   */
  @NonNull
  public static CvvFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(Layouts.cvvForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvvFormBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and lands on the error path, with id still
    // set to the lookup that failed. For example, if the first four views exist but cvvHint does
    // not, id holds cvvHint's id.
    missingId: {
      id = LayoutIds.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = LayoutIds.cvvButton;
      CvvButton cvvButton = ViewBindings.findChildViewById(rootView, id);
      if (cvvButton == null) {
        break missingId;
      }
      id = LayoutIds.cvvTitle;
      MaterialTextView cvvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvvTitle == null) {
        break missingId;
      }
      id = LayoutIds.cardIcon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }
      id = LayoutIds.cvvHint;
      MaterialTextView cvvHint = ViewBindings.findChildViewById(rootView, id);
      if (cvvHint == null) {
        break missingId;
      }
      id = LayoutIds.cvvDescription;
      MaterialTextView cvvDescription = ViewBindings.findChildViewById(rootView, id);
      if (cvvDescription == null) {
        break missingId;
      }
      id = LayoutIds.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }
      id = LayoutIds.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }
      id = LayoutIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = LayoutIds.footerText;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new CvvFormBinding((ConstraintLayout) rootView, closeIcon, cvvButton, cvvTitle,
          cardIcon, cvvHint, cvvDescription, flow, spacer, guideline, footerText);
    }
    // The id is turned into its resource name only on this failure path, so the exception points
    // at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
