/*
 * Binds the loading overlay built from a merge layout, so its views become children of the
 * supplied parent and the parent serves as the root. bind checks four views in order inside a
 * labelled block. Any null lookup breaks out with id still holding that view's id, and the code
 * after the block turns that id into the exception message.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.alviro.creditcard.R;

/** The full-screen loading spinner: spinner, done tick and message over a veil. */
public final class LoadingSpinnerViewBinding implements ViewBinding {
  /**
   * Kept as a plain View because the root is whatever parent the caller supplied, and it is never
   * cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up under R.id.loadingSpinnerContainer, whose name differs from the field's.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final TextView loadingSpinnerText;

  @NonNull
  public final ImageView progressDone;

  private LoadingSpinnerViewBinding(@NonNull View rootView, @NonNull View container, @NonNull ProgressBar progressSpinner, @NonNull TextView loadingSpinnerText, @NonNull ImageView progressDone) {
    this.rootView = rootView;
    this.container = container;
    this.progressSpinner = progressSpinner;
    this.loadingSpinnerText = loadingSpinnerText;
    this.progressDone = progressDone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added to parent, which becomes the root. */
  @NonNull
  public static LoadingSpinnerViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaching at once is required for a merge layout; bind then searches the parent.
    inflater.inflate(R.layout.loading_spinner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingSpinnerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingSpinnerContainer;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressSpinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.loadingSpinnerText;
      TextView loadingSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinnerText == null) {
        break missingId;
      }

      id = R.id.progressDone;
      ImageView progressDone = ViewBindings.findChildViewById(rootView, id);
      if (progressDone == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new LoadingSpinnerViewBinding(rootView, container, progressSpinner, loadingSpinnerText, progressDone);
    }
    // For example, with progressDone absent, id is R.id.progressDone, and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
