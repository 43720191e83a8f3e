/*
 * Adapts a per-item callback to View.OnClickListener: the position is fixed at construction, and
 * each click runs the ViewSwazzledHooks pre-click hook before passing that position and the view
 * on.
 */
package app.ui.click;

import android.view.View;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickListener listener;
    final int position;

    public PositionClickListener(ItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        listener.onItemClick(position, view);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

}
