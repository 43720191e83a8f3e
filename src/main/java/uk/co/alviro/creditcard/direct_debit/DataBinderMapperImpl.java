/*
 * Serves as this module's data-binding mapper, though it has no layouts of its own.
 * INTERNAL_LAYOUT_ID_LOOKUP is empty, so both getDataBinder overloads return null for every layout
 * id. collectDependencies names the mappers of two other modules, so their layouts can still be
 * resolved through them.
 */
package uk.co.alviro.creditcard.direct_debit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and the lookup has no keys. The test below
    // is therefore false for any id, and the method reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] rootViews, int layoutId) {
    // A null or empty array gives null before any lookup, so rootViews[0] is only read when at
    // least one root exists.
    if (rootViews == null || rootViews.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = rootViews[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List collectDependencies() {
    // The capacity of 2 matches the two mappers added below: the base adapters mapper and the
    // core.ui module's mapper.
    ArrayList mappers = new ArrayList(2);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new uk.co.alviro.creditcard.core.ui.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Created with capacity 0 and filled nowhere, so it stays empty for the life of the class.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    /** The layout whose root view carries this tag, or 0 for a tag of another module. */
    @Override
    public int getLayoutId(String tag) {
        // This module has no data-binding layouts of its own.
        return 0;
    }

    /** This module declares no bindable properties of its own to name. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
