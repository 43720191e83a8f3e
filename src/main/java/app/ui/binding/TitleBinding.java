/*
 * View binding for a title and subtitle pair. inflate first runs an inflate dispatch against the
 * parent and then looks up both text views inside that parent. It builds the binding only when
 * both are found; otherwise it throws an exception built from the id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public View layoutView;
    public TextView subtitleText;
    public TextView titleText;

    public TitleBinding(View layoutView, TextView titleText, TextView subtitleText) {
        super();
        LibApplication.dispatchVoidWith(this, layoutView, 134);
        LibApplication.dispatchVoidWith(this, titleText, 110);
        LibApplication.dispatchVoidWith(this, subtitleText, 139);
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent) throws Throwable {
        // The result of this inflate call is discarded, so the lookups below search parent rather
        // than a returned root view.
        LibApplication.dispatch(inflater, LibApplication.resourceId(94), parent, 69);

        // viewId is overwritten before each lookup; if the subtitle lookup fails, for example,
        // viewId still holds resourceId(143) when the error is built.
        int viewId = LibApplication.resourceId(51);
        Object titleText = LibApplication.dispatch(parent, viewId, 3);
        if (titleText != null) {
            viewId = LibApplication.resourceId(143);
            Object subtitleText = LibApplication.dispatch(parent, viewId, 3);
            if (subtitleText != null) {
                Object binding = LibApplication.createInstance(48);
                // parent is passed as the layout view, followed by the two text views found inside
                // it.
                LibApplication.dispatch(binding, parent, titleText, subtitleText, 76);
                return (TitleBinding) binding;
            }
        }

        // Failure path: it derives a value from parent and the failing id, joins it with a
        // decrypted string, wraps the result in a new exception instance and throws it.
        Object missingResources = LibApplication.dispatch(parent, 11);
        Object resourceName = LibApplication.dispatch(missingResources, viewId, 35);
        Object exception = LibApplication.createInstance(71);
        Object errorMessage = Application.decryptString("");
        Object error_ = LibApplication.dispatch(errorMessage, resourceName, 104);
        LibApplication.dispatchVoidWith(exception, error_, 90);
        throw (Throwable) exception;
    }

    @Override
    public View getRoot() {
        // The root comes from dispatch and is cast to View.
        return (View) LibApplication.dispatch(this, 27);
    }
}
