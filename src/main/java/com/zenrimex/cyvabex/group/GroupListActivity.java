/*
 * Hosts the group list in the shared single-fragment layout, under a toolbar titled with the
 * groups string. The Up button acts as Back.
 */
package com.zenrimex.cyvabex.group;

import android.os.Bundle;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

/**
 * The user's groups (the family circle row of the settings), with a row to create one.
 */
public class GroupListActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.screens_base_my_groups));
        // Only on a fresh start: after a recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second list in R.id.content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new GroupListFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
