/*
 * Binds a transaction-list group heading: a title text and a value text under a LinearLayout root.
 * inflate builds the row and calls bind, which requires both ids and throws, naming the first one
 * that is missing. Callers set the two texts directly; the binding keeps no state besides the
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.alviro.creditcard.R;

/** A group heading in a transaction list: title and total. */
public final class TransactionGroupTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView transGroupTitle;

  @NonNull
  public final TextView transGroupValue;

  private TransactionGroupTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView transGroupTitle, @NonNull TextView transGroupValue) {
    this.rootView = rootView;
    this.transGroupTitle = transGroupTitle;
    this.transGroupValue = transGroupValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionGroupTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so parent only supplies layout params. It is added afterwards
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.transaction_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionGroupTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.transGroupTitle;
      TextView transGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (transGroupTitle == null) {
        break missingId;
      }

      id = R.id.transGroupValue;
      TextView transGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (transGroupValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout.
      return new TransactionGroupTitleBinding((LinearLayout) rootView, transGroupTitle, transGroupValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
