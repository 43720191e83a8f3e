/*
 * Keeps the four card art views in step with an observable CardArtUIModel through a bitmask of
 * pending changes. setModel and property-change callbacks from the model set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears the mask under a lock, reads only
 * the model getters whose bits are set, and pushes the results into the views. Bits 0x2 through
 * 0x80 each stand for one model property, 0x1 for a new model or a change to all properties, and
 * 0x100 for invalidateAll.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtUIModel;
import app.res.AppStringIds;
import app.res.BrimeDexKeys;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.views.ViewExtensions;

public class CardArtBindingImpl extends CardArtBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100, which
   * every mask in executeBindings includes, so the first pass binds everything.
   */
  private long mDirtyFlags = -1L;

  public CardArtBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // Collects the layout's 4 bound views into an array; the private constructor maps index 0 to
    // cardIcon, 1 to cardBrand, 2 to cardChip and 3 to cardTitle.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }
  private CardArtBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 1
        , (android.widget.ImageView) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    // Clears the tags that data binding uses to locate these views during mapping.
    this.cardIcon.setTag(null);
    this.cardTitle.setTag(null);
    this.cardBrand.setTag(null);
    this.cardChip.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BrimeDexKeys.model == variableId) {
      setModel((CardArtUIModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  private boolean handleFieldChange(CardArtUIModel field, int fieldId) {
    if (fieldId == BrimeDexKeys._all) {
    synchronized(this) {
    mDirtyFlags |= 0x1L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.cardImage) {
    synchronized(this) {
    mDirtyFlags |= 0x2L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.overlayImage) {
    synchronized(this) {
    mDirtyFlags |= 0x4L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.showOverlayImage) {
    synchronized(this) {
    mDirtyFlags |= 0x8L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.errorImage) {
    synchronized(this) {
    mDirtyFlags |= 0x10L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.showErrorImage) {
    synchronized(this) {
    mDirtyFlags |= 0x20L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.cardLastFourNumber) {
    synchronized(this) {
    mDirtyFlags |= 0x40L;
    }
    return true;
    }
    else if (fieldId == BrimeDexKeys.cardTextColor) {
    synchronized(this) {
    mDirtyFlags |= 0x80L;
    }
    return true;
    }
    return false;
  }

  @Override
  public void setModel(CardArtUIModel Model) {
    // Registers the model in local field slot 0, which is why onFieldChange handles only case 0
    // and forwards that slot's property changes to handleFieldChange.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 is part of every mask in executeBindings, so assigning a model, even null,
      // refreshes all views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BrimeDexKeys.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return handleFieldChange((CardArtUIModel) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the mask in one locked step, so a change arriving during this pass sets
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CardArtUIModel model = mModel;
    java.lang.String modelCardLastFourNumber = null;
    java.lang.String cardTitleText = null;
    int modelErrorImage = 0;
    java.lang.Integer modelCardImage = null;
    int cardTextColor = 0;
    int modelOverlayImage = 0;
    boolean modelShowOverlayImage = false;
    boolean modelShowErrorImage = false;

    if ((dirtyFlags & 0x1ffL) != 0) {
        // 0x141 joins invalidateAll, the last-four-number bit and the model bit. For example, a
        // change to cardLastFourNumber alone sets 0x40, which matches this mask and the title
        // update further down, but none of the image masks such as 0x103.
        if ((dirtyFlags & 0x141L) != 0) {
            if (model != null) {
                modelCardLastFourNumber = model.getCardLastFourNumber();
            }
            // Runs even with no model, in which case the string resource is formatted with a null
            // argument.
            cardTitleText = java.lang.String.format(cardTitle.getResources().getString(AppStringIds.cardNumberFormat), modelCardLastFourNumber);
        }
        if ((dirtyFlags & 0x111L) != 0 && model != null) {
            modelErrorImage = model.getErrorImage();
        }
        if ((dirtyFlags & 0x103L) != 0 && model != null) {
            modelCardImage = model.getCardImage();
        }
        if ((dirtyFlags & 0x181L) != 0) {
            java.lang.Integer modelCardTextColor = null;
            if (model != null) {
                modelCardTextColor = model.getCardTextColor();
            }
            // safeUnbox turns a null colour into 0.
            cardTextColor = safeUnbox(modelCardTextColor);
        }
        if ((dirtyFlags & 0x105L) != 0 && model != null) {
            modelOverlayImage = model.getOverlayImage();
        }
        if ((dirtyFlags & 0x109L) != 0 && model != null) {
            modelShowOverlayImage = model.getShowOverlayImage();
        }
        if ((dirtyFlags & 0x121L) != 0 && model != null) {
            modelShowErrorImage = model.getShowErrorImage();
        }
    }
    // Each view update below uses the same mask as the getter that produced its value, so a view
    // is touched only when one of its inputs changed.
    if ((dirtyFlags & 0x103L) != 0) {
        ViewExtensions.setBackgroundResourceId(this.cardIcon, modelCardImage);
    }
    if ((dirtyFlags & 0x141L) != 0) {
        TextViewBindingAdapter.setText(this.cardTitle, cardTitleText);
        ViewExtensions.setVisibleIfNotEmpty(this.cardTitle, modelCardLastFourNumber);
    }
    if ((dirtyFlags & 0x181L) != 0) {
        this.cardTitle.setTextColor(cardTextColor);
    }
    if ((dirtyFlags & 0x105L) != 0) {
        ViewExtensions.setBackgroundResourceId(this.cardBrand, modelOverlayImage);
    }
    if ((dirtyFlags & 0x109L) != 0) {
        ViewExtensions.setViewEnabled(this.cardBrand, modelShowOverlayImage);
    }
    if ((dirtyFlags & 0x111L) != 0) {
        ViewExtensions.setBackgroundResourceId(this.cardChip, modelErrorImage);
    }
    if ((dirtyFlags & 0x121L) != 0) {
        ViewExtensions.setViewEnabled(this.cardChip, modelShowErrorImage);
    }
  }
}
