package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garvatro.threeds.R;
import com.garvatro.threeds.ui.widgets.NavigationBar;
import com.garvatro.threeds.ui.widgets.ProcessingView;

public final class ChallengeLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public ConstraintLayout contentLayout;
    public ConstraintLayout headerLayout;
    public NavigationBar navigationBar;
    public ProcessingView processingView;
    public RelativeLayout progressContainer;

    public ChallengeLayoutBinding(ConstraintLayout contentLayout, ConstraintLayout headerLayout, FrameLayout flWebViewContainerSecondary, ConstraintLayout contentContainer, NavigationBar uiNavigationBar, ProcessingView uiProgressView, RelativeLayout uiContentProgress) {
        super();
        this.rootView = contentLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentContainer;
        this.navigationBar = uiNavigationBar;
        this.processingView = uiProgressView;
        this.progressContainer = uiContentProgress;
    }

    public static ChallengeLayoutBinding inflate(LayoutInflater inflater) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.cko_challenge_layout, null, false);
        return new ChallengeLayoutBinding(
                root,
                root.findViewById(R.id.cko_challenge_header),
                root.findViewById(R.id.cko_web_view_container_secondary),
                root.findViewById(R.id.cko_challenge_content),
                root.findViewById(R.id.cko_navigation_bar),
                root.findViewById(R.id.cko_processing_view),
                root.findViewById(R.id.cko_progress_container));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
