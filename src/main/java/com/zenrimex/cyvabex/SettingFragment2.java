/*
 * Variant of the settings menu that hides several entries after the base setup. A click on the
 * family-circle entry opens the group list, and the account and general entries open their
 * alternate screens.
 */
package com.zenrimex.cyvabex;

import android.content.Intent;
import android.support.v7.preference.Preference;

import com.zenrimex.cyvabex.group.GroupListActivity;
import com.zenrimex.cyvabex.settings.AccountActivity2;
import com.zenrimex.cyvabex.settings.GeneralActivity2;

public class SettingFragment2 extends SettingFragment {

    final static String CATEGORY_MEMORY = "category_memory";
    final static String MY_COLLECTION = "me_my_collection";

    final static String FAMILY_CIRCLE = "me_my_family_circle";

    final static String FUN_NOTIFICATION = "fun_notification";
    final static String FUN_THEME = "fun_theme";
    final static String FUN_UPDATE = "fun_check_update";
    final static String FUN_ABOUT = "fun_about";

    @Override
    protected void initViews() {
        // super must run first so the XML is loaded and the base listeners are set before entries
        // are hidden. setVisible(false) keeps the entries findable by key, unlike removal.
        super.initViews();

        findPreference(CATEGORY_MEMORY).setVisible(false);
        findPreference(RECOLLECTION).setVisible(false);


        findPreference(THEME).setVisible(false);
        findPreference(ABOUT_HELP).setVisible(false);

        // The listener is attached even though the entry is hidden next, so it fires only if the
        // entry becomes visible.
        findPreference(FAMILY_CIRCLE).setOnPreferenceClickListener(this);
        findPreference(FAMILY_CIRCLE).setVisible(false);

        findPreference(FUN_NOTIFICATION).setVisible(false);
        findPreference(MY_COLLECTION).setVisible(false);
        findPreference(FUN_THEME).setVisible(false);
        findPreference(FUN_UPDATE).setVisible(false);
        findPreference(FUN_ABOUT).setVisible(false);

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // After opening the group list, control still passes to the base handler. It matches none
        // of its keys there, but on a pad with a listener it also forwards this key to
        // onClickInPad.
        if (key.equals(FAMILY_CIRCLE)) {
            startActivity(new Intent(getActivity(), GroupListActivity.class));
        }
        return super.onPreferenceClick(preference);
    }

    @Override
    protected void startAccountActivity() {
        // Keeps the base request code so the result is told apart the same way as in the base
        // class.
        startActivityForResult(new Intent(getActivity(), AccountActivity2.class), REQUEST_ACCOUNT);
    }

    @Override
    protected void startGeneralActivity() {
        startActivity(new Intent(getActivity(), GeneralActivity2.class));
    }
}
