package com.cyvabex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.ColorUtils;

import com.cyvabex.R;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.settings.CustomPureThemeActivity;
import com.zenrimex.cyvabex.theme.DrawableBuilder;
import com.zenrimex.cyvabex.theme.ThemeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app theme: the selectable themes (MtcTheme.* styles), the one in use, and the colours and
 * drawables derived from it. The chosen theme id is kept in preferences; listeners hear about
 * every change.
 */
public class MtcThemeColor {

    public interface ThemeChangeListener {
        void onThemeChanged();
    }

    private static final int[] PURE_STYLES = {R.style.MtcTheme_Pure_Green, R.style.MtcTheme_Pure_Blue,
            R.style.MtcTheme_Pure_Red, R.style.MtcTheme_Pure_Orange, R.style.MtcTheme_Pure_Purple,
            R.style.MtcTheme_Pure_Pink, R.style.MtcTheme_Pure_Slate, R.style.MtcTheme_Pure_Custom};
    private static final int[] FESTIVAL_STYLES = {R.style.MtcTheme_Festival_ChristmasRed,
            R.style.MtcTheme_Festival_ChristmasBlue};

    /** The plain-colour themes; the last one is the custom theme. Filled by init. */
    public static final ThemeBean[] THEME_PURE = new ThemeBean[PURE_STYLES.length];
    /** The festival themes, which show a picture. Filled by init. */
    public static final ThemeBean[] THEME_FESTIVAL = new ThemeBean[FESTIVAL_STYLES.length];
    /** The element of THEME_PURE whose id is R.integer.theme_custom. */
    public static ThemeBean THEME_PURE_CUSTOM;

    private static final String PREFS_NAME = "MtcThemeColor";
    private static final String KEY_THEME_ID = "theme_id";

    private static final int ALPHA_SELECTED = 0x1F;
    private static final int ALPHA_PRESSED = 0x33;
    private static final int ALPHA_CHECKED = 0x4D;
    private static final int ALPHA_LOGIN_MASK = 0xB3;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;
    private static final int COLOR_HINT = 0xFFBDBDBD;
    private static final float BUTTON_RADIUS_DP = 4f;
    /** Large enough to round any button into a pill. */
    private static final float PILL_RADIUS_DP = 100f;
    private static final float STROKE_DP = 1f;
    private static final float EDIT_LINE_FOCUSED_DP = 2f;
    private static final float ICON_SIZE_DP = 24f;

    private static Context sContext;
    private static ThemeBean sCurrentTheme;
    private static final List<ThemeChangeListener> sListeners = new ArrayList<>();

    private MtcThemeColor() {
    }

    /**
     * Reads the themes and the stored choice. A missing, unknown or locked choice falls back to
     * the first pure theme.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
        for (int i = 0; i < PURE_STYLES.length; i++) {
            THEME_PURE[i] = new ThemeBean(sContext, PURE_STYLES[i]);
        }
        for (int i = 0; i < FESTIVAL_STYLES.length; i++) {
            THEME_FESTIVAL[i] = new ThemeBean(sContext, FESTIVAL_STYLES[i]);
        }
        THEME_PURE_CUSTOM = findTheme(sContext.getResources().getInteger(R.integer.theme_custom));
        THEME_PURE_CUSTOM.setColor(CustomPureThemeActivity.getCustomColor(sContext));
        sCurrentTheme = loadStoredTheme();
    }

    /**
     * Re-reads the stored theme (e.g. after a login) and applies it when it differs from the one
     * in use.
     */
    public static void resetTheme(Context context) {
        if (sContext == null) {
            init(context);
            return;
        }
        ThemeBean theme = loadStoredTheme();
        if (theme != sCurrentTheme) {
            sCurrentTheme = theme;
            notifyThemeChanged();
        }
    }

    /**
     * Switches to the theme, stores it and tells the listeners. An unknown id is ignored.
     */
    public static void changeThemeIdAndApply(int id) {
        ThemeBean theme = findTheme(id);
        if (theme == null) {
            return;
        }
        getPreferences().edit().putInt(KEY_THEME_ID, id).apply();
        if (theme != getCurrentTheme()) {
            sCurrentTheme = theme;
            notifyThemeChanged();
        }
    }

    /**
     * A festival theme other than the present one is paid while the upgrade is offered; in use
     * without being bought it has expired and the default theme comes back.
     */
    public static void checkExpirePayTheme(Activity activity) {
        if (isLocked(getCurrentTheme(), activity)) {
            changeThemeIdAndApply(THEME_PURE[0].getId());
        }
    }

    public static void addListener(ThemeChangeListener listener) {
        synchronized (sListeners) {
            if (!sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    public static void removeListener(ThemeChangeListener listener) {
        synchronized (sListeners) {
            sListeners.remove(listener);
        }
    }

    public static ThemeBean getCurrentTheme() {
        if (sCurrentTheme == null) {
            init(JApplication.sContext);
        }
        return sCurrentTheme;
    }

    public static int getCurrentThemeId() {
        return getCurrentTheme().getId();
    }

    /**
     * The festival theme given for free while the upgrade is offered.
     */
    public static int getPresentThemeId() {
        return context().getResources().getInteger(R.integer.theme_present);
    }

    public static boolean isCustomTheme(int id) {
        return THEME_PURE_CUSTOM != null && id == THEME_PURE_CUSTOM.getId();
    }

    /**
     * The id of the theme with that key (e.g. "festival_christmas_red"); the current theme's id
     * when no theme has it.
     */
    public static int getThemeIdByKey(String key) {
        for (ThemeBean theme : allThemes()) {
            if (theme.getThemeKey() != null && theme.getThemeKey().equals(key)) {
                return theme.getId();
            }
        }
        return getCurrentThemeId();
    }

    // ----------------------------------------------------------------------------------------
    // Colours

    public static int getThemeColor() {
        return getCurrentTheme().getColor();
    }

    /**
     * Colour of links and highlighted text: the theme's accent text colour, else its colour.
     */
    public static int getTextColor() {
        ThemeBean theme = getCurrentTheme();
        return theme.getAccentTextColor() != ThemeBean.EMPTY ? theme.getAccentTextColor() : theme.getColor();
    }

    public static int getThemeCallIconColor() {
        ThemeBean theme = getCurrentTheme();
        return theme.getCallIconColor() != ThemeBean.EMPTY ? theme.getCallIconColor() : theme.getColor();
    }

    public static int getThemeListSectionColor() {
        ThemeBean theme = getCurrentTheme();
        return theme.getListSectionColor() != ThemeBean.EMPTY ? theme.getListSectionColor() : theme.getColor();
    }

    public static int getListItemSelectedColor() {
        return ColorUtils.setAlphaComponent(getThemeColor(), ALPHA_SELECTED);
    }

    public static int getListItemPressedColor() {
        return ColorUtils.setAlphaComponent(getThemeColor(), ALPHA_PRESSED);
    }

    public static int getListItemCheckedColor() {
        return ColorUtils.setAlphaComponent(getThemeColor(), ALPHA_CHECKED);
    }

    /**
     * The window background drawable resource of the current theme; 0 for none.
     */
    public static int getThemeBackground() {
        return getCurrentTheme().getBackgroundResource();
    }

    /**
     * The window background of the theme with that id (the current one for an unknown id).
     */
    public static Drawable getThemeBackgroundWithThemeId(int id) {
        ThemeBean theme = findTheme(id);
        if (theme == null) {
            theme = getCurrentTheme();
        }
        int background = theme.getBackgroundResource();
        return background != ThemeBean.EMPTY ? resources().getDrawable(background) : new ColorDrawable(Color.WHITE);
    }

    // ----------------------------------------------------------------------------------------
    // Drawables

    /**
     * Transparent list row that takes a light theme tint when pressed or selected.
     */
    public static Drawable getListItemBackground() {
        return new DrawableBuilder(context()).colorList()
                .pressed().color(getListItemPressedColor())
                .selected().color(getListItemSelectedColor())
                .build();
    }

    /**
     * White list row with the same tint, laid over white, when pressed.
     */
    public static Drawable getWhiteListItemBackground() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(ColorUtils.compositeColors(getListItemPressedColor(), Color.WHITE)));
        drawable.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        return drawable;
    }

    public static Drawable getButtonBackground(int color) {
        return getButtonBackground(color, BUTTON_RADIUS_DP);
    }

    /**
     * Filled button of that colour with corners of radiusDp, darker when pressed, grey when
     * disabled.
     */
    public static Drawable getButtonBackground(int color, float radiusDp) {
        return new DrawableBuilder(context()).shape(GradientDrawable.RECTANGLE).radius(dp(radiusDp))
                .disabled().color(COLOR_DISABLED)
                .pressed().color(darken(color))
                .normal().color(color)
                .build();
    }

    public static Drawable getButtonBackgroundWithThemeColor() {
        return getButtonBackground(getThemeColor());
    }

    public static Drawable getRoundThemeButtonBackground() {
        return getButtonBackground(getThemeColor(), PILL_RADIUS_DP);
    }

    public static Drawable getVerifyHelpButtonBackground() {
        return getButtonBackground(getThemeColor(), PILL_RADIUS_DP);
    }

    /**
     * White pill with a theme-coloured edge, light grey when pressed.
     */
    public static Drawable getVerifyHelpWhiteButtonBackground() {
        int stroke = (int) dp(STROKE_DP);
        return new DrawableBuilder(context()).shape(GradientDrawable.RECTANGLE).radius(dp(PILL_RADIUS_DP))
                .pressed().color(darken(Color.WHITE)).stroke(getThemeColor(), stroke)
                .normal().color(Color.WHITE)
                .build();
    }

    /**
     * Outlined button in the theme colour, tinted when pressed.
     */
    public static Drawable getFeedbackButtonBackground() {
        return getStrokeButtonBackgroundWithColor(getThemeColor());
    }

    /**
     * Outlined button: a one-dp edge of that colour on a transparent face, tinted when pressed.
     */
    public static Drawable getStrokeButtonBackgroundWithColor(int color) {
        int stroke = (int) dp(STROKE_DP);
        return new DrawableBuilder(context()).shape(GradientDrawable.RECTANGLE).radius(dp(BUTTON_RADIUS_DP))
                .pressed().color(ColorUtils.setAlphaComponent(color, ALPHA_PRESSED)).stroke(color, stroke)
                .normal().color(Color.TRANSPARENT)
                .build();
    }

    /**
     * Underline for text fields: grey, thicker and in the theme colour while focused.
     */
    public static Drawable getEditTextBackground() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused},
                underline(getThemeColor(), (int) dp(EDIT_LINE_FOCUSED_DP)));
        drawable.addState(new int[]{}, underline(COLOR_HINT, (int) dp(STROKE_DP)));
        return drawable;
    }

    /**
     * Eye icon for the show-password button: grey while selected (text hidden), theme-coloured
     * while the text is shown.
     */
    public static Drawable getShowPasswordDrawable() {
        int size = (int) dp(ICON_SIZE_DP);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, new EyeDrawable(COLOR_HINT, size));
        drawable.addState(new int[]{}, new EyeDrawable(getThemeColor(), size));
        return drawable;
    }

    /**
     * The theme's layer over the login background, else the theme colour, partly transparent.
     */
    public static Drawable getThemeLoginMaskBackground() {
        int mask = getCurrentTheme().getLoginMaskBackground();
        if (mask != ThemeBean.EMPTY) {
            return resources().getDrawable(mask);
        }
        return new ColorDrawable(ColorUtils.setAlphaComponent(getThemeColor(), ALPHA_LOGIN_MASK));
    }

    /**
     * The drawable tinted with a colour resource.
     */
    public static Drawable getColoredDrawable(int drawableRes, int colorRes) {
        return getColoredDrawableWithColor(drawableRes, resources().getColor(colorRes));
    }

    /**
     * A copy of the drawable tinted with the colour; its transparency is kept.
     */
    public static Drawable getColoredDrawableWithColor(int drawableRes, int color) {
        Drawable drawable = resources().getDrawable(drawableRes).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    // ----------------------------------------------------------------------------------------

    private static ThemeBean loadStoredTheme() {
        ThemeBean theme = findTheme(getPreferences().getInt(KEY_THEME_ID, THEME_PURE[0].getId()));
        if (theme == null || isLocked(theme, sContext)) {
            theme = THEME_PURE[0];
        }
        return theme;
    }

    private static boolean isLocked(ThemeBean theme, Context context) {
        if (!MtcUtils.canShowVip(context) || theme.getId() == getPresentThemeId()) {
            return false;
        }
        for (ThemeBean festival : THEME_FESTIVAL) {
            if (festival == theme) {
                return true;
            }
        }
        return false;
    }

    private static ThemeBean findTheme(int id) {
        for (ThemeBean theme : allThemes()) {
            if (theme.getId() == id) {
                return theme;
            }
        }
        return null;
    }

    private static List<ThemeBean> allThemes() {
        if (THEME_PURE[0] == null) {
            init(JApplication.sContext);
        }
        List<ThemeBean> themes = new ArrayList<>(THEME_PURE.length + THEME_FESTIVAL.length);
        for (ThemeBean theme : THEME_PURE) {
            themes.add(theme);
        }
        for (ThemeBean theme : THEME_FESTIVAL) {
            themes.add(theme);
        }
        return themes;
    }

    private static void notifyThemeChanged() {
        List<ThemeChangeListener> listeners;
        synchronized (sListeners) {
            listeners = new ArrayList<>(sListeners);
        }
        for (ThemeChangeListener listener : listeners) {
            listener.onThemeChanged();
        }
    }

    private static SharedPreferences getPreferences() {
        return context().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Context context() {
        if (sContext == null) {
            init(JApplication.sContext);
        }
        return sContext;
    }

    private static Resources resources() {
        return context().getResources();
    }

    private static float dp(float dp) {
        return dp * resources().getDisplayMetrics().density;
    }

    /**
     * The colour with its brightness lowered by a fifth, for pressed states.
     */
    private static int darken(int color) {
        return ColorUtils.blendARGB(color, Color.BLACK, 0.2f);
    }

    /**
     * A line of that colour and width along the bottom edge only.
     */
    private static Drawable underline(int color, int width) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.TRANSPARENT);
        line.setStroke(width, color);
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{line});
        drawable.setLayerInset(0, -width, -width, -width, 0);
        return drawable;
    }

    /**
     * An outlined eye with a filled pupil, drawn in one colour.
     */
    private static class EyeDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mSize;

        EyeDrawable(int color, int size) {
            mPaint.setColor(color);
            mSize = size;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float width = bounds.width();
            float height = bounds.height();
            float centerX = bounds.exactCenterX();
            float centerY = bounds.exactCenterY();
            float stroke = width / 12f;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPath.reset();
            mPath.moveTo(bounds.left + stroke, centerY);
            mPath.quadTo(centerX, bounds.top + height * 0.1f, bounds.right - stroke, centerY);
            mPath.quadTo(centerX, bounds.bottom - height * 0.1f, bounds.left + stroke, centerY);
            canvas.drawPath(mPath, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, width / 7f, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }
    }
}
