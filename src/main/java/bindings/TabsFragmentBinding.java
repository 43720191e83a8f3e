/*
 * View binding for a LinearLayout that holds a TabLayout and a ViewPager2. inflate always inflates
 * detached and attaches the root itself when asked, and bind looks up both children by id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uk.co.alviro.creditcard.feature_transactions.R;

/**
 * View binding for the transactions/statements tabs layout (res/layout/tabs_fragment.xml).
 */
public final class TabsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private TabsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root view itself; when attachToParent is true, a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tabs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsFragmentBinding bind(@NonNull View rootView) {
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    // Fails at once when the layout lacks either id, so a binding never holds a null field.
    if (tabLayout == null || viewPager == null) {
      throw new NullPointerException("Missing required view in tabs_fragment");
    }
    // The cast assumes the root of tabs_fragment is a LinearLayout; any other root throws
    // ClassCastException.
    return new TabsFragmentBinding((LinearLayout) rootView, tabLayout, viewPager);
  }
}
