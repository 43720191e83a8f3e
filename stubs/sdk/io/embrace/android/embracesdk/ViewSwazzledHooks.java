// A stand-in for the Embrace monitoring SDK's click hook (io.embrace:embrace-android-sdk is not
// served here): the app's click listeners call it before handling a tap; monitoring is not
// running here, so the tap is only counted.
package io.embrace.android.embracesdk;

import android.view.View;

public final class ViewSwazzledHooks {
    private ViewSwazzledHooks() {
    }

    public static final class OnClickListener {
        private static int taps;

        private OnClickListener() {
        }

        public static void _preOnClick(View.OnClickListener listener, View view) {
            taps++;
        }

        public static int getTaps() {
            return taps;
        }
    }
}
