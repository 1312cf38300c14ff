// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.support.api.entity.auth.Scope): an authorization
// scope a client asks for.
package com.huawei.hms.support.api.entity.auth;

public class Scope {
    private final String mUri;

    public Scope(String uri) {
        mUri = uri;
    }

    public String getScopeUri() {
        return mUri;
    }
}
