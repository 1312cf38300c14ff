package com.zenrimex.cyvabex;

import com.crossbowffs.remotepreferences.RemotePreferenceProvider;

public class StatusPreferenceProvider extends RemotePreferenceProvider {
    public StatusPreferenceProvider() {
        super("com.cmcc.funfamily", new String[]{"status"});
    }
}
