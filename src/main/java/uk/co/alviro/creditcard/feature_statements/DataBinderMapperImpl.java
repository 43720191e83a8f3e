/*
 * Maps this module's data-binding layouts to binding classes. The static block registers one
 * layout, StatementsStrings.statementPrefsLayout, under index 1 in layoutIds. getDataBinder looks
 * a layout id up there, checks the root view's tag and builds a StatementPrefsBindingImpl.
 * getLayoutId maps a tag back to its layout, convertBrIdToString names property ids from BR_NAMES,
 * and collectDependencies lists three other mappers to use alongside this one.
 */
package uk.co.alviro.creditcard.feature_statements;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.statement.StatementPrefsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Maps a layout id to a binding index. SparseIntArray.get returns 0 for a key never put here,
     * so 0 means the layout is not ours and real indexes start at 1.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);
    
    @Override
    public List collectDependencies() {
        final ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.core.ui.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_pdf_viewer.DataBinderMapperImpl());
        return (List)result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        final int bindingIndex = DataBinderMapperImpl.layoutIds.get(layoutId);
        // Layouts of other modules look up as 0 and fall through to the null result.
        if (bindingIndex > 0) {
            final Object tag = view.getTag();
            // The root view must carry the tag its layout was built with, and an untagged view
            // throws.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // 1 is the index registered for activity_statement_prefs
            if (bindingIndex == 1) {
                // Only this exact tag is accepted: a view tagged "layout/other_0" that arrives
                // with this layout id throws IllegalArgumentException.
                if (!"layout/activity_statement_prefs_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_statement_prefs is invalid. Received: " + tag);
                }
                return new StatementPrefsBindingImpl(component, view);
            }
        }
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        // No multi-root layout is bound here. The first view's tag is checked only when the layout
        // is registered, and the method returns null in every case.
        if (views != null && views.length != 0 && DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    static {
        // Static initialisers run in source order, so layoutIds already exists when this puts its
        // one entry.
        layoutIds.put(StatementsStrings.statementPrefsLayout, 1);
    }

    /** The layout whose root view carries this tag, or 0 for a tag of another module. */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is answered with 0 first.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_statement_prefs_0":
                return StatementsStrings.statementPrefsLayout;
            default:
                return 0;
        }
    }

    /** Names of this module's bindable properties, indexed by their BR ids. */
    private static final String[] BR_NAMES = {"_all", "CHECKBOX_DIGITAL_STATEMENT", "CHECKBOX_PHYSICAL_STATEMENT", "IS_LOADING_STATEMENTS", "MAIN_BUTTON_STATEMENTS", "VIEW_MODEL", "checkboxDigitalStatement", "checkboxPhysicalStatement", "isLoadingStatements", "mainButtonStatements"};

    @Override
    public String convertBrIdToString(int localId) {
        // BR_NAMES has ten entries, so id 6 gives "checkboxDigitalStatement", while 10 or -1 gives
        // null.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
