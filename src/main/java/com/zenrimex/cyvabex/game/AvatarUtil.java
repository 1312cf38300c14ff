/*
 * Picks a repeatable avatar for a URI by hashing it into one of the background and foreground
 * pairs (5 × 14 = 70) and applying both resources to an ImageView. The same URI gives the same
 * pair each time.
 */
package com.zenrimex.cyvabex.game;

import android.widget.ImageView;

import com.cyvabex.R;

public class AvatarUtil {
    private static final int[] AVATAR_BACKGROUND = new int[]{
            R.drawable.avatar_background_1,
            R.drawable.avatar_background_2,
            R.drawable.avatar_background_3,
            R.drawable.avatar_background_4,
            R.drawable.avatar_background_5
    };

    private static final int[] AVATAR_FOREGROUND = new int[]{
            R.drawable.avatar_foreground_1,
            R.drawable.avatar_foreground_2,
            R.drawable.avatar_foreground_3,
            R.drawable.avatar_foreground_4,
            R.drawable.avatar_foreground_5,
            R.drawable.avatar_foreground_6,
            R.drawable.avatar_foreground_7,
            R.drawable.avatar_foreground_8,
            R.drawable.avatar_foreground_9,
            R.drawable.avatar_foreground_10,
            R.drawable.avatar_foreground_11,
            R.drawable.avatar_foreground_12,
            R.drawable.avatar_foreground_13,
            R.drawable.avatar_foreground_14
    };

    private static final int AVATARS_FOREGROUND_COUNT = AVATAR_FOREGROUND.length;
    /**
     * Count of all background and foreground pairs, 70 with the arrays shown.
     */
    private static final int AVATARS_COUNT = AVATAR_BACKGROUND.length * AVATAR_FOREGROUND.length;

    public static void setAvatar(ImageView avatar, String uri){
        // A null uri leaves the view unchanged.
        if (uri == null) {
            return;
        }
        avatar.setBackgroundResource(getBackgroundResId(uri));
        avatar.setImageResource(getForegroundResId(uri));
    }

    public static int getBackgroundResId(String uri) {
        int hash = uri.hashCode();
        if (hash < 0) {
            hash = -hash;
        }
        // The remainder picks background by remainder / 14 and foreground by remainder % 14: e.g.
        // 31 gives background index 2 and foreground index 3.
        int remainder = hash % AVATARS_COUNT;

        return AVATAR_BACKGROUND[remainder / AVATARS_FOREGROUND_COUNT];
    }

    public static int getForegroundResId(String uri) {
        int hash = uri.hashCode();
        if (hash < 0) {
            hash = -hash;
        }
        // Uses the same remainder as getBackgroundResId, so together the two picks cover each of
        // the 70 pairs once.
        int remainder = hash % AVATARS_COUNT;

        return AVATAR_FOREGROUND[remainder % AVATARS_FOREGROUND_COUNT];
    }


}
