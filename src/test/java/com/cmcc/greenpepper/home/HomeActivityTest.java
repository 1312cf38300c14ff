/*
 * Walks HomeActivity's bottom-navigation tabs after a launcher start with the user logged in,
 * checking which fragment is visible after each click. The shown helper scans every fragment and
 * fails when two are visible, so each check also proves the previous tab was hidden. After each
 * click, CloudUsers.idle runs the posted work before the fragment is checked.
 */
package com.cmcc.greenpepper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.CloudUsers;
import com.cmcc.greenpepper.buddies.BuddiesFragment;
import com.cmcc.greenpepper.me.TabMeFragment;
import com.cmcc.greenpepper.seearound.SeeAroundFragment;
import com.cmcc.greenpepper.talk.ConversationListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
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
     * Returns null when no fragment is visible, and the instanceof checks then fail.
     */
    private static Fragment shown(HomeActivity home) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The fragment manager's list can hold null entries, so those are skipped.
            if (f != null && f.isVisible()) {
                assertTrue("one tab at a time", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    /** Each bottom-navigation tab shows its content, the buddies tab its category rows. */
    @Test
    public void tabsOpenAndShowTheirContent() throws Exception {
        // The intent has the launcher's action and category, as a start from the home screen would
        // have.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        CloudUsers.idle();
        assertTrue(shown(home) instanceof ConversationListFragment);
        // With no conversations, the first tab shows its empty view.
        assertEquals(View.VISIBLE, shown(home).getView().findViewById(R.id.empty).getVisibility());

        home.findViewById(R.id.navigation_buddies).performClick();
        CloudUsers.idle();
        Fragment buddies = shown(home);
        assertTrue(buddies instanceof BuddiesFragment);
        // layOut gives the list its child views, so getChildAt(0) has a row to read.
        RecyclerView rows = CloudUsers.layOut((RecyclerView) buddies.getView().findViewById(com.cmcc.greenpepper.R.id.recycler_view));
        assertEquals(home.getString(R.string.new_friend),
                ((TextView) rows.getChildAt(0).findViewById(R.id.partner_regular_title)).getText().toString());

        home.findViewById(R.id.navigation_see).performClick();
        CloudUsers.idle();
        assertTrue(shown(home) instanceof SeeAroundFragment);

        home.findViewById(R.id.navigation_me).performClick();
        CloudUsers.idle();
        assertTrue(shown(home) instanceof TabMeFragment);
    }
}
