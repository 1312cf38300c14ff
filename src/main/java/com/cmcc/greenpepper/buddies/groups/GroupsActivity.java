/*
 * Hosts a GroupListFragment2 in the general container layout. It gives the app bar an up button
 * and the my-groups title, and passes the base class's mType and mPublic values to the fragment
 * before adding it. The up button is handled as a back press, and other menu items go to the base
 * class.
 */
package com.cmcc.greenpepper.buddies.groups;

import android.view.MenuItem;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;

public class GroupsActivity extends BaseActionBarActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general;
    }

    @Override
    protected void initData() {
        if (mAppBar != null) {
            mAppBar.setDisplayShowHomeEnabled(true);
            mAppBar.setDisplayHomeAsUpEnabled(true);
            mAppBar.setTitle(R.string.my_groups);
        }
        GroupListFragment2 fragment = new GroupListFragment2();
        fragment.setType(mType);
        fragment.setPublic(mPublic);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
