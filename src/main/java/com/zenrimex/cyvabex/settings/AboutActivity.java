/*
 * Builds the About screen. After the toolbar is set up, it takes the icon and label from the
 * installed application info and fills the version line from the app's version name. It replaces
 * the header background only when the current theme supplies one.
 */
package com.zenrimex.cyvabex.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

/**
 * The About page: the app's icon, name and version over the current theme's about background.
 */
public class AboutActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        MtcUtils.setupToolbar(this, getString(R.string.About));

        int background = MtcThemeColor.getCurrentTheme().getAboutBackgroundResource();
        // A resource id of 0 means the theme has no about background, so the layout's own header
        // background stays.
        if (background != 0) {
            findViewById(R.id.about_header).setBackgroundResource(background);
        }
        ImageView logo = (ImageView) findViewById(R.id.about_logo);
        logo.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        TextView name = (TextView) findViewById(R.id.about_app_name);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        TextView version = (TextView) findViewById(R.id.about_version);
        // The version name is formatted into a localized string, so where it appears in the line
        // comes from the string resource.
        version.setText(getString(R.string.screens_base_about_version, MtcUtils.getAppVersionName(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
