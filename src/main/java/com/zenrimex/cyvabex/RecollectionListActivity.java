package com.zenrimex.cyvabex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

/**
 * Hosts RecollectionListFragment: either the list of users with saved memories, or the memories
 * saved with one user. The fragment sets the title.
 */
public class RecollectionListActivity extends BaseActionBarActivity {

    /**
     * One row per user with memories, newest first.
     */
    public static void openUserList(Context context) {
        open(context, null, null);
    }

    /**
     * The memories saved with the user of that uri; defaultName is shown when no better name is
     * known.
     */
    public static void openItemList(Context context, String uri, String defaultName) {
        open(context, uri, defaultName);
    }

    private static void open(Context context, String uri, String defaultName) {
        Intent intent = new Intent(context, RecollectionListActivity.class);
        intent.putExtras(RecollectionListFragment.createArguments(uri, defaultName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.Memories));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, RecollectionListFragment.getInstance(getIntent().getExtras()))
                    .commit();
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
