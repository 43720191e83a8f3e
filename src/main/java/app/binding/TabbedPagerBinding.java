/*
 * Binds a ConstraintLayout screen with a ViewPager2, a TabLayout, title and subtitle text views, a
 * LoadingSpinnerView and an image button. inflate builds the tabbed-pager layout, attaches it to
 * the parent if asked, and hands the root to bind. bind checks each child in turn, starting with
 * the pager, and throws naming the first missing ID. Otherwise it returns a binding holding all
 * six children and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.R;
import uk.co.alviro.creditcard.ui.widgets.view.LoadingSpinnerView;

public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton button;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The field names do not match the IDs: primaryText comes from title, secondaryText from
   * subtitle and button from icon_button.
   */
  @NonNull
  public final MaterialTextView primaryText;

  @NonNull
  public final MaterialTextView secondaryText;

  @NonNull
  public final LoadingSpinnerView spinner;

  @NonNull
  public final TabLayout tabs;

  /**
   * The parameters run pager, texts, spinner, button, tabs, in lookup order, which is not the
   * field order.
   */
  private TabbedPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pager, @NonNull MaterialTextView primaryText,
      @NonNull MaterialTextView secondaryText, @NonNull LoadingSpinnerView spinner,
      @NonNull AppCompatImageButton button, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.spinner = spinner;
    this.button = button;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root returned here is this layout's own ConstraintLayout,
    // which bind casts.
    View root = inflater.inflate(R.layout.fragment_tabbed_pager, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and uses the parent passed in.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The pager is checked first, so a layout without it reports pager before any other missing
      // view.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoadingSpinnerView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The button is found under icon_button, not under back_button or close_button as in the
      // other bindings here.
      id = R.id.icon_button;
      AppCompatImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, after all children are confirmed.
      return new TabbedPagerBinding((ConstraintLayout) rootView, pager, primaryText, secondaryText,
          spinner, button, tabs);
    }
    // id holds the ID of the failed lookup, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
