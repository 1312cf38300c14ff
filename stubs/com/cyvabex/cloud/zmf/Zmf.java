// Stand-in for the cloud SDK's Zmf: the media framework's version.
package com.cyvabex.cloud.zmf;

public class Zmf {
    public static String getVersion() {
        return "zmf stand-in 1.0";
    }
}
