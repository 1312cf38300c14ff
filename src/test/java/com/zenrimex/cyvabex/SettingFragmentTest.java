/*
 * Clicks the rows of two preference screens and checks which activity each one starts. The me tab
 * is built inside MainActivity, opened straight on that tab through an intent extra, while
 * SettingFragment2 is added to a bare AppCompatActivity. assertOpens clicks a row by key and takes
 * the next started intent from the host's queue, so each click is matched to the intent it
 * produced.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.zenrimex.cyvabex.settings.AboutHelpActivity;
import com.zenrimex.cyvabex.settings.AccountActivity;
import com.zenrimex.cyvabex.settings.AccountActivity2;
import com.zenrimex.cyvabex.settings.GeneralActivity;
import com.zenrimex.cyvabex.settings.GeneralActivity2;
import com.zenrimex.cyvabex.settings.SoundsActivity;
import com.zenrimex.cyvabex.settings.ThemeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The base settings hubs: the me tab of MainActivity (SettingFragment, R.xml.me) and its Fun
 * variant SettingFragment2, each row opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * Runs the test cloud; started and logged in before every test, stopped after.
     */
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
    public void meTabRowsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_TAB_INDEX, MainActivity.TAB_ME)).setup().get();
        SettingFragment me = (SettingFragment) main.getSupportFragmentManager().findFragmentByTag("tab_me");
        // Rows are checked one at a time; a click that started nothing would leave the next check
        // reading a later intent or none.
        assertOpens(main, me, SettingFragment.ACCOUNT, AccountActivity.class);
        assertOpens(main, me, SettingFragment.THEME, ThemeActivity.class);
        assertOpens(main, me, SettingFragment.SOUNDS, SoundsActivity.class);
        assertOpens(main, me, SettingFragment.GENERAL, GeneralActivity.class);
        assertOpens(main, me, SettingFragment.RECOLLECTION, RecollectionListActivity.class);
        assertOpens(main, me, SettingFragment.FEEDBACK, FeedbackActivity.class);
        assertOpens(main, me, SettingFragment.ABOUT_HELP, AboutHelpActivity.class);
        // The Fun variant's keys exist in this screen too but must be hidden; findPreference has
        // to find each one, or the check fails with a NullPointerException.
        for (String unhandled : new String[]{SettingFragment2.MY_COLLECTION, SettingFragment2.FAMILY_CIRCLE,
                SettingFragment2.FUN_NOTIFICATION, SettingFragment2.FUN_THEME, SettingFragment2.FUN_UPDATE,
                SettingFragment2.FUN_ABOUT}) {
            assertFalse(unhandled, me.findPreference(unhandled).isVisible());
        }
    }

    @Test
    public void funVariantHidesBaseRowsAndOpensItsOwnScreens() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingFragment2 settings = new SettingFragment2();
        // commitNow adds the fragment synchronously, so its preferences exist for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        assertFalse(settings.findPreference(SettingFragment2.CATEGORY_MEMORY).isVisible());
        assertFalse(settings.findPreference(SettingFragment.THEME).isVisible());
        // Sounds stays visible while the memory category and the theme row are hidden.
        assertTrue(settings.findPreference(SettingFragment.SOUNDS).isVisible());
        // The same keys as the base screen open the variant's own activities here.
        assertOpens(host, settings, SettingFragment.ACCOUNT, AccountActivity2.class);
        assertOpens(host, settings, SettingFragment.GENERAL, GeneralActivity2.class);
    }

    /**
     * Takes SettingFragment, so SettingFragment2 passes as a subclass; the key is the failure
     * message, naming the row that opened the wrong screen.
     */
    private static void assertOpens(Activity host, SettingFragment fragment, String key, Class<?> screen) {
        MeTestSupport.clickRow(fragment, key);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(key, screen.getName(), next.getComponent().getClassName());
    }
}
