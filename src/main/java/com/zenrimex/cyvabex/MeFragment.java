package com.zenrimex.cyvabex;

import com.zenrimex.cyvabex.model.VersionChecker;

/**
 * The "me" tab of MainActivity: the settings screen (R.xml.me) of SettingFragment, without the
 * rows that SettingFragment does not handle (hidden by key as SettingFragment2 hides them).
 */
public class MeFragment extends SettingFragment {

    @Override
    protected void initViews() {
        super.initViews();
        for (String key : new String[]{SettingFragment2.MY_COLLECTION, SettingFragment2.FAMILY_CIRCLE,
                SettingFragment2.FUN_NOTIFICATION, SettingFragment2.FUN_THEME, SettingFragment2.FUN_UPDATE,
                SettingFragment2.FUN_ABOUT}) {
            findPreference(key).setVisible(false);
        }
    }

    /**
     * Whether the last version check found a newer version; decides if the update row shows.
     */
    public static boolean hasNewVersion() {
        return VersionChecker.hasNewVersion();
    }
}
