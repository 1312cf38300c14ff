package com.cyvabex.ui;

import android.content.Context;
import android.content.Intent;

import com.zenrimex.cyvabex.JApplication;

/**
 * Tells the IM and group notifications which screen to open. The base app uses this class as it
 * is; an app flavour subclasses it to point at its own home and conversation screens.
 */
public class NavigateManager {

    /**
     * The app's launcher entry, reusing a running task.
     */
    public Intent getMainIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(context.getPackageName());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * The base app has no conversation screen of its own: the main screen is opened with the peer
     * in the extras "name", "number" and "uid".
     */
    public Intent getConversationIntent(Context context, String displayName, String number, String uid) {
        Intent intent = getMainIntent(context);
        intent.putExtra("name", displayName);
        intent.putExtra("number", number);
        intent.putExtra("uid", uid);
        return intent;
    }

    /**
     * True while the app is in the foreground.
     */
    public boolean isResumed() {
        return !JApplication.isBackground();
    }
}
