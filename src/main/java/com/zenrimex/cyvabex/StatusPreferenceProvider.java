/*
 * Serves the "status" shared-preferences file to other processes through a content provider
 * registered under the "com.cmcc.fun" authority.
 */
package com.zenrimex.cyvabex;

import com.crossbowffs.remotepreferences.RemotePreferenceProvider;

public class StatusPreferenceProvider extends RemotePreferenceProvider {
    public StatusPreferenceProvider() {
        super("com.cmcc.fun", new String[]{"status"});
    }
}
