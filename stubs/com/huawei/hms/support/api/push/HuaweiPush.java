// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.support.api.push.HuaweiPush): the push API. With
// no HMS core, a client is never connected, so token requests fail and no token is issued.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public final class HuaweiPush {
    public static final Api<Api.ApiOptions.NoOptions> PUSH_API = new Api<>("HuaweiPush.API");

    private HuaweiPush() {
    }

    public static final class HuaweiPushApi {
        private HuaweiPushApi() {
        }

        /** The result only says whether the request went out; the token comes to PushReceiver. */
        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            int status = client != null && client.isConnected()
                    ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
            return new PendingResult<>(new TokenResult(status));
        }

        public static void deleteToken(HuaweiApiClient client, String token) {
            if (client == null || !client.isConnected()) {
                throw new IllegalStateException("HMS push is not available: client not connected");
            }
        }
    }
}
