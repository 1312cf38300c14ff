/*
 * Checks the language screen end to end. Choosing a row and pressing Done stores the choice
 * through LanguageUtil, applies it to the application's configuration and the JVM default locale,
 * and starts MainActivity. Choosing the automatic row clears the stored value and falls back to
 * the system locale. setUp and tearDown both reset the stored choice, and tearDown restores the
 * default Locale, so this process-wide state does not carry into other tests. The choose helper
 * finds a row's position from the preference order, forces a layout so that row has a view holder,
 * then clicks it and the Done menu item.
 */
package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvabex.R;
import com.zenrimex.cyvabex.MainActivity;
import com.zenrimex.cyvabex.settings.LanguageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilTest {
    /**
     * Saved before the test because choosing a language changes Locale.getDefault for the whole
     * JVM.
     */
    private Locale mDefault;
    private Application mApp;

    @Before
    public void setUp() {
        mDefault = Locale.getDefault();
        mApp = RuntimeEnvironment.getApplication();
        LanguageUtil.saveUserLocale(mApp, "");
    }

    @After
    public void tearDown() {
        LanguageUtil.saveUserLocale(mApp, "");
        Locale.setDefault(mDefault);
    }

    /** Picks the row of the given key in the language list and saves with the Done action. */
    private static void choose(LanguageActivity activity, String key) {
        LanguageActivity.LanguageFragment fragment = (LanguageActivity.LanguageFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView list = fragment.getListView();
        // The screen is a flat list of rows, one per preference in its order.
        PreferenceGroup screen = fragment.getPreferenceScreen();
        int position = 0;
        // The key must be on the screen: the loop has no other stop than finding it.
        while (!key.equals(screen.getPreference(position).getKey())) {
            position++;
        }
        list.scrollToPosition(position);
        // Measuring and laying out at the list's own size gives the scrolled-to row a view holder;
        // without this pass findViewHolderForAdapterPosition could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // Lets work posted by the Done action run before the assertions read the locale and the
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenLanguageIsStoredAndAppliedAndAutomaticFollowsTheSystem() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        choose(activity, "language_traditional_chinese");
        Locale taiwan = new Locale("zh", "TW");
        // The stored form is language_COUNTRY, the same as new Locale("zh", "TW").toString().
        assertEquals("zh_TW", LanguageUtil.loadUserLocale(mApp));
        assertEquals(taiwan, mApp.getResources().getConfiguration().locale);
        assertEquals(taiwan, Locale.getDefault());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        choose(activity, "language_auto");
        // The expected value is read from the system resources, so the test does not depend on a
        // fixed locale.
        Locale system = android.content.res.Resources.getSystem().getConfiguration().locale;
        assertEquals("", LanguageUtil.loadUserLocale(mApp));
        assertEquals(system, mApp.getResources().getConfiguration().locale);
        assertEquals(system, Locale.getDefault());
    }
}
