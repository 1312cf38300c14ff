/*
 * Static helpers shared by the avatar uploader and downloaders. They build file paths under the
 * directory from MtcUtils.getDataDir and store each user's last known avatar version in the
 * SharedPreferences file named by SP_KEY_AVATAR_VERSION. They also define the server path and
 * property names that the upload and download steps use.
 */
package com.zenrimex.cyvabex.profile;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcUtils;

import java.io.File;

public class AvatarManager {

    public static final int AVATAR_SIZE = 224;

    static final String SP_KEY_AVATAR_VERSION = "AvatarVersion";
    static final String PROPERTY_AVATAR_VERSION = "user_avatar_version";
    static final String PROPERTY_AVATAR_PATH = "user_avatar_share_uri";
    static final String SP_KEY_AVATAR_REFRESH_TIME = "AvatarRefreshTime";
    static final String AVATAR_SERVER_PATH = "/user_avatar/avatar.png";

    /**
     * Both properties are read together in a single getProperties call when an upload finishes.
     */
    static final String[] AVATAR_PROPERTIES = {PROPERTY_AVATAR_PATH, PROPERTY_AVATAR_VERSION};

    private static final String FRIEND_AVATAR_FOLDER = "friendAvatars";

    public static String getCurrentUserAvatarPath() {
        return MtcUtils.getDataDir(JApplication.sContext) + File.separator + MtcUeDb.Mtc_UeDbGetId() + ".png";
    }

    /**
     * Creates the friendAvatars folder if it is missing and ignores the result of mkdirs. For
     * userId "u1" the result is <dataDir>/friendAvatars/u1.png.
     */
    public static String getFriendAvatarPath(String userId) {
        String dirPath = MtcUtils.getDataDir(JApplication.sContext) + File.separator + FRIEND_AVATAR_FOLDER;
        File f = new File(dirPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return dirPath + File.separator + userId + ".png";
    }

    /**
     * Returns 0 for a URI that has never been stored. FriendAvatarDownloader compares this value
     * with the server's version.
     */
    public static int getLocalAvatarVersion(String userUri) {
        SharedPreferences sp = JApplication.sContext.getSharedPreferences(AvatarManager.SP_KEY_AVATAR_VERSION, Context.MODE_PRIVATE);
        return sp.getInt(userUri, 0);
    }

    public static void setLocalAvatarVersion(String userUri, int version) {
        SharedPreferences sp = JApplication.sContext.getSharedPreferences(AvatarManager.SP_KEY_AVATAR_VERSION, Context.MODE_PRIVATE);
        sp.edit().putInt(userUri, version).apply();
    }

}
