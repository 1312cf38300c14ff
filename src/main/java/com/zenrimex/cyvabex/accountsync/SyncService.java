package com.zenrimex.cyvabex.accountsync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system's sync manager the SyncAdapter (R.xml.syncadapter) that copies the app's
 * contacts into the system contacts. One adapter serves the whole process.
 */
public class SyncService extends Service {

    private static final Object LOCK = new Object();
    private static SyncAdapter sSyncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (LOCK) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
