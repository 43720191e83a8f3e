/*
 * View binding for a row that holds a checked text view and a title text view. inflate passes a
 * layout id, the parent and false to LibApplication.ii. It then looks up two children by id in the
 * returned root and builds the binding from the root and both children. If either child is
 * missing, it throws instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;

import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {
    public LinearLayout rootLayout;

    public AppCompatCheckedTextView checkBox;
    public AppCompatTextView titleText;

    public CheckableItemBinding(LinearLayout rootLayout, AppCompatCheckedTextView checkBox, AppCompatTextView titleText) {
        LibApplication.ii_3(this, rootLayout, 37);
        LibApplication.ii_3(this, checkBox, 93);
        LibApplication.ii_3(this, titleText, 105);
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) throws Throwable {
        // The parent is handed over with false here, so adding the root to the parent happens only
        // at the call below, and only when attachToParent is set.
        Object root = LibApplication.ii(inflater, LibApplication.i(34), group, false, 13);
        if (attachToParent) {
            LibApplication.ii_3(group, root, 57);
        }
        // viewId is reassigned before each lookup, so on failure it holds the id that was not
        // found. For example, if the check box is found but the title is null, the error uses the
        // second id.
        int viewId = LibApplication.i(80);
        Object checkBox = LibApplication.ii(root, viewId, 3);
        if (checkBox != null) {
            viewId = LibApplication.i(73);
            Object titleText = LibApplication.ii(root, viewId, 3);
            if (titleText != null) {
                Object binding = LibApplication.i_3(44);
                LibApplication.ii(binding, root, checkBox, titleText, 123);
                return (CheckableItemBinding) binding;
            }
        }
        // A required child view is missing
        Object resourceName = LibApplication.ii(LibApplication.ii(root, 11), viewId, 35);
        // The exception message is built by passing a string and the resource name of the failing
        // id to selector 104. The result goes to selector 90, and the exception is then thrown.
        Object exception = LibApplication.i_3(71);
        LibApplication.ii_3(exception,
                LibApplication.ii(Application.EzEtbCCx(""),
                resourceName, 104), 90);
        throw (Throwable) exception;
    }

    @Override
    public View getRoot() {
        // Returns the object that LibApplication.ii gives back for this with selector 88.
        return (View) LibApplication.ii(this, 88);
    }
}
