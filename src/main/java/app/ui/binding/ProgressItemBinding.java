/*
 * View binding for a progress row with a progress bar, a logo image and a content layout. inflate
 * makes one LibApplication.ii call with the inflater, a layout id and the parent, and does not
 * keep its result. The three children are then looked up in group itself, so they must already be
 * under that parent. Any missing child ends in a thrown exception that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;

import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    public View progressContainer;

    public ImageView logoImage;
    public LinearLayout contentLayout;

    public ProgressItemBinding(View progressContainer, ProgressBar progressBar, ImageView logoImage, LinearLayout contentLayout) {
        LibApplication.ii_3(this, progressContainer, 77);
        LibApplication.ii_3(this, logoImage, 58);
        LibApplication.ii_3(this, contentLayout, 142);
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup group) throws Throwable {
        // There is no attachToParent flag here. Because the return value is dropped, every lookup
        // below searches group rather than a separate root.
        LibApplication.ii(inflater, LibApplication.i(66), group, 69);
        // The lookups run in the order 128, 8, 68, each one only after the previous succeeded. If
        // the logo is missing, viewId stays at the second id, and the error reports that id.
        int viewId = LibApplication.i(128);
        Object progressBar = LibApplication.ii(group, viewId, 3);
        if (progressBar != null) {
            viewId = LibApplication.i(8);
            Object logoImage = LibApplication.ii(group, viewId, 3);
            if (logoImage != null) {
                viewId = LibApplication.i(68);
                Object contentLayout = LibApplication.ii(group, viewId, 3);
                if (contentLayout != null) {
                    Object binding = LibApplication.i_3(36);
                    LibApplication.ii(binding, group, progressBar, logoImage, contentLayout, 54);
                    return (ProgressItemBinding) binding;
                }
            }
        }
        // A required child view is missing
        Object resourceName = LibApplication.ii(LibApplication.ii(group, 11), viewId, 35);
        // The resource name comes from group and the last viewId, and it is wrapped into the
        // exception the same way as in the other row binding.
        Object exception = LibApplication.i_3(71);
        LibApplication.ii_3(exception,
                LibApplication.ii(Application.EzEtbCCx(""),
                resourceName, 104), 90);
        throw (Throwable) exception;
    }

    @Override
    public View getRoot() {
        // Uses selector 117, which differs from the selector 88 used by the other binding's
        // getRoot.
        return (View) LibApplication.ii(this, 117);
    }
}
