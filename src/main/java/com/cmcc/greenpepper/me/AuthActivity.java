package com.cmcc.greenpepper.me;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseWebActivity;
import com.zenrimex.business.PersonalInfoManager;

/**
 * Student certification, a web page of the app's own site. The profile is loaded again on leaving,
 * so a new certification shows at once.
 */
public class AuthActivity extends BaseWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        loadPage(getString(R.string.invite_auth_url), getString(R.string.screens_app_auth_title), null, null);
    }

    @Override
    protected void onDestroy() {
        PersonalInfoManager.getInstance().load();
        super.onDestroy();
    }
}
