// Stand-in for the old Tencent QQ open SDK (com.tencent.connect.auth.QQAuth): holds the app's QQ
// token; no QQ sign-in service is reached.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    private final QQToken mToken;

    private QQAuth(String appId) {
        mToken = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return mToken;
    }
}
