/*
 * Holds typed references to the views of the account summary layout, plus the view model bound to
 * it, so screens reach widgets through fields instead of looking them up. A concrete subclass
 * supplies setViewModel, which decides how the view model reaches the views. Callers get an
 * instance through inflate, which passes the account_summary layout id and a binding component to
 * ViewDataBinding.inflateInternal and casts the result to this type. The constructor only stores
 * the views it is handed.
 */
package accountsummary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.accountsummary.AccountSummaryLayoutIds;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryViewModel;
import uk.co.alviro.creditcard.core.ui.pay_banner.BrimeDexView;
import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtView;
import uk.co.alviro.creditcard.ui.widgets.SmoothSwipeRefreshLayout;
import uk.co.alviro.creditcard.ui.widgets.carousel.CarouselView;

/**
 * Every view field is final and fixed once at construction, so a maintainer adding a view must
 * extend the constructor rather than assign it later.
 */
public abstract class AccountSummaryBinding extends ViewDataBinding {

    // views
    public final MaterialTextView amountText;
    public final Barrier barrier;
    public final CardArtView cardArtView;
    public final CarouselView carouselView;
    public final View divider;
    public final Guideline endGuideline;
    public final MaterialTextView footerText;
    public final ImageView iconImage;
    public final MotionLayout motionLayout;
    public final MaterialTextView detailsText;
    public final NestedScrollView scrollView;
    public final MaterialTextView noticeText;
    public final BrimeDexView brimeDexView;
    /**
     * A nested binding object rather than a plain view, so the views of that section are reached
     * through its own fields.
     */
    public final FailureErrorBannersBinding payBreakdownSection;
    // bound data
    protected AccountSummaryViewModel mViewModel;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;
    public final SmoothSwipeRefreshLayout swipeRefreshLayout;
    public final MaterialTextView subFooterText;
    public final Guideline startGuideline;
    public final Toolbar toolbar;
    public final MaterialTextView tertiaryText;

    /**
     * Receives views already resolved by the caller and hands root and localFieldCount, the number
     * of observable local fields to track, to ViewDataBinding. The parameter order differs from
     * the field declaration order, so a new view must be added to both the parameter list and the
     * assignments below.
     */
    protected AccountSummaryBinding(Object bindingComponent, View root, int localFieldCount, MotionLayout motionLayout, Toolbar toolbar, MaterialTextView primaryText, MaterialTextView secondaryText, MaterialTextView tertiaryText, ProgressBar progressBar, MaterialTextView amountText, ImageView iconImage, CardArtView cardArtView, CarouselView carouselView, NestedScrollView scrollView, MaterialTextView detailsText, View divider, Guideline startGuideline, Guideline endGuideline, FailureErrorBannersBinding payBreakdownSection, BrimeDexView brimeDexView, RecyclerView recyclerView, MaterialTextView footerText, MaterialTextView subFooterText, SmoothSwipeRefreshLayout swipeRefreshLayout, MaterialTextView noticeText, Barrier barrier) {
        super(bindingComponent, root, localFieldCount);
        this.motionLayout = motionLayout;
        this.toolbar = toolbar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.progressBar = progressBar;
        this.amountText = amountText;
        this.iconImage = iconImage;
        this.cardArtView = cardArtView;
        this.carouselView = carouselView;
        this.scrollView = scrollView;
        this.detailsText = detailsText;
        this.divider = divider;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.payBreakdownSection = payBreakdownSection;
        this.brimeDexView = brimeDexView;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.subFooterText = subFooterText;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.noticeText = noticeText;
        this.barrier = barrier;
    }

    /**
     * Left to the concrete binding for this layout, which decides how the given view model is
     * applied to the views.
     */
    public abstract void setViewModel(AccountSummaryViewModel viewModel);

    /**
     * Inflates account_summary under root, attaching it only when attachToRoot is true, and passes
     * component through so the binding can use its adapters. The cast throws ClassCastException if
     * that layout id yields a binding of another class.
     */
    public static AccountSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AccountSummaryBinding) ViewDataBinding.inflateInternal(inflater, AccountSummaryLayoutIds.account_summary, root, attachToRoot, component);
    }

    /**
     * Delegates with the default component.
     */
    public static AccountSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result depends on whatever default component DataBindingUtil holds at call time.
        return AccountSummaryBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
