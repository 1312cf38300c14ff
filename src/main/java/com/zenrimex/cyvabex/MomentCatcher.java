package com.zenrimex.cyvabex;

import android.content.Context;
import android.util.Log;

import com.zenrimex.cyvabex.calllog.ContactLogManager;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.cyvabex.group.meeting.MeetingManager;

/**
 * Catches the moments of the user's life cycle in the app and hands each to the modules that
 * wait for it: the user's database opened (auto-login at start or a typed account), the data to
 * load once logged in and in the foreground, and every logout.
 */
public class MomentCatcher {

    private static final String TAG = "MomentCatcher";
    private static final String PREFS_NAME = "moment_catcher";
    private static final String KEY_MANUAL_LOGIN_TYPE = "manual_login_type";

    private static final MomentCatcher sInstance = new MomentCatcher();

    private MomentCatcher() {
    }

    public static MomentCatcher getInstance() {
        return sInstance;
    }

    /**
     * The user's client database is open: the managers open the user's store.
     */
    public synchronized void onUserInitialized() {
        log("onUserInitialized");
        ServerFriendManager.init();
        ServerGroupManager.init();
        ContactLogManager.init();
    }

    /**
     * The user logged in by hand; type is the login kind (1: phone number and password).
     */
    public synchronized void recordManualLogin(int type) {
        log("recordManualLogin: " + type);
        JApplication.sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_MANUAL_LOGIN_TYPE, type).apply();
    }

    /**
     * Logged in with the app in the foreground: friends, groups and meetings are loaded.
     */
    public synchronized void onNeedLoadData() {
        log("onNeedLoadData");
        ServerFriendManager.onLoginOk();
        ServerGroupManager.onLoginOk();
        MeetingManager.onLoginOk();
    }

    /**
     * Any logout finished, whoever started it.
     */
    public synchronized void onEveryLogoutOk() {
        log("onEveryLogoutOk");
        ServerFriendManager.onLogoutOk();
        ServerGroupManager.onLogoutOk();
        MeetingManager.onLogoutOk();
    }

    private static void log(String message) {
        Log.d(TAG, message);
    }
}
