package com.zenrimex.cyvabex;

import com.zenrimex.cyvabex.model.VersionChecker;

/**
 * The "me" tab of MainActivity: the settings screen (R.xml.me) of SettingFragment.
 */
public class MeFragment extends SettingFragment {

    /**
     * Whether the last version check found a newer version; decides if the update row shows.
     */
    public static boolean hasNewVersion() {
        return VersionChecker.hasNewVersion();
    }
}
