/*
 * Hosts NewFriendFragment, which lists incoming friend requests, under an app bar with an up
 * button and the new-friend title. The up button acts as back.
 */
package com.cmcc.greenpepper.buddies.newfriend;

import android.view.MenuItem;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.zenrimex.cyvabex.realm.SuggestedContactStorage;

public class NewFriendActivity extends BaseActionBarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_general;
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        if (mAppBar != null) {
            mAppBar.setDisplayShowHomeEnabled(true);
            mAppBar.setDisplayHomeAsUpEnabled(true);
            mAppBar.setTitle(R.string.new_friend);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void initData() {
        NewFriendFragment newFriendFragment = new NewFriendFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, newFriendFragment).commit();
    }

    @Override
    public void finish() {
        // Marking suggestions read here covers every exit that ends in finish. That includes the
        // up button path through onBackPressed when it finishes the activity.
        SuggestedContactStorage.markNewAsRead();
        super.finish();
    }
}
