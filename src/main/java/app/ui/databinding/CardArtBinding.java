/*
 * Declares the data-binding base for the card art layout: four views held as public final fields
 * and a CardArtUIModel slot that subclasses fill through setModel. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the card_art_view layout. The shorter overload supplies
 * DataBindingUtil's default component, and the result is cast to this type.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtUIModel;
import app.res.LayoutResources;

public abstract class CardArtBinding extends ViewDataBinding {
  public final ImageView cardIcon;

  public final TextView cardTitle;

  public final ImageView cardBrand;

  public final ImageView cardChip;

  /**
   * Written by the subclass's setModel and read back by the subclass when views are rebound.
   */
  protected CardArtUIModel mModel;

  protected CardArtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardIcon, TextView cardTitle, ImageView cardBrand, ImageView cardChip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardIcon = cardIcon;
    this.cardTitle = cardTitle;
    this.cardBrand = cardBrand;
    this.cardChip = cardChip;
  }

  public abstract void setModel(CardArtUIModel model);

  public static CardArtBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CardArtBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((CardArtBinding)inflateInternal(inflater, LayoutResources.card_art_view, root, attachToRoot, component));
  }
}
