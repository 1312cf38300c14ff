package com.cmcc.greenpepper.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cmcc.greenpepper.buddies.AddPopWindow;
import com.cmcc.greenpepper.buddies.BuddiesFragment;
import com.cmcc.greenpepper.me.TabMeFragment;
import com.cmcc.greenpepper.seearound.SeeAroundFragment;
import com.cmcc.greenpepper.talk.ConversationListFragment;
import com.cmcc.greenpepper.talk.SearchActivity;
import com.zenrimex.cyvabex.login.LaunchActivity;
import com.cyvabex.ui.MtcDelegate;

/**
 * The Fun home and launcher: conversations, buddies, "see around" and me, one tab each, picked in
 * the bottom navigation or by the extra "tab_index" (0 to 3). The conversations and buddies tabs
 * have "+" (AddPopWindow) and search (SearchActivity) in the app bar. With nobody logged in the
 * launch screen (LaunchActivity.ACTION) comes instead.
 */
public class HomeActivity extends BaseActionBarActivity implements BuddiesFragment.OnBuddyChangeListener {

    public static final String EXTRA_TAB_INDEX = "tab_index";

    /**
     * True while the home is in the foreground.
     */
    public static boolean sResumed;

    private static final String TAG_TAB = "home_tab_";
    private static final int[] TAB_IDS = {R.id.navigation_conversations, R.id.navigation_buddies,
            R.id.navigation_see, R.id.navigation_me};
    private static final int[] TAB_TITLES = {R.string.tab_conversations, R.string.tab_buddies,
            R.string.tab_see_around, R.string.tab_me};

    private BottomNavigationView mNavigation;
    private final Fragment[] mTabs = new Fragment[TAB_IDS.length];
    private int mTabIndex = -1;

    /**
     * A new home on a new task, e.g. after logging out (it then shows the launch screen).
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        if (MtcDelegate.getLoginedUser() == null) {
            Intent intent = new Intent(LaunchActivity.ACTION);
            intent.setPackage(getPackageName());
            startActivity(intent);
            finish();
            return;
        }
        // All tabs are made at once, so the buddies tab reports new friends before it is shown.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i] = fragmentManager.findFragmentByTag(TAG_TAB + i);
            if (mTabs[i] == null) {
                mTabs[i] = newTab(i);
                transaction.add(R.id.container, mTabs[i], TAG_TAB + i);
            }
            transaction.hide(mTabs[i]);
        }
        transaction.commit();

        mNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == item.getItemId()) {
                        showTab(i);
                        return true;
                    }
                }
                return false;
            }
        });
        selectTab(getIntent().getIntExtra(EXTRA_TAB_INDEX, 0));
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new ConversationListFragment();
            case 1:
                return new BuddiesFragment();
            case 2:
                return new SeeAroundFragment();
            default:
                return TabMeFragment.newInstance();
        }
    }

    private void selectTab(int index) {
        if (index < 0 || index >= TAB_IDS.length) {
            index = 0;
        }
        showTab(index);
        mNavigation.setSelectedItemId(TAB_IDS[index]);
    }

    private void showTab(int index) {
        if (index == mTabIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mTabIndex >= 0) {
            transaction.hide(mTabs[mTabIndex]);
        }
        transaction.show(mTabs[index]).commit();
        mTabIndex = index;
        if (mAppBar != null) {
            mAppBar.setTitle(TAB_TITLES[index]);
        }
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mNavigation != null && intent.hasExtra(EXTRA_TAB_INDEX)) {
            selectTab(intent.getIntExtra(EXTRA_TAB_INDEX, 0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sResumed = true;
    }

    @Override
    protected void onPause() {
        sResumed = false;
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mTabIndex == 0) {
            getMenuInflater().inflate(R.menu.chats, menu);
        } else if (mTabIndex == 1) {
            getMenuInflater().inflate(R.menu.buddies, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_chats_new || id == R.id.action_buddies_new) {
            View anchor = findViewById(id);
            // Flag 1 shows the scan and create-activity rows, the buddies' one "add close friend".
            new AddPopWindow(this, id == R.id.action_chats_new ? 1 : 2)
                    .showPopupWindow(anchor != null ? anchor : findViewById(R.id.toolbar));
            return true;
        } else if (id == R.id.action_chats_search || id == R.id.action_buddies_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The buddies tab shows the number of new friend requests.
     */
    @Override
    public void onBuddyChanged(int newFriendsCount) {
        if (mNavigation == null) {
            return;
        }
        String title = getString(R.string.tab_buddies);
        mNavigation.getMenu().findItem(R.id.navigation_buddies).setTitle(newFriendsCount > 0
                ? getString(R.string.screens_app_tab_count_format, title, newFriendsCount) : title);
    }
}
