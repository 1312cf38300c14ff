/*
 * Opens a window that may show over the lock screen and turn the screen on, and refreshes the
 * application on each resume. After 15 seconds in the foreground it finishes and starts
 * MainActivity. Pausing cancels the pending timeout, and each resume schedules a fresh one.
 */
package com.zenrimex.cyvabex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.cyvabex.ui.MtcDelegate;

public class EmptyActivity extends AppCompatActivity {

    /**
     * In milliseconds: 15 * 1000 is 15 seconds.
     */
    private static final int TIMEOUT = 15 * 1000;

    private Runnable mTimeoutRunnable;

    public static void start(Context context) {
        Intent intent = new Intent(context, EmptyActivity.class);
        // NEW_TASK lets a non-activity context start it, while NO_HISTORY and EXCLUDE_FROM_RECENTS
        // keep it out of the back stack and the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_CLEAR_TOP |
            Intent.FLAG_ACTIVITY_SINGLE_TOP |
            Intent.FLAG_ACTIVITY_NO_HISTORY |
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Besides showing over the lock screen and waking the device, these flags keep the screen
        // on and let the window lay out over the whole screen.
        params.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        window.setAttributes(params);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JApplication.refresh(true);
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                finish();
                MainActivity.start(getApplicationContext(), 0);
            }
        };
        MtcDelegate.sHandler.postDelayed(mTimeoutRunnable, TIMEOUT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTimeoutRunnable != null) {
            // Clearing the field makes a later pause without a resume do nothing.
            MtcDelegate.sHandler.removeCallbacks(mTimeoutRunnable);
            mTimeoutRunnable = null;
        }
    }

}
