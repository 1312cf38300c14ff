/*
 * Hosts the friends list screen. It adds a FriendsFragment to the general container layout, gives
 * the app bar an up button and a title, and fills the options menu with a search field and an
 * add-friend action. Every change to the search text goes to the fragment's search method. Closing
 * the search passes null, so the fragment shows the full list again. The add-friend action opens
 * AddFriendActivity, and the up button behaves like back.
 */
package com.cmcc.greenpepper.buddies.friends;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cmcc.greenpepper.buddies.addfriend.AddFriendActivity;

import java.lang.reflect.Field;

public class FriendsActivity extends BaseActionBarActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Set in initData. The search callbacks use it without a null check, so they rely on initData
     * having run first.
     */
    private FriendsFragment mFriendsFragment;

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
            mAppBar.setTitle(R.string.my_friends);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_friends, menu);
        MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.setQueryHint(getResources().getString(R.string.Search));
        searchView.findViewById(R.id.search_plate).setBackgroundResource(com.cmcc.fun.R.drawable.search_textfield_selector);
        // Reaches the query text field through fixed child indexes: the first child, its third
        // child, that child's second child, and its first child. This depends on the support
        // SearchView's internal layout, and a cast or null failure here is not caught.
        LinearLayout linear = (LinearLayout) ((LinearLayout) searchView.getChildAt(0)).getChildAt(2);
        AutoCompleteTextView autoComplete = (AutoCompleteTextView) ((LinearLayout) linear.getChildAt(1)).getChildAt(0);
        autoComplete.setHintTextColor(ContextCompat.getColor(this, com.cmcc.fun.R.color.search_hint_text_color));
        autoComplete.setTextColor(ContextCompat.getColor(this, com.cmcc.fun.R.color.search_text_color));
        setSearchViewCursorDrawable(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_add_friend) {
            turnToAddFriend();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void initData() {
        mFriendsFragment = new FriendsFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, mFriendsFragment).commit();
    }

    @Override
    public boolean onClose() {
        mFriendsFragment.search(null);
        // Returning false lets the SearchView carry out its default close behaviour after the list
        // is reset.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False leaves submit handling to the SearchView. Filtering already happens on each text
        // change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        mFriendsFragment.search(newText);
        return false;
    }

    private void turnToAddFriend() {
        Intent intent = new Intent(this, AddFriendActivity.class);
        startActivity(intent);
    }

    /**
     * Uses reflection to set TextView's private cursor drawable resource id to 0 on the
     * SearchView's internal query text view. Any failure, such as a missing field, is only
     * printed, and the cursor keeps its default look.
     */
    private void setSearchViewCursorDrawable(SearchView searchView) {
        try {
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            Field queryTextView = SearchView.class.getDeclaredField("mSearchSrcTextView");
            queryTextView.setAccessible(true);
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.set(queryTextView.get(searchView), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
