// Stand-in for the Tencent QQ open SDK (com.tencent.connect.auth.QQToken): the app id, and the
// sign-in of the QQ user (none here: no QQ sign-in service is reached).
package com.tencent.connect.auth;

public class QQToken {
    private final String mAppId;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }
}
