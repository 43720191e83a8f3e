/*
 * Data-binding mapper for the chat module: it builds the binding for its one registered chat
 * layout and, through collectDependencies, hands all other layouts to two more mappers.
 * getDataBinder looks the layout id up in a static SparseIntArray, where an unknown id reads back
 * as 0, and then checks the root view's tag before it builds the binding. getLayoutId goes the
 * other way, from a tag to the layout id.
 */
package uk.co.alviro.creditcard.chat;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.UnauthenticatedChatBottomSheetFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local index starting at 1, because 0 is what
     * SparseIntArray.get returns for a missing key.
     */
    private static final SparseIntArray layoutIds;

    @Override
    public List collectDependencies() {
        // Capacity 2 matches the two mappers added, which data binding consults for layouts this
        // mapper does not know.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new uk.co.alviro.creditcard.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        // Index 1 is the only entry in the table, and getDataBinder keys its tag check on it.
        sparseIntArray.put(ChatLayouts.chatLayoutId, 1);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from the table reads back as 0, so the call falls through to the final
        // null and another mapper can try.
        int localLayoutId = layoutIds.get(layoutId);
        if (localLayoutId > 0) {
            Object tag = view.getTag();
            if (tag != null) {
                if (localLayoutId != 1) {
                    return null;
                }
                // The tag has to match exactly, so a root tagged with the same layout name but
                // ending in _1 throws instead of binding.
                if ("layout/unauthenticated_chat_bottom_sheet_fragment_0".equals(tag)) {
                    return new UnauthenticatedChatBottomSheetFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for unauthenticated_chat_bottom_sheet_fragment is invalid. Received: " + tag);
            }
            // A registered layout on an untagged view is treated as an error, not as a miss.
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-root form never builds a binding here: it returns null for null or empty
        // input, an unknown id or a tagged first view, and it throws only when a known layout's
        // first view has no tag.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /** The layout whose root view carries this tag, or 0 for a tag of another module. */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the switch, because switching on a null String would throw
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/unauthenticated_chat_bottom_sheet_fragment_0":
                return ChatLayouts.chatLayoutId;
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
