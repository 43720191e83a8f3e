/*
 * Declares the data-binding base for the details layout, inflated from pay_banner_view. Seven
 * views, including two Barriers and a ButtonPrimary, are held as public final fields, next to a
 * BrimeDexUiModel slot. Both inflate overloads go through ViewDataBinding.inflateInternal; the
 * shorter one passes DataBindingUtil's default component, and both cast the result to this type.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import app.brimedex.BrimeDexUiModel;
import app.res.LayoutResources;

/**
 * Base for the details binding; setViewModel in the subclass drives all text, visibility and
 * enabled states from a BrimeDexUiModel.
 */
public abstract class DetailsBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final MaterialTextView titleText;

  public final Barrier topBarrier;

  public final Barrier bottomBarrier;

  public final ButtonPrimary actionButton;

  public final MaterialTextView subtitleText;

  public final MaterialTextView detailText;

  /**
   * Written only by the subclass's setViewModel and read back when views are rebound. It may be
   * null, in which case the subclass keeps its default false and null values.
   */
  protected BrimeDexUiModel mViewModel;

  protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, MaterialTextView titleText, Barrier topBarrier, Barrier bottomBarrier,
      ButtonPrimary actionButton, MaterialTextView subtitleText, MaterialTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
    this.topBarrier = topBarrier;
    this.bottomBarrier = bottomBarrier;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  public abstract void setViewModel(BrimeDexUiModel viewModel);

  public static DetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((DetailsBinding)inflateInternal(inflater, LayoutResources.pay_banner_view, root, attachToRoot, component));
  }
}
