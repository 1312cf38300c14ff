// Stand-in for the Umeng online config SDK (com.umeng.onlineconfig.OnlineConfigAgent): the online
// parameters are kept in shared preferences (none by default; a try may set one as the system
// property umeng.<key>), which stand for the Umeng server's answer: updateOnlineConfig hands them
// to the listener, on the main thread.
package com.umeng.onlineconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class OnlineConfigAgent {
    private static final String PREFS_NAME = "umeng_online_config";
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private UmengOnlineConfigureListener mListener;

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /** Told of the parameters each time they are fetched. */
    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
        mListener = listener;
    }

    /** Fetches the parameters and reports them to the listener. */
    public void updateOnlineConfig(Context context) {
        final UmengOnlineConfigureListener listener = mListener;
        if (listener == null) {
            return;
        }
        final JSONObject data = new JSONObject(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataReceived(data);
            }
        });
    }

    /** The kept value, else the system property "umeng.<key>" (a try's setting), or "". */
    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, System.getProperty("umeng." + key, ""));
    }
}
