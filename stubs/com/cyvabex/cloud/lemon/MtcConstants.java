// Stand-in for the cloud SDK's MtcConstants: the result codes shared by all requests.
package com.cyvabex.cloud.lemon;

public interface MtcConstants {
    /** Request accepted; its result comes later as a notification. */
    int ZOK = 0;
    /** Request refused at once. */
    int ZFAILED = 1;
    /** No handle; every valid handle or session id is > 0. */
    int INVALIDID = -1;
}
