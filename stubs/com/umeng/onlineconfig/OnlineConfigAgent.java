// Stand-in for the Umeng online config SDK (com.umeng.onlineconfig.OnlineConfigAgent): reads online
// parameters kept in shared preferences (none by default). No Umeng server is reached, so
// updateOnlineConfig brings nothing new and the listener is never called.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final String PREFS_NAME = "umeng_online_config";
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /** Would be told of fresh parameters; there is no server to send any. */
    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
    }

    /** Asks for fresh parameters; there is no server to answer, so the kept ones stay. */
    public void updateOnlineConfig(Context context) {
    }

    /** The kept value, or "" when there is none. */
    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
