/*
 * View binding for the main challenge screen. The static inflate method inflates the layout
 * resource and looks up its child views by id. It then passes them to the constructor, which hands
 * five of them to LibApplication.dispatchVoidWith with integer selectors. getRoot also goes
 * through dispatch.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.R;
import com.garvatro.threeds.ui.widgets.NavigationBar;
import com.garvatro.threeds.ui.widgets.ProcessingView;

import androidx.viewbinding.ViewBinding;

public final class ChallengeLayoutBinding implements ViewBinding {
    public ConstraintLayout contentLayout;
    public ConstraintLayout headerLayout;
    public NavigationBar navigationBar;
    public ProcessingView processingView;
    public RelativeLayout progressContainer;

    /**
     * The arguments are positional, so inflate must pass the views in exactly this parameter
     * order.
     */
    public ChallengeLayoutBinding(ConstraintLayout contentLayout, ConstraintLayout headerLayout, FrameLayout flWebViewContainerSecondary, ConstraintLayout contentContainer, NavigationBar uiNavigationBar, ProcessingView uiProgressView, RelativeLayout uiContentProgress) {
        super();
        LibApplication.dispatchVoidWith(this, contentLayout, 20);
        LibApplication.dispatchVoidWith(this, contentContainer, 124);
        LibApplication.dispatchVoidWith(this, uiNavigationBar, 115);
        LibApplication.dispatchVoidWith(this, uiProgressView, 39);
        LibApplication.dispatchVoidWith(this, uiContentProgress, 21);
    }

    public static ChallengeLayoutBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and no attach, so the root gets no layout params
        // from a parent. The cast fails with ClassCastException if the layout root is not a
        // ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.cko_challenge_layout, null, false);
        // findViewById returns null for an id it cannot find, and nothing checks these lookups, so
        // a missing view reaches the constructor as null.
        return new ChallengeLayoutBinding(root, root.findViewById(R.id.cko_challenge_header),
                root.findViewById(R.id.cko_web_view_container_secondary), root.findViewById(R.id.cko_challenge_content),
                root.findViewById(R.id.cko_navigation_bar), root.findViewById(R.id.cko_processing_view),
                root.findViewById(R.id.cko_progress_container));
    }

    @Override
    public View getRoot() {
        // Cast to View, as in the other bindings; a non-View result throws ClassCastException.
        return (View) LibApplication.dispatch(this, 120);
    }
}
