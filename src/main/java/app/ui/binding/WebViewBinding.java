package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvatro.threeds.R;
import com.garvatro.threeds.ui.widgets.ThreeDSWebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public ThreeDSWebView secondaryWebView;
    public ThreeDSWebView challengeWebView;
    private View rootView;

    public WebViewBinding(ThreeDSWebView challengeWebView, ThreeDSWebView secondaryWebView) {
        super();
        this.challengeWebView = challengeWebView;
        this.secondaryWebView = secondaryWebView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.cko_web_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        WebViewBinding binding = new WebViewBinding(rootView.findViewById(R.id.cko_challenge_web_view),
                rootView.findViewById(R.id.cko_secondary_web_view));
        binding.rootView = rootView;
        return binding;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
