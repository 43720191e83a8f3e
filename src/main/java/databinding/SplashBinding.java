/*
 * Holds the splash screen's views: the background, a static logo, an animated logo and a progress
 * bar. inflate takes no parent or an optional one, then bind casts the root to ConstraintLayout
 * and looks up the other three by id. The background and the root are the same object, so any
 * change made through splashBackground changes the root view. Ids come from the resources.R class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * View binding for the splash layout (res/layout/splash.xml).
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout splashBackground;

  @NonNull
  public final ImageView imageSplashLogo;

  @NonNull
  public final ImageView animatedSplashLogo;

  @NonNull
  public final ProgressBar progressbarSplash;

  private SplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout splashBackground, @NonNull ImageView imageSplashLogo,
      @NonNull ImageView animatedSplashLogo, @NonNull ProgressBar progressbarSplash) {
    this.rootView = rootView;
    this.splashBackground = splashBackground;
    this.imageSplashLogo = imageSplashLogo;
    this.animatedSplashLogo = animatedSplashLogo;
    this.progressbarSplash = progressbarSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A shorthand with no parent, so the root gets no layout params from a parent and is not
   * attached.
   */
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. That only fails when attachToParent is true, because addView would
    // then be called on null.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root of another type throws ClassCastException
    // rather than the missing-view error.
    missingId: {
      // The root itself carries splash_background.
      ConstraintLayout splashBackground = (ConstraintLayout) rootView;

      id = R.id.image_splash_logo;
      ImageView imageSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageSplashLogo == null) {
        break missingId;
      }

      id = R.id.animated_splash_logo;
      ImageView animatedSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (animatedSplashLogo == null) {
        break missingId;
      }

      id = R.id.progressbar_splash;
      ProgressBar progressbarSplash = ViewBindings.findChildViewById(rootView, id);
      if (progressbarSplash == null) {
        break missingId;
      }

      return new SplashBinding((ConstraintLayout) rootView, splashBackground, imageSplashLogo,
          animatedSplashLogo, progressbarSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
