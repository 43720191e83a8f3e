/*
 * Maps layout resource ids to the data-binding classes for this module's two layouts,
 * card_art_view and pay_banner_view. A layout id is first turned into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected layout tag
 * before a binding is built. Ids not in the lookup give null, and a wrong or missing tag throws.
 */
package uk.co.alviro.creditcard.core.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.res.LayoutResources;
import app.ui.databinding.CardArtBindingImpl;
import app.ui.databinding.DetailsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to the local index 1 or 2. SparseIntArray.get returns 0 for an
     * unknown id, and the > 0 checks treat that as not belonging to this module.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For LayoutResources.pay_banner_view this yields 2. A tag of "layout/pay_banner_view_0"
        // then builds a DetailsBindingImpl, and any other tag throws IllegalArgumentException.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A root view without a tag can't be matched to a layout, so this fails at once
            // instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            switch (localizedLayoutId) {
                case 1:
                    if ("layout/card_art_view_0".equals(tag)) {
                        return new CardArtBindingImpl(bindingComponent, new View[]{view});
                    }

                    throw new IllegalArgumentException("The tag for card_art_view is invalid. Received: " + tag);
                case 2:
                    if ("layout/pay_banner_view_0".equals(tag)) {
                        return new DetailsBindingImpl(bindingComponent, new View[]{view});
                    }

                    throw new IllegalArgumentException("The tag for pay_banner_view is invalid. Received: " + tag);
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // In this multi-root variant, a null or empty array gives null, and only the first view's
        // tag is checked.
        if (view != null && view.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = view[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }

                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/card_art_view_0".equals(tag)) {
                            return new CardArtBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for card_art_view is invalid. Received: " + tag);
                    case 2:
                        if ("layout/pay_banner_view_0".equals(tag)) {
                            return new DetailsBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for pay_banner_view is invalid. Received: " + tag);
                    default:
                        return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        // Adds the data binding library's base adapters mapper as this module's single dependency.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    static {
        // These indices must agree with the switch cases in both getDataBinder overloads. A new
        // layout needs an entry here, in both switches and in getLayoutId.
        SparseIntArray lookup = new SparseIntArray(2);
        INTERNAL_LAYOUT_ID_LOOKUP = lookup;
        lookup.put(LayoutResources.card_art_view, 1);
        lookup.put(LayoutResources.pay_banner_view, 2);
    }

    /** The layout whose root view carries this tag, or 0 for a tag of another module. */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/card_art_view_0":
                return LayoutResources.card_art_view;
            case "layout/pay_banner_view_0":
                return LayoutResources.pay_banner_view;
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
