/*
 * Shows a settings screen whose content comes entirely from its layout; it sets the app bar title
 * and up arrow, loads no data, and treats the up arrow as a back press.
 */
package com.cmcc.greenpepper.me;

import android.view.MenuItem;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;

public class GeneralSettingsActivity extends BaseActionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_settings;
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        if (mAppBar != null) {
            mAppBar.setDisplayShowHomeEnabled(true);
            mAppBar.setDisplayHomeAsUpEnabled(true);
            mAppBar.setTitle(R.string.Settings);
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the up arrow, so the base class does not also handle it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
