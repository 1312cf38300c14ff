// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions): options
// for the Huawei ID sign-in API.
package com.huawei.hms.support.api.hwid;

import com.huawei.hms.api.Api;

public class HuaweiIdSignInOptions implements Api.ApiOptions.HasOptions {
    public static final HuaweiIdSignInOptions DEFAULT_SIGN_IN = new HuaweiIdSignInOptions();

    public static final class Builder {
        public Builder(HuaweiIdSignInOptions options) {
        }

        public HuaweiIdSignInOptions build() {
            return new HuaweiIdSignInOptions();
        }
    }

    private HuaweiIdSignInOptions() {
    }
}
