package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.garvatro.threeds.R;

import androidx.viewbinding.ViewBinding;

public final class LogoBinding implements ViewBinding {
    public ConstraintLayout rootView;
    public AppCompatImageView paymentLogo;
    public AppCompatImageView issuerLogo;

    public LogoBinding(ConstraintLayout rootView, Guideline guideLine, AppCompatImageView paymentLogo, AppCompatImageView issuerLogo) {
        super();
        this.rootView = rootView;
        this.paymentLogo = paymentLogo;
        this.issuerLogo = issuerLogo;
    }

    public static LogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ConstraintLayout rootView = (ConstraintLayout) inflater.inflate(R.layout.cko_logo, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new LogoBinding(rootView, rootView.findViewById(R.id.cko_logo_guideline),
                rootView.findViewById(R.id.cko_payment_logo), rootView.findViewById(R.id.cko_issuer_logo));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
