/*
 * Lets the owner learn of changes to one Settings.System value: register subscribes this observer
 * to that setting's uri, and each change the system delivers is passed to the callback from
 * setCallback. The callback receives the observer itself, so one callback can tell several
 * observers apart.
 */
package com.cyvabex.ui;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches one Settings.System value and reports each change to its callback on the handler's
 * thread.
 */
public class MtcSettingsSystemObserver extends ContentObserver {

    public interface Callback {
        void mtcSettingsSystemChanged(MtcSettingsSystemObserver observer);
    }

    private Callback mCallback;

    public MtcSettingsSystemObserver(Handler handler) {
        super(handler);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Observes Settings.System.settingName, e.g. Settings.System.AUTO_TIME.
     */
    public void register(ContentResolver contentResolver, String settingName) {
        // false means only this exact uri is watched, not uris beneath it.
        contentResolver.registerContentObserver(Settings.System.getUriFor(settingName), false, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        // A change arriving before setCallback, or after setting null, is dropped.
        if (mCallback != null) {
            mCallback.mtcSettingsSystemChanged(this);
        }
    }
}
