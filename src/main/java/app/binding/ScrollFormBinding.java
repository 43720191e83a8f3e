/*
 * Binds a ScrollView screen holding a LinearLayout content area, a heading, two MaterialButtons
 * and a footer text. inflate builds the scroll-form layout, optionally attaches it, and calls
 * bind. bind looks up the five children in order and returns them wrapped with the root, or throws
 * naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.R;

public final class ScrollFormBinding implements ViewBinding {
  /**
   * The root is a ScrollView, not a ConstraintLayout, so getRoot returns that type and bind casts
   * to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final MaterialButton rightButton;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull LinearLayout content,
      @NonNull TextView headingText, @NonNull MaterialButton leftButton,
      @NonNull MaterialButton rightButton, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.content = content;
    this.headingText = headingText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Here the parent is declared NonNull, so attachToParent can be true without any null check
   * before addView.
   */
  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses the parent for layout params. The
    // ScrollView root is returned and attached explicitly below.
    View root = inflater.inflate(R.layout.fragment_scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is found first, so if it is missing, that is the ID reported even when later
      // children are also absent.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.heading_text;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.left_button;
      // The left and right buttons share a type, so their order in the constructor call is what
      // keeps them apart.
      MaterialButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast runs only once all five children are found. A non-ScrollView root fails with
      // ClassCastException, not the missing-view message.
      return new ScrollFormBinding((ScrollView) rootView, content, headingText, leftButton,
          rightButton, footerText);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
