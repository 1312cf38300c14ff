/*
 * Drives the home's me tab against a local cloud server that is started before each test and
 * stopped after. Two tests log a new account in through the log-in screen and wait until its
 * personal info is stored. They then open HomeActivity on tab index 3 and check what the tab shows
 * or what its rows start. The third test needs no log-in and checks only the general settings
 * screen. PersonalInfoStorage is opened with start and closed with stop around each read or write.
 */
package com.cmcc.greenpepper.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.home.HomeActivity;
import com.cmcc.greenpepper.webbean.BaseWebBean;
import com.zenrimex.cyvabex.FeedbackActivity;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.storage.PersonalInfoStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The me tab of the home: what it shows comes from the stored PersonalInfo; its rows open
 * about with the version, the welfare page and feedback; the Fun general settings
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class TabMeFragmentTest {
    private final MeTestSupport mCloud = new MeTestSupport();
    /**
     * Set by meTab so that next can read the intents the home started.
     */
    private HomeActivity mHome;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
    }

    @After
    public void tearDown() {
        mCloud.stop();
    }

    @Test
    public void meTabShowsNameSchoolBadgeAndWelfareFromStorage() throws Exception {
        mCloud.logInApp();
        // The student record below is written only after the log-in's own record is stored, so it
        // is the last one written before the tab opens.
        awaitPersonalInfo();
        // the campus service's record for the user's phone, as RetrieveBuddyInfoInteractorImpl keeps it
        BuddyInfo student = new BuddyInfo();
        student.setName("Li Lei");
        student.setUniversity("North College");
        student.setClazz("Class 3");
        student.setIsGzMobile(1);
        student.setWelfareCount(2);
        PersonalInfoStorage storage = PersonalInfoStorage.newInstance();
        storage.start();
        storage.updatePersonalInfo(student);
        storage.stop();

        final TabMeFragment tab = meTab();
        // The tab fills its views after it opens, so the test waits for the name first and checks
        // the other views once it matches.
        MeTestSupport.waitFor("me tab filled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Li Lei".contentEquals(((TextView) tab.getView().findViewById(R.id.name_host)).getText());
            }
        });
        View view = tab.getView();
        // The school message is the university and the class joined by one space.
        assertEquals("North College Class 3", ((TextView) view.findViewById(R.id.school_message)).getText().toString());
        // An isGzMobile of 1 gives the certified badge, checked by the resource id its drawable
        // was made from.
        assertEquals(R.mipmap.icyrz, shadowOf(((ImageView) view.findViewById(R.id.iv_certification)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, view.findViewById(R.id.welfare_item).getVisibility());
        TextView count = (TextView) view.findViewById(R.id.welfare_count);
        // A welfareCount of 2 shows as the text "2", and the count view is visible.
        assertEquals("2", count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
    }

    @Test
    public void aboutWelfareAndFeedbackRowsOpenTheirScreens() throws Exception {
        final MeTestSupport.User me = mCloud.logInApp();
        awaitPersonalInfo();
        TabMeFragment tab = meTab();

        // Each row's click starts an activity from the home; next() takes that intent and the
        // screen is built from it.
        tab.getView().findViewById(R.id.about_close_frined).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next()).setup().get();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

        tab.getView().findViewById(R.id.welfare_item).performClick();
        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class, next()).setup().get();
        WebView page = (WebView) welfare.findViewById(R.id.web_view);
        assertEquals(welfare.getString(R.string.invite_welfare_url), shadowOf(page).getLastLoadedUrl());
        // the page asks the app for the user through its "native" bridge
        BaseWebBean bridge = (BaseWebBean) shadowOf(page).getJavascriptInterface("native");
        // Calls the bridge as the page would, with callback id 7 and the function onUser. Once the
        // main looper runs, the answer is loaded into the page as a javascript: URL carrying the
        // id and a JSON object that contains the user's phone.
        bridge.getUserInfoFuncName("7", "onUser");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onUser(7,{") && answer.contains(me.phone));

        tab.getView().findViewById(R.id.feedback_item).performClick();
        // Idling lets the click's work finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void generalSettingsShowsItsTitleAndGoesBack() {
        // Needs no log-in: the settings screen is built directly, then its action bar title and
        // its up button are checked.
        GeneralSettingsActivity general = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        assertEquals(general.getString(R.string.Settings), general.getSupportActionBar().getTitle().toString());
        // A click on android.R.id.home must finish the activity.
        shadowOf(general).clickMenuItem(android.R.id.home);
        assertTrue(general.isFinishing());
    }

    /** The log-in's PersonalInfoManager.load keeps the user's record. */
    private static void awaitPersonalInfo() throws Exception {
        // Each poll opens a fresh storage instance and stops it, so each check reads what is
        // stored at that moment.
        MeTestSupport.waitFor("personal info", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                PersonalInfoStorage storage = PersonalInfoStorage.newInstance();
                storage.start();
                boolean stored = storage.getPersonalInfo() != null;
                storage.stop();
                return stored;
            }
        });
    }

    private TabMeFragment meTab() {
        // Tab index 3 in the intent selects the me tab, whose fragment is tagged home_tab_3;
        // assertNotNull fails early if it is missing.
        mHome = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra(HomeActivity.EXTRA_TAB_INDEX, 3)).setup().get();
        TabMeFragment tab = (TabMeFragment) mHome.getSupportFragmentManager().findFragmentByTag("home_tab_3");
        assertNotNull(tab);
        return tab;
    }

    private Intent next() {
        // Each call takes the oldest started intent not yet read, so the intents come in click
        // order.
        return shadowOf(mHome).getNextStartedActivity();
    }
}
