// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.support.api.hwid.HuaweiId): the Huawei ID sign-in
// API and its base scope, as names to add to a HuaweiApiClient.
package com.huawei.hms.support.api.hwid;

import com.huawei.hms.api.Api;
import com.huawei.hms.support.api.entity.auth.Scope;

public final class HuaweiId {
    public static final Api<HuaweiIdSignInOptions> SIGN_IN_API = new Api<>("HuaweiID.API");
    public static final Scope HUAEWEIID_BASE_SCOPE = new Scope("https://www.huawei.com/auth/account/base.profile");

    private HuaweiId() {
    }
}
