/*
 * Checks the sounds screens against MtcRing, the ringer driven here by play() and stop(). One test
 * picks a ringtone in RingtonesActivity and expects MtcRing to keep it, a fresh list to check its
 * radio button, and play() to play its raw resource. The other test flips the vibrate switch and
 * checks Robolectric's vibrator shadow while ringing. ringer() reads MtcRing's private static
 * player by reflection.
 */
package com.zenrimex.cyvabex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.cyvabex.ui.MtcRing;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * Sounds: the ringtone chosen in the list is kept and is what MtcRing plays when a call
 * rings; the vibrate switch decides whether it vibrates too.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundsActivityTest {

    @After
    public void tearDown() {
        // Stops any ringing so a player or vibration left by one test cannot affect the next.
        MtcRing.stop();
    }

    @Test
    public void chosenRingtoneIsKeptShownAndPlayed() throws Exception {
        SoundsActivity sounds = Robolectric.buildActivity(SoundsActivity.class).setup().get();
        MeTestSupport.clickRow(fragment(sounds), SoundsActivity.SoundsFragment.RINGTONE);
        Intent next = shadowOf(sounds).getNextStartedActivity();
        RingtonesActivity list = Robolectric.buildActivity(RingtonesActivity.class, next).setup().get();
        // "Bloom": after the 4 VIP and 3 free ringtones before it
        MeTestSupport.itemView((RecyclerView) list.findViewById(R.id.ringtone_list), 7).performClick();
        assertEquals("ringtone_bloom", MtcRing.getRingtone(list));

        // Built without an intent, so the checked radio button can only come from the kept choice.
        RingtonesActivity again = Robolectric.buildActivity(RingtonesActivity.class).setup().get();
        RadioButton radio = (RadioButton) MeTestSupport.itemView(
                (RecyclerView) again.findViewById(R.id.ringtone_list), 7).findViewById(R.id.radio_button);
        assertTrue(radio.isChecked());

        Context app = RuntimeEnvironment.getApplication();
        // android.resource URI naming the raw resource by its id, usable as a MediaPlayer data
        // source.
        Uri bloom = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.ringtone_bloom);
        // Robolectric's shadow MediaPlayer plays only data sources registered with media info;
        // here a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, bloom), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MtcRing.play();
        MediaPlayer player = ringer();
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(app, bloom), shadowOf(player).getDataSource());
    }

    @Test
    public void vibrateSwitchDecidesWhetherRingingVibrates() {
        SoundsActivity sounds = Robolectric.buildActivity(SoundsActivity.class).setup().get();
        // The starting state is not assumed. If vibrate began on, the first click turns it off and
        // the second turns it back on; if it began off, one click turns it on. Either way it is on
        // before play.
        boolean before = MtcRing.vibrateWhenRinging();
        MeTestSupport.clickRow(fragment(sounds), SoundsActivity.SoundsFragment.SETTINGS_VIBRATOR);
        assertEquals(!before, MtcRing.vibrateWhenRinging());
        if (before) {
            MeTestSupport.clickRow(fragment(sounds), SoundsActivity.SoundsFragment.SETTINGS_VIBRATOR);
        }
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        MtcRing.play();
        assertTrue(shadowOf(vibrator).isVibrating());
        MtcRing.stop();

        // Turns vibrate off, so the next ring must not vibrate.
        MeTestSupport.clickRow(fragment(sounds), SoundsActivity.SoundsFragment.SETTINGS_VIBRATOR);
        MtcRing.play();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    private static MediaPlayer ringer() throws Exception {
        // Throws NoSuchFieldException if MtcRing has no field sPlayer; get(null) works because the
        // field is static.
        Field f = MtcRing.class.getDeclaredField("sPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(null);
    }

    private static PreferenceFragmentCompat fragment(SoundsActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
