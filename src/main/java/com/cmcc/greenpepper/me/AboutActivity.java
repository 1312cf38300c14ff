/*
 * Shows the about screen. The base activity inflates the layout returned by getLayoutId. This
 * class titles the app bar and adds an up arrow, fills the version text view with the application
 * version name, and turns the up arrow into a back press.
 */
package com.cmcc.greenpepper.me;

import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.cmcc.greenpepper.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cyvabex.ui.MtcUtils;

public class AboutActivity extends BaseActionBarActivity {
    @BindView(R.id.version)
    TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return com.cmcc.fun.R.layout.actiivty_about;
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        // The bar is configured only when the base class has supplied one.
        if (mAppBar != null) {
            mAppBar.setTitle(com.cmcc.fun.R.string.About);
            mAppBar.setDisplayHomeAsUpEnabled(true);
            mAppBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void initData() {
        mTvVersion.setText(MtcUtils.getAppVersionName(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is consumed here by returning true, so the base class never sees it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
