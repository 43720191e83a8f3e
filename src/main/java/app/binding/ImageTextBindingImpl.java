/*
 * Applies CardItem values to the icon and text views, tracking in a bit mask which properties
 * changed. setItem registers the item for change events and marks it dirty, and onFieldChange maps
 * each property change to its own bit. executeBindings takes and clears the mask, then updates
 * only the views whose bits are set. Bit 0x20 forces every view to update; invalidateAll sets it,
 * and the constructor calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import cards.CardItem;
import app.ui.views.ViewExtensions;

public class ImageTextBindingImpl extends ImageTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: item, 0x2..0x10: item properties, 0x20: rebind everything
  private long dirtyFlags = -1;

  @NonNull
  private final View divider1;

  @NonNull
  private final View divider2;

  public ImageTextBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View[] views) {
    this(bindingComponent, views, mapBindings(bindingComponent, views, 5, sIncludes, sViewsWithIds));
  }

  private ImageTextBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // The mapped entries are read by index: 0 and 4 are the dividers, 1 is the icon, 2 is the
    // title and 3 is the subtitle.
    super(bindingComponent, root[0], 1, (ImageView) bindings[1], (TextView) bindings[3],
        (TextView) bindings[2]);
    this.icon.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    this.divider1 = (View) bindings[0];
    this.divider1.setTag(null);
    this.divider2 = (View) bindings[4];
    this.divider2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(@Nullable CardItem Item) {
    // Local field 0 is the item's observer slot. Registering it routes the item's property changes
    // to onFieldChange with localFieldId 0.
    updateRegistration(0, Item);
    this.data = Item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // 3 is the variable id that setVariable also accepts for this item.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((CardItem) variable, fieldId);
    }
    return false;
  }

  // fieldId values are the generated ids of the item's bindable properties
  private boolean onChangeItem(CardItem Item, int fieldId) {
    // fieldId 0 stands for all properties changed, so it marks the whole item dirty. Each other id
    // sets one bit that executeBindings matches to a single view: 9 is the icon resource, 12 the
    // icon enabled state, 19 the title and 1 the subtitle.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 9) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 12) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 19) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 1) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a change that arrives mid-bind sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CardItem Item = this.data;
    String itemSubtitle = null;
    boolean javaLangBooleanItemIconEnabled = false;
    int itemIconBitmapRes = 0;
    String itemTitle = null;

    // Each inner mask combines the item bit, 0x20 and one property bit. For a subtitle change only
    // 0x10 is set: 0x10 & 0x31 is non-zero while the other three masks give zero, so only the
    // subtitle is updated.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        if (Item != null) {

          itemSubtitle = Item.getSubtitle();
        }
      }
      if ((dirtyFlags & 0x23L) != 0) {
        if (Item != null) {
          itemIconBitmapRes = Item.getIconRes();
        }
      }
      if ((dirtyFlags & 0x29L) != 0) {
        if (Item != null) {
          itemTitle = Item.getTitle();
        }
      }
      if ((dirtyFlags & 0x25L) != 0) {
        if (Item != null) {
          javaLangBooleanItemIconEnabled = Item.isIconEnabled();
        }
      }
    }
    if ((dirtyFlags & 0x23L) != 0) {
      ViewExtensions
          .setBackgroundResourceId(this.icon, itemIconBitmapRes);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      ViewExtensions
          .setViewEnabled(this.icon, javaLangBooleanItemIconEnabled);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      TextViewBindingAdapter.setText(this.title, itemTitle);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (3 == variableId) {
      setItem((CardItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are replaced rather than combined, since 0x20 alone already matches every mask
      // in executeBindings.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }
}
