/*
 * Hosts the add-friends screen in a single fragment container. onCreate sets up the toolbar and
 * title, then calls loadFragment only on a fresh start. loadFragment reads the scenario int extra
 * (default -1) and adds a suggestions fragment built from it. The home button routes through
 * onBackPressed, and finish marks new suggested contacts as read before closing.
 */
package com.zenrimex.cyvabex;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.realm.SuggestedContactStorage;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

public class AddFriendsActivity extends BaseActionBarActivity {

    public static final String SCENARIO = "scenario";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.Add_friends);
        }

        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            loadFragment();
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

    @Override
    public void finish() {
        SuggestedContactStorage.markNewAsRead();
        super.finish();
    }

    protected void loadFragment() {
        int scenario = getIntent().getIntExtra(SCENARIO, -1);
        getSupportFragmentManager().beginTransaction().add(R.id.content, SuggestionsFragment.newInstance(scenario)).commit();
    }
}
