// Stand-in for the ButterKnife 8.8 runtime (butterknife.internal.DebouncingOnClickListener): a
// click listener that drops any click arriving before the previous one has been handled.
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    /** Shared by all instances: one click at a time in the whole app. */
    static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            // Runs after the current message, so clicks queued behind this one are dropped.
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
