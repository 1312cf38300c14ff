package com.cmcc.greenpepper.me;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseWebActivity;

/**
 * The carrier welfare (benefits) page of the app's own site, opened from the me tab.
 */
public class WelfareActivity extends BaseWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        loadPage(getString(R.string.invite_welfare_url), getString(R.string.Get_welfare), null, null);
    }
}
