package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.garvatro.threeds.R;

import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    public View progressContainer;

    public ImageView logoImage;
    public LinearLayout contentLayout;

    public ProgressItemBinding(View progressContainer, ProgressBar progressBar, ImageView logoImage, LinearLayout contentLayout) {
        this.progressContainer = progressContainer;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater, ViewGroup group) {
        inflater.inflate(R.layout.cko_progress_item, group);
        return new ProgressItemBinding(group, group.findViewById(R.id.cko_progress_bar),
                group.findViewById(R.id.cko_progress_logo), group.findViewById(R.id.cko_progress_content));
    }

    @Override
    public View getRoot() {
        return progressContainer;
    }
}
