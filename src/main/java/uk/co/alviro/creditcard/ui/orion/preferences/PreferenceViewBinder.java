/*
 * Row binder for a RecyclerView: creates a view holder inside a parent, then fills it from a
 * PreferenceItem and its position.
 */
package uk.co.alviro.creditcard.ui.orion.preferences;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface PreferenceViewBinder {

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(PreferenceItem rowViewObject, int position, RecyclerView.ViewHolder viewHolder);

}
