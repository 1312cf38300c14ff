/*
 * Hosts four tab fragments under one toolbar. Each fragment is kept in the fragment manager under
 * a fixed tag, and tabs are switched by showing and hiding rather than replacing, so a tab's
 * fragment survives a tab change. Every way of choosing a tab (launch extra, saved state, new
 * intent, tab click) goes through selectTab, which keeps mCurrentTab, the strip's selection, the
 * title and the menu in step. Each intent seen by onCreate or onNewIntent goes through
 * handleIntent, which consumes one-shot extras and dials the pending static uri. The search action
 * view is shown on the friends tab and forwards its text and its expand and collapse to that
 * fragment.
 */
package com.zenrimex.cyvabex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.login.LaunchActivity;
import com.zenrimex.cyvabex.login.PasswordActivity;
import com.zenrimex.cyvabex.model.LocalPushManager;
import com.cyvabex.R;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;

/**
 * The home screen of the base app: call log, friends, keypad and "me" (settings) tabs under one
 * toolbar. Without a remembered user it hands over to the launch screen. A deep link given to
 * startWithUri is kept until it can be dialled: here when already logged in, otherwise by
 * JApplication.loginOk.
 */
public class MainActivity extends BaseActionBarActivity implements TabLayout.OnTabSelectedListener,
        SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener {

    /**
     * The same key is used for the launch intent extra and for the saved instance state bundle.
     */
    public static final String EXTRA_TAB_INDEX = "tab_index";
    public static final String EXTRA_CHECK_PASSWORD = "check_password";

    public static final int TAB_CALL_LOG = 0;
    public static final int TAB_FRIENDS = 1;
    public static final int TAB_DIALPAD = 2;
    public static final int TAB_ME = 3;

    /**
     * The index of each tag equals its TAB_ constant; selectTab, createTabFragment and
     * getTabFragment all rely on this order.
     */
    private static final String[] TAB_TAGS = {"tab_call_log", "tab_friends", "tab_dialpad", "tab_me"};

    /**
     * Static, so the uri can be set before an instance exists and is kept across instances; it is
     * read by handleIntent, not from the intent.
     */
    private static Uri sHandleUri;

    private TabLayout mTabLayout;
    private MenuItem mSearchItem;
    /**
     * -1 matches no tab, so the first selectTab call in onCreate is never skipped by its
     * equal-index check.
     */
    private int mCurrentTab = -1;

    /**
     * Opens the home screen on that tab (0 call log, 1 friends, 2 keypad, 3 me), reusing a running
     * one.
     */
    public static void start(Context context, int tabIndex) {
        // newIntent adds CLEAR_TOP and SINGLE_TOP, so a running instance on top gets this intent
        // in onNewIntent instead of a new instance being created.
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        context.startActivity(intent);
    }

    /**
     * Opens the home screen on its current tab and keeps the uri to be dialled.
     */
    public static void startWithUri(Context context, Uri uri) {
        setHandleUri(uri);
        context.startActivity(newIntent(context));
    }

    /**
     * Clears the task and opens the home screen anew, e.g. after a logout or a language change.
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; with both, every activity of the
        // task is removed before the new home screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static Uri getHandleUri() {
        return sHandleUri;
    }

    public static void setHandleUri(Uri uri) {
        sHandleUri = uri;
    }

    /**
     * Ads come from an ad service that is not part of this build, so nothing is loaded.
     */
    public static void tryLoadAd() {
    }

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The platform requires NEW_TASK when an activity is started from a context that is not an
        // activity, such as a service or the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a logged-out start builds no tabs and leaves
        // mTabLayout null, which onNewIntent tests.
        if (TextUtils.isEmpty(MtcDelegate.getLoginedUser())) {
            startActivity(new Intent(LaunchActivity.ACTION).setPackage(getPackageName()));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        mTabLayout = (TabLayout) findViewById(R.id.main_tabs);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.screens_base_tab_calls));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.Friends));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.Keypad));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.screens_base_tab_me));

        // Saved state wins over the intent, so after recreation the user's last tab returns rather
        // than the one the activity was launched with.
        int tab = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_TAB_INDEX, TAB_CALL_LOG)
                : getIntent().getIntExtra(EXTRA_TAB_INDEX, TAB_CALL_LOG);
        selectTab(tab);
        // Registered only after setup, so selections made while adding tabs and choosing the first
        // tab do not call back into selectTab.
        mTabLayout.addOnTabSelectedListener(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then return this latest intent instead of the launch intent.
        setIntent(intent);
        // Null when onCreate handed over to the launch screen and finished; there is nothing to
        // update then.
        if (mTabLayout == null) {
            return;
        }
        // Only switches when asked: an intent from startWithUri has no index, so the current tab
        // stays.
        if (intent.hasExtra(EXTRA_TAB_INDEX)) {
            selectTab(intent.getIntExtra(EXTRA_TAB_INDEX, TAB_CALL_LOG));
        }
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JApplication.enterForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JApplication.enterBackground();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A saved -1 (the activity finished before showing a tab) comes back through selectTab's
        // range check as the call log tab.
        outState.putInt(EXTRA_TAB_INDEX, mCurrentTab);
    }

    private void handleIntent(Intent intent) {
        if (intent.getBooleanExtra(EXTRA_CHECK_PASSWORD, false)) {
            // Consumed once, so a recreation does not ask again.
            intent.removeExtra(EXTRA_CHECK_PASSWORD);
            if (PasswordActivity.needSetPassword()) {
                startActivity(new Intent(this, PasswordActivity.class));
            }
        }
        if (intent.hasExtra(LocalPushManager.LOCAL_PUSH_EXTRA)) {
            // The extra is removed after tracking so the same opening is counted only once if this
            // intent is handled again.
            trackEvent("local_push_opened", null);
            intent.removeExtra(LocalPushManager.LOCAL_PUSH_EXTRA);
        }
        Uri uri = getHandleUri();
        if (uri != null && MtcDelegate.isLogined()) {
            // Cleared before dialling so a later handleIntent does not dial the same uri again;
            // while logged out it is left in place.
            setHandleUri(null);
            MtcCallDelegate.call(uri, "deeplink");
        }
    }

    /**
     * Shows the tab's fragment (created on first use) and hides the others.
     */
    private void selectTab(int index) {
        // For example, an index of 7 or -1 becomes 0, the call log tab.
        if (index < 0 || index >= TAB_TAGS.length) {
            index = TAB_CALL_LOG;
        }
        if (index == mCurrentTab) {
            return;
        }
        // The search item is visible on the friends tab only, so it is closed before leaving; the
        // collapse also clears the friends filter through onMenuItemActionCollapse.
        if (mSearchItem != null && MenuItemCompat.isActionViewExpanded(mSearchItem)) {
            MenuItemCompat.collapseActionView(mSearchItem);
        }
        CallLogFragment callLogFragment = getTabFragment(TAB_CALL_LOG);
        // Looked up before the transaction, so onShow below is only called on a call log fragment
        // that already existed, not on one added by this call.
        if (mCurrentTab == TAB_CALL_LOG && callLogFragment != null) {
            callLogFragment.onUnSelected();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAB_TAGS[i]);
            if (i == index) {
                // On the first visit to a tab, for example the keypad, no fragment has its tag
                // yet, so a new one is added; later visits show the existing one.
                if (fragment == null) {
                    ft.add(R.id.main_content, createTabFragment(i), TAB_TAGS[i]);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        // The commit runs later on the main thread, so a fragment added here is not yet found by
        // findFragmentByTag during this call.
        ft.commit();
        mCurrentTab = index;
        if (index == TAB_CALL_LOG && callLogFragment != null) {
            callLogFragment.onShow();
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            // Coming from onTabSelected the tab is already selected; for other callers select()
            // moves the highlight, and the onTabSelected it fires returns early because
            // mCurrentTab already equals index.
            if (!tab.isSelected()) {
                tab.select();
            }
            setTitle(tab.getText());
        }
        // Makes onPrepareOptionsMenu run again so the search item follows the new tab.
        supportInvalidateOptionsMenu();
    }

    private Fragment createTabFragment(int index) {
        switch (index) {
            case TAB_FRIENDS:
                return new FriendsFragment();
            case TAB_DIALPAD:
                return new DialpadFragment();
            case TAB_ME:
                return new MeFragment();
            default:
                return new CallLogFragment();
        }
    }

    /**
     * The caller's target type must match the class createTabFragment puts under that tag,
     * otherwise a ClassCastException is thrown at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T getTabFragment(int index) {
        return (T) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[index]);
    }

    /**
     * Key, field and call button taps of the keypad layout (android:onClick) go to its fragment.
     */
    public void onClickDialpad(View view) {
        DialpadFragment dialpadFragment = getTabFragment(TAB_DIALPAD);
        if (dialpadFragment != null) {
            dialpadFragment.onClickDialpad(view);
        }
    }

    @Override
    public void onFragmentEvent(String action, Object[] args) {
        if (CallLogFragment.EVENT_ACTION_MODE_CHANGED.equals(action)) {
            // The tabs are hidden while call logs are being picked for deletion.
            CallLogFragment callLogFragment = getTabFragment(TAB_CALL_LOG);
            boolean inActionMode = callLogFragment != null && callLogFragment.isInActionMode();
            mTabLayout.setVisibility(inActionMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_search, menu);
        // Kept so selectTab can close the search view before switching tabs.
        mSearchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);
        searchView.setQueryHint(getString(R.string.Search));
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(mSearchItem, this);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Searching filters the friend list, so it is offered on that tab only.
        MenuItem searchItem = menu.findItem(R.id.search);
        if (searchItem != null) {
            searchItem.setVisible(mCurrentTab == TAB_FRIENDS);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling; filtering
        // already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        FriendsFragment friendsFragment = getTabFragment(TAB_FRIENDS);
        // Skips a friends fragment that exists but whose view has not been created or has been
        // destroyed.
        if (friendsFragment != null && friendsFragment.getView() != null) {
            friendsFragment.setFilterString(newText);
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        FriendsFragment friendsFragment = getTabFragment(TAB_FRIENDS);
        if (friendsFragment != null && friendsFragment.getView() != null) {
            friendsFragment.setSearchMode(true);
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        FriendsFragment friendsFragment = getTabFragment(TAB_FRIENDS);
        if (friendsFragment != null && friendsFragment.getView() != null) {
            friendsFragment.setSearchMode(false);
            // The empty filter brings back the full friend list once the search closes.
            friendsFragment.setFilterString("");
        }
        return true;
    }
}
