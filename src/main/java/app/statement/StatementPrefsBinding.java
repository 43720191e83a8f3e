/*
 * Base binding for the statement-preferences screen. It holds the inflated views as public final
 * fields, inflates the layout through DataBindingUtil and leaves setViewModel to a subclass.
 * StatementPrefsBindingImpl takes the views from its binding map, passes them up through the
 * constructor, and reads viewModel when binding state and dispatching clicks.
 */
package app.statement;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.co.alviro.creditcard.feature_statements.StatementsStrings;
import uk.co.alviro.creditcard.ui.statement_prefs.EStatementViewModel;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;

public abstract class StatementPrefsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final CheckBox optInCheckBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView clearText;

    @NonNull
    public final CheckBox optOutCheckBox;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final ButtonPrimary submitButton;

    @NonNull
    public final View secondDivider;

    /**
     * The current view model, possibly null; the subclass reads it on each rebind and click, and
     * clicks do nothing while it is null.
     */
    protected EStatementViewModel viewModel;

    /**
     * Views arrive in a fixed positional order that differs from the field order.
     * StatementPrefsBindingImpl passes them from its bindings array in exactly this order, so
     * reordering parameters would swap views of one type, such as the two CheckBoxes or the
     * TextViews.
     */
    protected StatementPrefsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ButtonPrimary submitButton,
            ImageView iconView,
            Space spacer,
            CheckBox optInCheckBox,
            CheckBox optOutCheckBox,
            ProgressBar progressBar,
            View firstDivider,
            View secondDivider,
            TextView labelText,
            ConstraintLayout contentLayout,
            TextView titleText,
            TextView detailsText,
            TextView amountText,
            TextView clearText,
            TextView extraText,
            Toolbar toolbar,
            View footerDivider) {
        // The local field count is how many observable objects the binding tracks;
        // StatementPrefsBindingImpl passes 1, for the statement model.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.spacer = spacer;
        this.optInCheckBox = optInCheckBox;
        this.optOutCheckBox = optOutCheckBox;
        this.progressBar = progressBar;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.detailsText = detailsText;
        this.amountText = amountText;
        this.clearText = clearText;
        this.extraText = extraText;
        this.toolbar = toolbar;
        this.footerDivider = footerDivider;
    }

    @NonNull
    public static StatementPrefsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component held by DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StatementPrefsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller has to add the root view to
        // its container; the return type is inferred as StatementPrefsBinding.
        return ViewDataBinding.inflateInternal(inflater, StatementsStrings.statementPrefsLayout, null, false, component);
    }

    /**
     * Implementations store the model and schedule a rebind so the views show its state.
     */
    public abstract void setViewModel(@Nullable EStatementViewModel viewmodel);
}
