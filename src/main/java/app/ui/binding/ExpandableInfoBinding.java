/*
 * View binding for a container that holds two ExpandableInfoView children. inflate creates the
 * layout through LibApplication.dispatch, attaches it to the parent if asked, and then looks up
 * both children in turn. When both are found, it builds the binding through createInstance and
 * dispatch. When either is missing, it throws an exception built from the id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.ui.widgets.ExpandableInfoView;

import androidx.viewbinding.ViewBinding;

public final class ExpandableInfoBinding implements ViewBinding {
    public LinearLayout expandableContainer;
    public ExpandableInfoView firstInfoView;
    public ExpandableInfoView secondInfoView;

    public ExpandableInfoBinding(LinearLayout expandableLayout, ExpandableInfoView infoFirst, ExpandableInfoView infoSecond, LinearLayout expandableContainer) {
        LibApplication.dispatchVoidWith(this, expandableLayout, 135);
        LibApplication.dispatchVoidWith(this, infoFirst, 30);
        LibApplication.dispatchVoidWith(this, infoSecond, 91);
    }

    public static ExpandableInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) throws Throwable {
        // The layout is always inflated without attaching; attaching is done as a separate step
        // below, only when attachToParent is true.
        Object rootView = LibApplication.dispatch(inflater, LibApplication.resourceId(113), parent, false, 13);

        if (attachToParent) {
            LibApplication.dispatchVoidWith(parent, rootView, 57);
        }

        // rootId always holds the id of the latest lookup, so the error path reports the view that
        // was missing. For example, if the second lookup returns null, rootId is still
        // resourceId(74) when the exception is built.
        int rootId = LibApplication.resourceId(106);
        Object infoFirst = LibApplication.dispatch(rootView, rootId, 3);

        if (infoFirst != null) {
            rootId = LibApplication.resourceId(74);
            Object infoSecond = LibApplication.dispatch(rootView, rootId, 3);

            if (infoSecond != null) {
                // The binding is made with createInstance and filled by a dispatch call; rootView
                // goes in twice, in the first and last positions.
                Object binding_ = LibApplication.createInstance(131);
                LibApplication.dispatch(binding_, rootView, infoFirst, infoSecond, rootView, 92);
                return (ExpandableInfoBinding) binding_;
            }
        }

        // Failure path, reached whenever a lookup returns null. It derives a value from rootView
        // and the failing id, joins it with a decrypted string, passes the result to a new
        // exception instance and throws it.
        Object rootViewName = LibApplication.dispatch(rootView, 11);
        Object localResources = LibApplication.dispatch(rootViewName, rootId, 35);
        Object exception = LibApplication.createInstance(71);
        Object missingId = Application.decryptString("");
        LibApplication.dispatchVoidWith(exception, LibApplication.dispatch(missingId, localResources, 104), 90);
        throw (Throwable) exception;
    }

    @Override
    public View getRoot() {
        // The root comes from dispatch and is cast to View.
        return (View) LibApplication.dispatch(this, 81);
    }
}
