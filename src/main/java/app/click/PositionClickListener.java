package app.click;

import android.view.View;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

/**
 * Click listener that passes a fixed position and the clicked view to an {@link ItemClickListener}.
 */
public final class PositionClickListener implements View.OnClickListener {

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    final int position;
    final ItemClickListener listener;

    public PositionClickListener(ItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The hook runs before the listener, so it records the click even if the listener throws.
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        // Always passes the position captured at construction.
        listener.onItemClick(position, view);
    }
}
