package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.ui.widgets.NavigationBar;
import com.garvatro.threeds.ui.widgets.ProcessingView;

import l2.a_2;

public final class ChallengeLayoutBinding implements a_2 {
    public ConstraintLayout contentLayout;
    public ConstraintLayout headerLayout;
    public NavigationBar navigationBar;
    public ProcessingView processingView;
    public RelativeLayout progressContainer;

    public ChallengeLayoutBinding(ConstraintLayout contentLayout, ConstraintLayout headerLayout, FrameLayout flWebViewContainerSecondary, ConstraintLayout contentContainer, NavigationBar uiNavigationBar, ProcessingView uiProgressView, RelativeLayout uiContentProgress) {
        super();
        LibApplication.dispatchVoidWith(this, contentLayout, 20);
        LibApplication.dispatchVoidWith(this, contentContainer, 124);
        LibApplication.dispatchVoidWith(this, uiNavigationBar, 115);
        LibApplication.dispatchVoidWith(this, uiProgressView, 39);
        LibApplication.dispatchVoidWith(this, uiContentProgress, 21);
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.dispatch(this, 120);
    }
}
