package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvatro.threeds.R;
import com.garvatro.threeds.ui.widgets.ExpandableInfoView;

import androidx.viewbinding.ViewBinding;

public final class ExpandableInfoBinding implements ViewBinding {
    public LinearLayout expandableContainer;
    public ExpandableInfoView firstInfoView;
    public ExpandableInfoView secondInfoView;

    public ExpandableInfoBinding(LinearLayout expandableLayout, ExpandableInfoView infoFirst, ExpandableInfoView infoSecond, LinearLayout expandableContainer) {
        this.expandableContainer = expandableLayout;
        this.firstInfoView = infoFirst;
        this.secondInfoView = infoSecond;
    }

    public static ExpandableInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.cko_expandable_info, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new ExpandableInfoBinding(rootView, rootView.findViewById(R.id.cko_first_info),
                rootView.findViewById(R.id.cko_second_info), rootView);
    }

    @Override
    public View getRoot() {
        return expandableContainer;
    }
}
