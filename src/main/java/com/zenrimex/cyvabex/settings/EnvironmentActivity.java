/*
 * Hosts a settings screen for two string preferences, the access entry and the app key, in a
 * single-fragment layout under a toolbar. The fragment inflates them from R.xml.environment. Its
 * static getters read the same keys from the default shared preferences through
 * JApplication.sContext, so other code can read the saved values while this screen is closed.
 */
package com.zenrimex.cyvabex.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.preference.PreferenceManager;
import android.view.MenuItem;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

/**
 * 环境页面: the server access entry and the app key that the engine is started with.
 */
public class EnvironmentActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.Environment));
        // Adds the fragment only on first creation; after a recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.content, new EnvironmentFragment());
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // After handling home it still returns the superclass result instead of consuming the
        // item.
        return super.onOptionsItemSelected(item);
    }

    public static class EnvironmentFragment extends BasePreferenceFragment {
        /**
         * These keys must match the ones in R.xml.environment, because the getters read the values
         * stored under them.
         */
        public static final String ENVIRONMENT_ACCESS_ENTRY = "environment_access_entry";
        public static final String ENVIRONMENT_APP_KEY = "environment_app_key";

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.environment);
        }

        /**
         * Read at every start. Empty means the engine's own default entry.
         */
        public static String getCurrentAccessEntry() {
            return PreferenceManager.getDefaultSharedPreferences(JApplication.sContext)
                    .getString(ENVIRONMENT_ACCESS_ENTRY, "");
        }

        /**
         * Like getCurrentAccessEntry, it needs no fragment instance and returns the empty default
         * when nothing was saved under the key.
         */
        public static String getCurrentAppKey() {
            return PreferenceManager.getDefaultSharedPreferences(JApplication.sContext)
                    .getString(ENVIRONMENT_APP_KEY, "");
        }
    }
}
