package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;

import com.garvatro.threeds.R;

import androidx.viewbinding.ViewBinding;

public final class CheckableItemBinding implements ViewBinding {
    public LinearLayout rootLayout;

    public AppCompatCheckedTextView checkBox;
    public AppCompatTextView titleText;

    public CheckableItemBinding(LinearLayout rootLayout, AppCompatCheckedTextView checkBox, AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.titleText = titleText;
    }

    public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.cko_checkable_item, group, false);
        if (attachToParent) {
            group.addView(root);
        }
        return new CheckableItemBinding(root, root.findViewById(R.id.cko_info_label), root.findViewById(R.id.cko_info_text));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
