/*
 * Declares the typed view fields of a data-binding layout with seven named children, plus the
 * static entry points that inflate it. The instance is produced by the data binding library's
 * inflateInternal, and subclasses supply the mapped views through the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import resources.Layouts;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNavigation;

  public final FrameLayout container;

  public final ImageView icon;

  public final ProgressBar progressBar;

  public final TextView label;

  public final Toolbar toolbar;

  public final View divider;

  /**
   * The three leading arguments go straight to ViewDataBinding; the view arguments become the
   * public fields and are never reassigned.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FrameLayout container, ImageView icon,
      ProgressBar progressBar, TextView label, Toolbar toolbar, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.icon = icon;
    this.progressBar = progressBar;
    this.label = label;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MainActivityBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and no attachment, so the root carries no parent layout params until
    // it is placed somewhere.
    return ViewDataBinding.inflateInternal(inflater, Layouts.mainActivity, null, false, component);
  }
}
