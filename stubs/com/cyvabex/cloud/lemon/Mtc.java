// Stand-in for the cloud SDK's Mtc: the result codes, as on MtcConstants.
package com.cyvabex.cloud.lemon;

public class Mtc implements MtcConstants {
}
