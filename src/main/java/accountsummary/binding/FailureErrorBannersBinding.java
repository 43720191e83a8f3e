/*
 * Exposes the views of the failure error banner as final fields and keeps a loading flag for the
 * layout to bind against. getLoading reads back the flag that a subclass's setLoading stores;
 * until then it is false, Java's default for a boolean field.
 */
package accountsummary.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the failure error banner layout: a card with the error text, tapped to retry.
 * A subclass supplies setLoading and the rebinding logic.
 */
public abstract class FailureErrorBannersBinding extends ViewDataBinding {
  public final MaterialCardView card;

  public final MaterialTextView text;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final ConstraintLayout retry;

  protected boolean loading;

  /**
   * The binding arguments go to ViewDataBinding unchanged, and the five views are stored as given.
   */
  protected FailureErrorBannersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, MaterialTextView text, Guideline startGuideline, Guideline endGuideline,
      ConstraintLayout retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.text = text;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.retry = retry;
  }

  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return loading;
  }
}
