/*
 * Walks from GeneralActivity's language row into LanguageActivity, picks German and confirms with
 * the done menu item. It then checks three results: LanguageUtil keeps "de", and the screen starts
 * MainActivity, whose configuration uses Locale.GERMAN. The third is that a second cloud user can
 * read "de" as the app user's Basic.Lang property. The JVM's default locale is saved before the
 * test and restored after it.
 */
package com.zenrimex.cyvabex.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.cyvabex.ui.LanguageUtil;
import com.zenrimex.cyvabex.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Language: from the general settings, the chosen language is kept, sent to the profile,
 * and the home restarts in it.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private final MeTestSupport mCloud = new MeTestSupport();
    /**
     * Restored in tearDown so a locale left by the language change cannot reach later tests.
     */
    private Locale mDefault;

    @Before
    public void setUp() throws Exception {
        mDefault = Locale.getDefault();
        mCloud.start();
    }

    @After
    public void tearDown() {
        mCloud.stop();
        Locale.setDefault(mDefault);
    }

    @Test
    public void chosenLanguageRestartsTheAppInIt() throws Exception {
        final MeTestSupport.User me = mCloud.logInApp();
        final MeTestSupport.User other = mCloud.newUser("5678");
        GeneralActivity general = Robolectric.buildActivity(GeneralActivity.class).setup().get();
        MeTestSupport.clickRow(fragment(general), GeneralActivity.GeneralFragment.LANGUAGE);
        Intent next = shadowOf(general).getNextStartedActivity();
        // Built from the intent the language row started, so that intent's extras reach the
        // screen.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();

        MeTestSupport.clickRow(fragment(language), "language_germany");
        shadowOf(language).clickMenuItem(R.id.action_done);
        // The chosen row is kept as the bare language code "de".
        assertEquals("de", LanguageUtil.loadUserLocale(language));
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(Locale.GERMAN, main.getResources().getConfiguration().locale);

        // Each attempt sends a fresh Basic.Lang query and waits up to 5000 for a reply; only an
        // OkNotification whose value is "de" ends the wait.
        MeTestSupport.waitFor("language on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                other.client.send("MtcBuddyQueryProperty", 0, new JSONObject().put("uri", me.uri).put("name", "Basic.Lang"));
                JSONObject r = other.client.next(null, 5000);
                return r != null && r.optString("name").endsWith("OkNotification")
                        && "de".equals(new JSONObject(r.getString("info")).optString("MtcBuddyPropertyValueKey"));
            }
        });
    }

    /**
     * Takes any AppCompatActivity because both GeneralActivity and LanguageActivity host their
     * preference fragment in R.id.content.
     */
    private static PreferenceFragmentCompat fragment(android.support.v7.app.AppCompatActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
