package com.zenrimex.cyvabex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.cyvabex.R;
import com.cyvabex.ui.MtcDelegate;

/**
 * The resident service that keeps the process alive for the client (push receivers start it). While
 * it runs and a user is remembered, it shows an ongoing notification with the connection state;
 * JApplication refreshes that on every client state change.
 */
public class MtcService extends Service {

    /**
     * The running instance, or null when the service is not running.
     */
    public static MtcService sMtcService;

    private static final int NOTIFICATION_ID_RESIDENT = 0x4d7453;
    private static final String CHANNEL_ID_RESIDENT = "resident";

    private boolean mNotificationShown;

    @Override
    public void onCreate() {
        super.onCreate();
        sMtcService = this;
        refreshResidentNotificationIfNeeded();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        refreshResidentNotificationIfNeeded();
        // Restarted by the system after it kills the process.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (sMtcService == this) {
            sMtcService = null;
        }
        cancelResidentNotification();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Shows or updates the notification with the current state (online, connecting or offline)
     * while a user is remembered, and removes it once nobody is.
     */
    public synchronized void refreshResidentNotificationIfNeeded() {
        if (MtcDelegate.getLoginedUser() == null) {
            cancelResidentNotification();
            return;
        }
        int state = MtcDelegate.getState();
        int textId;
        if (state == MtcDelegate.STATE_LOGINED) {
            textId = R.string.resident_notification_online;
        } else if (state == MtcDelegate.STATE_LOGINING) {
            textId = R.string.resident_notification_connecting;
        } else {
            textId = R.string.resident_notification_offline;
        }
        NotificationManager manager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.notify(NOTIFICATION_ID_RESIDENT, buildNotification(manager, getString(textId)));
        mNotificationShown = true;
    }

    private synchronized void cancelResidentNotification() {
        if (!mNotificationShown) {
            return;
        }
        NotificationManager manager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID_RESIDENT);
        }
        mNotificationShown = false;
    }

    @SuppressWarnings("deprecation")
    private Notification buildNotification(NotificationManager manager, String text) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID_RESIDENT) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID_RESIDENT,
                        getString(R.string.resident_notification_channel),
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this, CHANNEL_ID_RESIDENT);
        } else {
            builder = new Notification.Builder(this);
        }
        int icon = getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, flags));
        }
        return builder.build();
    }
}
