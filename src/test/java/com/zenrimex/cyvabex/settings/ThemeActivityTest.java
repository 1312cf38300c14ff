/*
 * Checks theme choice on ThemeActivity's tile list. Picking a pure theme and confirming with the
 * done menu item makes it MtcThemeColor's current theme, and a LoginActivity built afterwards
 * draws its country name in that theme's colour. Picking a swatch on CustomPureThemeActivity keeps
 * that colour as the theme colour. Running MtcThemeColor.init again, as at start-up, must then
 * select THEME_PURE_CUSTOM with the same colour.
 */
package com.zenrimex.cyvabex.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;
import com.zenrimex.cyvabex.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The theme: the chosen theme is kept and colours the screens opened after it; the custom
 * colour is kept across a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Test
    public void chosenThemeColoursTheScreens() {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // the second pure theme's tile (row 0 is the section title)
        tile(themes, 2).performClick();
        // Nothing is kept until the done menu item is clicked.
        shadowOf(themes).clickMenuItem(R.id.action_done);

        // THEME_PURE[1] is the theme behind row 2, the tile clicked above.
        int blue = MtcThemeColor.THEME_PURE[1].getColor();
        assertEquals(MtcThemeColor.THEME_PURE[1].getId(), MtcThemeColor.getCurrentThemeId());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(blue, ((TextView) login.findViewById(R.id.tv_country_name)).getCurrentTextColor());
    }

    @Test
    public void customColourIsKeptAcrossRestarts() {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // The tile at position THEME_PURE.length opens the custom colour screen.
        tile(themes, MtcThemeColor.THEME_PURE.length).performClick();
        Intent next = shadowOf(themes).getNextStartedActivity();
        CustomPureThemeActivity custom = Robolectric.buildActivity(CustomPureThemeActivity.class, next).setup().get();
        ViewGroup palette = (ViewGroup) custom.findViewById(R.id.custom_theme_palette);
        palette.getChildAt(5).performClick();
        // Each palette swatch carries its colour as an Integer tag; the sixth swatch is used.
        int picked = (Integer) palette.getChildAt(5).getTag();
        shadowOf(custom).clickMenuItem(R.id.action_done);
        assertEquals(picked, MtcThemeColor.getThemeColor());

        // the app's start after a restart reads the themes again
        MtcThemeColor.init(RuntimeEnvironment.getApplication());
        assertEquals(MtcThemeColor.THEME_PURE_CUSTOM.getId(), MtcThemeColor.getCurrentThemeId());
        assertEquals(picked, MtcThemeColor.getThemeColor());
    }

    /**
     * Positions count rows of theme_listview, title rows included; the clickable part of a row is
     * its theme_info_layout.
     */
    private static android.view.View tile(ThemeActivity themes, int position) {
        RecyclerView list = (RecyclerView) themes.findViewById(R.id.theme_listview);
        return MeTestSupport.itemView(list, position).findViewById(R.id.theme_info_layout);
    }
}
