// Stand-in for the cloud SDK's MtcUeContact: whether a URI belongs to a registered user.
package com.cyvabex.cloud.lemon;

public class MtcUeContact {
    /** Ok or DidFail, both with MtcUeContactUserUriKey. */
    public static int Mtc_UeContactQuery(int cookie, String uri) {
        return CloudLink.request("MtcUeContactQuery", cookie, CloudLink.json("uri", uri));
    }
}
