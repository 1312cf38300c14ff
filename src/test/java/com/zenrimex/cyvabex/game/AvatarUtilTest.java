/*
 * Checks that AvatarUtil.setAvatar picks its background and foreground drawables from the hash of
 * the given string.
 */
package com.zenrimex.cyvabex.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import com.cyvabex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvatarUtilTest {

    @Test
    public void oneUriKeepsOneBackgroundAndForegroundPair() {
        // "d".hashCode() is 100: 100 % 70 = 30, background 30 / 14 = 2, foreground 30 % 14 = 2.
        ImageView avatar = new ImageView(RuntimeEnvironment.getApplication());
        AvatarUtil.setAvatar(avatar, "d");

        // The computed indexes are 2 and 2, yet the expected drawables end in _3, so the resource
        // names count from one.
        assertEquals(R.drawable.avatar_background_3, shadowOf(avatar.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.avatar_foreground_3, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
