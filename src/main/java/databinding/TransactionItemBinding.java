/*
 * Binds a transaction row: an icon, a title, a value and a description text under a
 * ConstraintLayout root. inflate creates the row and passes it to bind, which looks up the four
 * children by id in that order and stops at the first one absent. All four are required, so a
 * layout without the description view fails to bind. Showing or hiding the description is left to
 * the caller, through transItemDesc.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.alviro.creditcard.R;

/** A transaction row: icon, title, amount and an optional description. */
public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView transItemIcon;

  @NonNull
  public final TextView transItemTitle;

  @NonNull
  public final TextView transItemValue;

  /**
   * Always present once bound, so a row without a description still has this view and callers
   * change its text or visibility instead of testing for null.
   */
  @NonNull
  public final TextView transItemDesc;

  private TransactionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView transItemIcon, @NonNull TextView transItemTitle, @NonNull TextView transItemValue, @NonNull TextView transItemDesc) {
    this.rootView = rootView;
    this.transItemIcon = transItemIcon;
    this.transItemTitle = transItemTitle;
    this.transItemValue = transItemValue;
    this.transItemDesc = transItemDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.transItemIcon;
      ImageView transItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (transItemIcon == null) {
        break missingId;
      }

      id = R.id.transItemTitle;
      TextView transItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (transItemTitle == null) {
        break missingId;
      }

      id = R.id.transItemValue;
      TextView transItemValue = ViewBindings.findChildViewById(rootView, id);
      if (transItemValue == null) {
        break missingId;
      }

      id = R.id.transItemDesc;
      TextView transItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (transItemDesc == null) {
        break missingId;
      }

      return new TransactionItemBinding((ConstraintLayout) rootView, transItemIcon, transItemTitle, transItemValue, transItemDesc);
    }
    // id names the first failed lookup, for example transItemValue when the icon and title were
    // found but the value was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
