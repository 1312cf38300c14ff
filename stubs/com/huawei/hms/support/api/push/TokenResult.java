// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.support.api.push.TokenResult): the answer to a
// token request; the token itself arrives at PushReceiver.onToken.
package com.huawei.hms.support.api.push;

import com.huawei.hms.support.api.client.Result;

public class TokenResult extends Result {
    public TokenResult(int statusCode) {
        super(statusCode);
    }
}
