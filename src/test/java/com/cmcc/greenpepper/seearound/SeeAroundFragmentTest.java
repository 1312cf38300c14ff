/*
 * Checks the home's web tab at index 2 against a local cloud server, with the app logged in before
 * each test. The test confirms the loaded page URL and calls the page's native bridge to ask for a
 * group. It then answers the GroupsActivity request this starts with a result and checks the
 * javascript: URL the page is handed.
 */
package com.cmcc.greenpepper.seearound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.buddies.groups.GroupsActivity;
import com.cmcc.greenpepper.home.HomeActivity;
import com.cmcc.greenpepper.me.MeTestSupport;
import com.cmcc.greenpepper.webbean.BaseWebBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "see around" web tab: the page is loaded in the home's tab, and a group it asks for
 * is chosen in GroupsActivity and handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SeeAroundFragmentTest {
    private final MeTestSupport mCloud = new MeTestSupport();

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        mCloud.logInApp();
    }

    @After
    public void tearDown() {
        mCloud.stop();
    }

    @Test
    public void pageIsShownAndGetsTheChosenGroup() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra(HomeActivity.EXTRA_TAB_INDEX, 2)).setup().get();
        SeeAroundFragment tab = (SeeAroundFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab_2");
        // The fragment's root view is the WebView itself, which the cast relies on.
        WebView page = (WebView) tab.getView();
        assertEquals(home.getString(R.string.screens_app_see_around_url), shadowOf(page).getLastLoadedUrl());

        ((BaseWebBean) shadowOf(page).getJavascriptInterface("native"))
                .selectGroupIsFullShowPublicBackIdFuncName(false, false, "5", "onGroup");
        // The bridge call, with false, false, callback id 5 and onGroup, starts GroupsActivity for
        // a result; its intent is read here.
        Intent choose = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(GroupsActivity.class.getName(), choose.getComponent().getClassName());
        // Delivers RESULT_OK with the group's id and name to the home as if GroupsActivity had
        // finished; the idle after it lets the answer reach the page.
        shadowOf(home).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("group_id", "g42").putExtra("group_name", "Hikers"));
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(page).getLastLoadedUrl();
        // The answer must call onGroup with id 5 and data that includes the group id g42.
        assertTrue(answer, answer.startsWith("javascript:onGroup(5,") && answer.contains("g42"));
    }
}
