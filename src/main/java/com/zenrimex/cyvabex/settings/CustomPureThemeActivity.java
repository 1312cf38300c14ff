/*
 * Builds one round swatch per palette colour in a grid, each tagged with its colour. A click
 * stores that tag in mSelectedColor, and showSelection repaints every swatch, the preview and the
 * toolbar from it. The pick survives recreation through the instance state, and Done writes it to
 * private preferences.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridLayout;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.theme.ThemeBean;
import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

/**
 * Picks the colour of the custom pure theme from a palette. The toolbar and the preview bar show
 * the pick; Done stores it, gives it to the custom theme and switches to that theme.
 */
public class CustomPureThemeActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Private preferences file holding only the picked colour; getCustomColor reads it back from
     * any Context.
     */
    private static final String PREFS_NAME = "CustomPureTheme";
    /**
     * Used both as the preferences key and as the saved instance state key.
     */
    private static final String KEY_COLOR = "color";

    /**
     * Opaque ARGB ints that also become the swatch tags. A selected colour outside this list rings
     * no swatch but still colours the preview and the toolbar.
     */
    private static final int[] PALETTE = {
            0xFF00A3A3, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
            0xFF03A9F4, 0xFF3F51B5, 0xFF673AB7, 0xFF9C27B0,
            0xFFE91E63, 0xFFFF5722, 0xFF795548, 0xFF607D8B};

    private GridLayout mPalette;
    private View mPreview;
    private View mToolbar;
    private int mSelectedColor;

    /**
     * The stored custom colour; the custom theme style's own colour until one is picked.
     */
    public static int getCustomColor(Context context) {
        // A ThemeBean is built on each call just to read the style's colour, so the default
        // follows the style resource.
        int defaultColor = new ThemeBean(context, R.style.MtcTheme_Pure_Custom).getColor();
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_COLOR, defaultColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_pure_theme);
        MtcUtils.setupToolbar(this, getString(R.string.screens_base_custom_theme));
        mToolbar = findViewById(R.id.toolbar);
        mPreview = findViewById(R.id.custom_theme_preview);
        mPalette = (GridLayout) findViewById(R.id.custom_theme_palette);

        int size = getResources().getDimensionPixelSize(R.dimen.screens_base_palette_item_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.screens_base_palette_item_margin);
        // Swatches are added in palette order, so child i of the grid holds PALETTE[i].
        for (int color : PALETTE) {
            View swatch = new View(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            // The tag is boxed to an Integer that onClick and showSelection unbox, so every child
            // of mPalette must carry one.
            swatch.setTag(color);
            // The alpha byte is masked off so the description is six hex digits; for example,
            // 0xFF009688 reads as #009688.
            swatch.setContentDescription(String.format("#%06X", color & 0xFFFFFF));
            swatch.setOnClickListener(this);
            mPalette.addView(swatch);
        }
        // A recreated activity keeps the unsaved pick instead of going back to the stored colour.
        mSelectedColor = savedInstanceState != null ? savedInstanceState.getInt(KEY_COLOR) : getCustomColor(this);
        showSelection();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_COLOR, mSelectedColor);
    }

    @Override
    public void onClick(View v) {
        mSelectedColor = (Integer) v.getTag();
        showSelection();
    }

    /**
     * Each swatch is a coloured circle; the picked one has a ring.
     */
    private void showSelection() {
        int stroke = getResources().getDimensionPixelSize(R.dimen.screens_base_palette_item_stroke);
        for (int i = 0; i < mPalette.getChildCount(); i++) {
            View swatch = mPalette.getChildAt(i);
            int color = (Integer) swatch.getTag();
            // A new drawable for each swatch on every call, because the ring lives on the drawable
            // and must leave the previously picked swatch.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            if (color == mSelectedColor) {
                circle.setStroke(stroke, getResources().getColor(R.color.screens_base_palette_ring));
            }
            swatch.setBackgroundDrawable(circle);
            swatch.setSelected(color == mSelectedColor);
        }
        mPreview.setBackgroundColor(mSelectedColor);
        mToolbar.setBackgroundColor(mSelectedColor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_done) {
            apply();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void apply() {
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // copy at once, so getCustomColor in this process sees the new colour right away.
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_COLOR, mSelectedColor).apply();
        // getCurrentTheme() makes sure the themes are loaded before the custom one is changed.
        MtcThemeColor.getCurrentTheme();
        MtcThemeColor.THEME_PURE_CUSTOM.setColor(mSelectedColor);
        MtcThemeColor.changeThemeIdAndApply(MtcThemeColor.THEME_PURE_CUSTOM.getId());
    }
}
