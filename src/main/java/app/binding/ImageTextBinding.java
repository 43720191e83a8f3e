/*
 * Declares the data-binding contract for the image-and-text item: three typed views, the CardItem
 * the item shows, and an abstract setItem that a generated subclass implements. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with the image text item layout; the first one
 * supplies the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cards.CardItem;
import resources.Layouts;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Set by the subclass's setItem and read when bindings execute. When it is null, the views
   * receive default values.
   */
  protected CardItem data;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setItem(@Nullable CardItem data);

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, Layouts.imageTextItem, root, attachToRoot, component);
  }
}
