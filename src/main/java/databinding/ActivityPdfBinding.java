/*
 * Binds the PDF viewer screen: inflate builds the view tree from activity_pdf, and bind looks up
 * its six required children (toolbar, page image, loading animation, previous and next buttons,
 * and page indicator). It stores them in final fields, so callers reach them without findViewById.
 * Any absent child makes bind throw before a binding exists, so a returned binding always has
 * every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import uk.co.alviro.creditcard.feature_pdf_viewer.R;

/**
 * View binding for the PDF viewer layout (res/layout/activity_pdf.xml).
 */
public final class ActivityPdfBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar viewPdfToolbar;

  @NonNull
  public final ImageView pdfImage;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final TextView textViewPdfPageIndicator;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Private, so instances only come from bind, which has already checked every view.
   */
  private ActivityPdfBinding(@NonNull LinearLayout rootView, @NonNull Toolbar viewPdfToolbar,
      @NonNull ImageView pdfImage, @NonNull LottieAnimationView loadingAnimation,
      @NonNull ImageButton previousButton, @NonNull TextView textViewPdfPageIndicator,
      @NonNull ImageButton nextButton) {
    this.rootView = rootView;
    this.viewPdfToolbar = viewPdfToolbar;
    this.pdfImage = pdfImage;
    this.loadingAnimation = loadingAnimation;
    this.previousButton = previousButton;
    this.textViewPdfPageIndicator = textViewPdfPageIndicator;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflation the same whether or not the
    // root is attached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's descendants, and all six lookups run before any null check.
    Toolbar viewPdfToolbar = ViewBindings.findChildViewById(rootView, R.id.viewPdfToolbar);
    ImageView pdfImage = ViewBindings.findChildViewById(rootView, R.id.pdfImage);
    LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, R.id.loadingAnimation);
    ImageButton previousButton = ViewBindings.findChildViewById(rootView, R.id.previousButton);
    TextView textViewPdfPageIndicator = ViewBindings.findChildViewById(rootView, R.id.textViewPdfPageIndicator);
    ImageButton nextButton = ViewBindings.findChildViewById(rootView, R.id.nextButton);
    if (viewPdfToolbar == null || pdfImage == null || loadingAnimation == null || previousButton == null
        || textViewPdfPageIndicator == null || nextButton == null) {
      // The message names the layout but not which of the six views is missing.
      throw new NullPointerException("Missing required view in activity_pdf");
    }
    return new ActivityPdfBinding((LinearLayout) rootView, viewPdfToolbar, pdfImage, loadingAnimation,
        previousButton, textViewPdfPageIndicator, nextButton);
  }
}
