/*
 * Shows a CallLogFragment inside a single-fragment layout, under a toolbar titled "CallLogs",
 * where the up button acts like back.
 */
package com.zenrimex.cyvabex;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

public class CallLogActivity extends BaseActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle("CallLogs");
        }

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new CallLogFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Uses the back path rather than finish, so back handling runs the same way for both.
            onBackPressed();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
