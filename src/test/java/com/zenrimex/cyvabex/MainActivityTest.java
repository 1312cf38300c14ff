/*
 * Robolectric tests for MainActivity, run against the CloudUsers cloud, which each test starts and
 * logs into, then stops. shown finds the single visible fragment, and select switches tabs by
 * index and idles before calling it. One test walks through every tab; the other two befriend a
 * peer named Bob and check the friends list. On a normal screen a tap on a friend starts
 * InfoActivity. On a large screen it fills the side pane instead.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcc.greenpepper.CloudUsers;
import com.cyvabex.R;
import com.cyvabex.ui.CloudTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The base main screen's tabs, and its friend list with the info pane. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final CloudUsers mUsers = new CloudUsers();

    @Before
    public void setUp() throws Exception {
        mUsers.start();
        mUsers.loginApp();
    }

    @After
    public void tearDown() {
        mUsers.stop();
    }

    /**
     * Null entries in the fragment list are skipped. More than one visible fragment fails the
     * test, and null is returned when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                assertTrue("one tab at a time", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    /**
     * The idle after selecting lets the fragment transaction commit, so shown sees the new tab
     * rather than the old one.
     */
    private static Fragment select(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(tab).select();
        CloudUsers.idle();
        return shown(main);
    }

    /** Call log, friends, keypad and me open in turn. */
    @Test
    public void tabsOpen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CloudUsers.idle();
        // Without a tab extra the call log tab is shown first.
        assertTrue(shown(main) instanceof CallLogFragment);
        assertTrue(select(main, MainActivity.TAB_FRIENDS) instanceof FriendsFragment);
        Fragment dialpad = select(main, MainActivity.TAB_DIALPAD);
        assertTrue(dialpad instanceof DialpadFragment);
        assertTrue(dialpad.getView().findViewById(R.id.dialpad_txt) != null);
        Fragment me = select(main, MainActivity.TAB_ME);
        assertTrue(me instanceof MeFragment);
        // The Me tab's fragment is also read as a SettingFragment, and its preference screen must
        // hold at least one preference.
        assertTrue(((SettingFragment) me).getPreferenceScreen().getPreferenceCount() > 0);
        assertTrue(select(main, MainActivity.TAB_CALL_LOG) instanceof CallLogFragment);
    }

    /**
     * The friends fragment is found by its tag "tab_friends", and the list goes through
     * CloudUsers.layOut before its children are read.
     */
    private static RecyclerView friendRows(MainActivity main) {
        return CloudUsers.layOut((RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tab_friends")
                .getView().findViewById(R.id.recycler_view));
    }

    /** The friend list shows the friend; a tap opens its info. */
    @Test
    public void friendListOpensInfo() throws Exception {
        CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        CloudUsers.befriend(bob, "Bob");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_TAB_INDEX, MainActivity.TAB_FRIENDS)).setup().get();
        CloudUsers.idle();
        RecyclerView rows = friendRows(main);
        // Row 0 is the fixed "Add friends" entry; friend rows come after it.
        assertEquals(main.getString(R.string.Add_friends),
                ((TextView) rows.getChildAt(0).findViewById(R.id.text_primary)).getText().toString());
        // waitForRow polls until a row reading "Bob" appears. Tapping it starts InfoActivity with
        // Bob's uid as the "uid" extra.
        CloudUsers.waitForRow(rows, "Bob").performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(bob.uid, info.getStringExtra("uid"));

        // Tapping the fixed first row starts AddFriendsActivity.
        rows.getChildAt(0).performClick();
        assertEquals(AddFriendsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a large screen: the info pane beside the list shows the tapped friend. */
    @Test
    @Config(qualifiers = "large")
    public void friendShowsInInfoPane() throws Exception {
        CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        CloudUsers.befriend(bob, "Bob");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_TAB_INDEX, MainActivity.TAB_FRIENDS)).setup().get();
        CloudUsers.idle();
        Fragment friends = main.getSupportFragmentManager().findFragmentByTag("tab_friends");
        View pane = friends.getView().findViewById(R.id.right_fragment);
        // On a large screen the right pane is visible and holds SuggestionsFragment until a friend
        // is tapped.
        assertEquals(View.VISIBLE, pane.getVisibility());
        assertTrue(friends.getChildFragmentManager().findFragmentById(R.id.right_fragment) instanceof SuggestionsFragment);

        CloudUsers.waitForRow(friendRows(main), "Bob").performClick();
        CloudUsers.idle();
        // A visible InfoFragment is searched for among the friends fragment's children; no
        // activity is started, since the pane is used instead.
        Fragment info = null;
        for (Fragment f : friends.getChildFragmentManager().getFragments()) {
            if (f instanceof InfoFragment && f.isVisible()) {
                info = f;
            }
        }
        assertTrue(info != null);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
