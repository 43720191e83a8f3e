/*
 * Keeps the statement-preferences views in step with an EStatementViewModel and its
 * EStatementModel. Changes are recorded as bits in dirtyFlags: setViewModel sets 0x2, model
 * property changes set 0x1 to 0x20, and invalidateAll sets 0x40. executeBindings takes and clears
 * the bits under the lock, then refreshes only views whose mask matches. The model is observed as
 * local field 0, so its notifications return through onFieldChange. Seven IndexedClickListeners
 * carry ids 1 to 7, which onItemClick maps to view model actions.
 */
package app.statement;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.IndexedClickListener;
import app.ui.views.ViewExtensions;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import uk.co.alviro.creditcard.feature_statements.BR;
import uk.co.alviro.creditcard.feature_statements.StatementsLayouts;
import uk.co.alviro.creditcard.feature_statements.statement_prefs.models.EStatementModel;
import uk.co.alviro.creditcard.ui.statement_prefs.EStatementViewModel;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;

public class StatementPrefsBindingImpl extends StatementPrefsBinding implements IndexedClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps views without binding expressions to slots 10 to 16 so mapBindings can place them by
     * id; slots 0 to 9 hold the views whose tags the constructor clears.
     */
    private static final SparseIntArray includedViews;

    private final View.OnClickListener labelClickListener;

    private final View.OnClickListener optOutClickListener;

    private final View.OnClickListener optInClickListener;

    private final View.OnClickListener saveClickListener;

    private final View.OnClickListener clearClickListener;

    private final View.OnClickListener detailsClickListener;

    private final View.OnClickListener iconClickListener;

    /**
     * Starts with every bit set, though invalidateAll in the constructor replaces it with 0x40.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        includedViews = new SparseIntArray();
        includedViews.put(StatementsLayouts.toolbar, 10);
        includedViews.put(StatementsLayouts.extraText, 11);
        includedViews.put(StatementsLayouts.titleText, 12);
        includedViews.put(StatementsLayouts.firstDivider, 13);
        includedViews.put(StatementsLayouts.secondDivider, 14);
        includedViews.put(StatementsLayouts.spacer, 15);
        includedViews.put(StatementsLayouts.amountText, 16);
    }

    public StatementPrefsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots, indices 0 to 16, cover both the tagged views and the id-mapped views.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 17, includedLayouts, includedViews));
    }

    private StatementPrefsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions must match the superclass parameter order; slot 2 is the opt-in CheckBox and
        // slot 4 the opt-out one, so swapping them would bind the wrong box.
        super(bindingComponent, root, 1
                , (ButtonPrimary) bindings[7]
                , (ImageView) bindings[1]
                , (Space) bindings[15]
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[4]
                , (ProgressBar) bindings[8]
                , (View) bindings[13]
                , (View) bindings[14]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[16]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (Toolbar) bindings[10]
                , (View) bindings[9]
        );
        // Tags used to locate these views are cleared once each view is captured.
        this.submitButton.setTag(null);
        this.iconView.setTag(null);
        this.optInCheckBox.setTag(null);
        this.optOutCheckBox.setTag(null);
        this.progressBar.setTag(null);
        this.labelText.setTag(null);
        this.contentLayout.setTag(null);
        this.detailsText.setTag(null);
        this.clearText.setTag(null);
        this.footerDivider.setTag(null);
        setRootTag(root);

        // Each id is a sourceId that onItemClick switches on, so an id changed here must change
        // there too.
        this.labelClickListener = new IndexedClickListener(this, 6);
        this.optOutClickListener = new IndexedClickListener(this, 4);
        this.optInClickListener = new IndexedClickListener(this, 2);
        this.saveClickListener = new IndexedClickListener(this, 7);
        this.clearClickListener = new IndexedClickListener(this, 5);
        this.detailsClickListener = new IndexedClickListener(this, 3);
        this.iconClickListener = new IndexedClickListener(this, 1);
        // Schedules the first full bind with bit 0x40, which also installs the click listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a change made during binding sets fresh
        // bits and gets another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean viewModelIsStatementOptedOut = false;
        boolean isVisibleStatementsProgressBar = false;
        boolean buttonMainEnabled = false;
        boolean viewModelIsStatementOptedOutViewModelIsStatementDigitalStatementPref = false;
        EStatementViewModel viewModel = this.viewModel;

        EStatementModel viewModelEStatementModel = null;

        // 0x7f covers every bit, so the model is read only when something changed.
        if ((dirtyFlags & 0x7fL) != 0) {

            if (viewModel != null) {
                // read viewModel.getEStatementModel()
                viewModelEStatementModel = viewModel.getStatementModel();
            }
            // Registers the current model as local field 0 so its property changes reach
            // onFieldChange; doing this on every pass follows a replaced model.
            updateRegistration(0, viewModelEStatementModel);


            // 0x4b is 0x40 | 0x8 | 0x2 | 0x1: full invalidation, a physical-checkbox change, a new
            // view model, or any model change.
            if ((dirtyFlags & 0x4bL) != 0) {

                if (viewModelEStatementModel != null) {
                    // read viewModel.getEStatementModel().isPhysicalStatementChecked()
                    viewModelIsStatementOptedOut = viewModelEStatementModel.getCheckboxPhysicalStatement();
                }
            }
            // 0x63 adds the loading bit 0x20 to 0x40, 0x2 and 0x1; the other masks follow the same
            // pattern with 0x4 and 0x10.
            if ((dirtyFlags & 0x63L) != 0) {

                if (viewModelEStatementModel != null) {
                    // read viewModel.getEStatementModel().isLoading()
                    isVisibleStatementsProgressBar = viewModelEStatementModel.isLoadingStatements();
                }
            }
            if ((dirtyFlags & 0x47L) != 0) {

                if (viewModelEStatementModel != null) {
                    // read viewModel.getEStatementModel().isDigitalStatementChecked()
                    viewModelIsStatementOptedOutViewModelIsStatementDigitalStatementPref = viewModelEStatementModel.getCheckboxDigitalStatement();
                }
            }
            if ((dirtyFlags & 0x53L) != 0) {

                if (viewModelEStatementModel != null) {
                    // read viewModel.getEStatementModel().isMainButtonEnabled()
                    buttonMainEnabled = viewModelEStatementModel.getMainButtonStatements();
                }
            }
        }
        // Values stay false when the view model or model is null, leaving the button disabled and
        // both boxes unchecked.
        if ((dirtyFlags & 0x53L) != 0) {
            this.submitButton.setEnabled(buttonMainEnabled);
        }
        // The listeners never change, so they are set only on full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {
            this.submitButton.setOnClickListener(saveClickListener);
            this.iconView.setOnClickListener(iconClickListener);
            this.optInCheckBox.setOnClickListener(optInClickListener);
            this.optOutCheckBox.setOnClickListener(optOutClickListener);
            this.labelText.setOnClickListener(labelClickListener);
            this.detailsText.setOnClickListener(detailsClickListener);
            this.clearText.setOnClickListener(clearClickListener);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // The opt-in box mirrors the digital preference, and the opt-out box the physical one.
            CompoundButtonBindingAdapter.setChecked(this.optInCheckBox, viewModelIsStatementOptedOutViewModelIsStatementDigitalStatementPref);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.optOutCheckBox, viewModelIsStatementOptedOut);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // One loading flag drives both the progress bar and the footer divider's enabled
            // state.
            ViewExtensions.setVisibleOrInvisible(this.progressBar, isVisibleStatementsProgressBar);
            ViewExtensions.setViewEnabled(this.footerDivider, isVisibleStatementsProgressBar);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x40 alone satisfies every mask in
            // executeBindings.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model variable exists in this layout, so other ids return false; a value
        // of another type fails the cast.
        if (BR.VIEW_MODEL == variableId) {
            setViewModel((EStatementViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EStatementViewModel viewModel) {
        // The field is written before the bit is set so the next bind reads the new model; 0x2
        // appears in all four value masks.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in executeBindings, is observed.
        switch (localFieldId) {
            case 0:
                return onModelChanged((EStatementModel) object, fieldId);
        }
        return false;
    }

    private boolean onModelChanged(EStatementModel Model, int fieldId) {
        // BR._all sets 0x1, which every model mask includes, so all model values are reread.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.CHECKBOX_DIGITAL_STATEMENT) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.CHECKBOX_PHYSICAL_STATEMENT) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.MAIN_BUTTON_STATEMENTS) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.IS_LOADING_STATEMENTS) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unrecognised fields return false, so no rebind follows.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Read once so every case acts on the same view model; a null one turns each click into a
        // no-op.
        final EStatementViewModel viewModel = this.viewModel;

        switch (sourceId) {
            // Ids 2 and 3 (opt-in box, details text) both choose digital; 4 and 5 (opt-out box,
            // clear text) choose paper; 6 is the label, 7 the submit button and 1 the icon.
            case 2: {
                if (viewModel != null) {
                    viewModel.selectDigital();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.selectPaper();
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.onFindMoreClicked();
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.onContinueClicked();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.selectDigital();
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.selectPaper();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                break;
            }
        }
    }
}
