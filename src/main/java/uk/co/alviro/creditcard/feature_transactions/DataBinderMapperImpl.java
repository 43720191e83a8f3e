/*
 * Data-binding mapper for the transactions module, which registers no layouts. layoutIds stays
 * empty, so every lookup gives 0 and both getDataBinder methods return null without reaching their
 * tag checks. collectDependencies names three further mappers, among them the statements mapper
 * that owns the activity_statement_prefs binding.
 */
package uk.co.alviro.creditcard.feature_transactions;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Has capacity 0 and nothing is ever put into it, so get returns 0 for every layout id.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(0);
    
    @Override
    public List collectDependencies() {
        final ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.core.ui.DataBinderMapperImpl());
        result.add(new uk.co.alviro.creditcard.feature_statements.DataBinderMapperImpl());
        return (List)result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        final int bindingIndex = DataBinderMapperImpl.layoutIds.get(layoutId);
        // bindingIndex is always 0 here, so getTag is never called and even a null view passes
        // straight to the null result.
        if (bindingIndex > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        if (views != null && views.length != 0 && DataBinderMapperImpl.layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /** The layout whose root view carries this tag, or 0 for a tag of another module. */
    @Override
    public int getLayoutId(String tag) {
        // This module has no data-binding layouts of its own.
        return 0;
    }

    /** This module declares no bindable properties of its own to name. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
