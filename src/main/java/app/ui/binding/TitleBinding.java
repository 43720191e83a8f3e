package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvatro.threeds.R;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public View layoutView;
    public TextView subtitleText;
    public TextView titleText;

    public TitleBinding(View layoutView, TextView titleText, TextView subtitleText) {
        super();
        this.layoutView = layoutView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.cko_title, parent);
        return new TitleBinding(parent, parent.findViewById(R.id.cko_title_text), parent.findViewById(R.id.cko_subtitle_text));
    }

    @Override
    public View getRoot() {
        return layoutView;
    }
}
