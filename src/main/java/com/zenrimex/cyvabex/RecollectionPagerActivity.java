/*
 * Opens and hosts the pager screen for one user's memories. openRecollectionGroup packs the uri
 * and start index into the intent through RecollectionPagerFragment.createArguments, onCreate
 * hands those same extras back to the fragment, and the home button closes the screen.
 */
package com.zenrimex.cyvabex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;

/**
 * Hosts RecollectionPagerFragment, which pages through the memories saved with one user and
 * brings its own toolbar.
 */
public class RecollectionPagerActivity extends BaseActionBarActivity {

    /**
     * Opens the memories saved with the user of that uri at position index.
     */
    public static void openRecollectionGroup(Context context, String uri, int index) {
        Intent intent = new Intent(context, RecollectionPagerActivity.class);
        intent.putExtras(RecollectionPagerFragment.createArguments(uri, index));
        // A start from a context that is not an activity, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recollection_pager);
        // After a recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, RecollectionPagerFragment.getInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen with finish() instead of walking back through a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
