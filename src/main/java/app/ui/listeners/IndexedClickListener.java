/*
 * A click listener that passes the stored position and the clicked view to a callback, so one
 * callback can serve many items told apart by index.
 */
package app.ui.listeners;

import android.view.View;

import io.embrace.android.embracesdk.ViewSwazzledHooks;

public final class IndexedClickListener implements View.OnClickListener {
   final IndexedClickListener.ItemClickCallback callback;
   final int position;

   public IndexedClickListener(IndexedClickListener.ItemClickCallback callback, int position) {
      this.callback = callback;
      this.position = position;
   }

   public void onClick(View view) {
      // The ViewSwazzledHooks pre-click hook runs before the callback gets the click.
      ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
      this.callback.onItemClick(this.position, view);
   }

    public interface ItemClickCallback {
        void onItemClick(int pos, View view);
    }
}
