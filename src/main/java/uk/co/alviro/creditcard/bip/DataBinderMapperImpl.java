/*
 * Tells the data binding framework which binding class to build for this module's tips layout,
 * keyed by layout id and by the root view's tag. A lookup that this module does not claim returns
 * null or 0, so the framework can try the mappers returned by collectDependencies. Only the
 * single-view overload ever builds a binding; the view-array overload returns null unless it
 * throws.
 */
package uk.co.alviro.creditcard.bip;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BipTipsBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an absent key, so 0 here means the layout does not belong
     * to this module.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        // Both keys map to case 1; if the two fields hold the same id, the second put just
        // overwrites the first.
        layoutIds.put(LayoutResources.fragmentTips, 1);
        layoutIds.put(LayoutResources.bip_tips, 1);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, a layout id from another module gives 0, skips the block and returns null
        // rather than throwing.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The tag must match exactly; a tagged view of the right layout with any other
                    // tag throws instead of returning null.
                    if ("layout/fragment_tips_0".equals(tag)) {
                        return new BipTipsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tips is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which avoids an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // A known layout whose first view lacks a tag still throws here, but a tagged one falls
        // through to null.
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List collectDependencies() {
        // Five mappers are added, one for each module whose bindings this one depends on.
        ArrayList result = new ArrayList(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.core.ui.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.credit_coach.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.gpay.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.psd2_spend_auth.DataBinderMapperImpl());
        return result;
    }

    /** The layout whose root view carries this tag, or 0 for a tag of another module. */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_tips_0":
                return LayoutResources.fragmentTips;
            default:
                return 0;
        }
    }

    /** This module declares no bindable properties of its own to name. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
