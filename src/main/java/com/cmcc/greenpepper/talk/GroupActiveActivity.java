/*
 * Shows the group's activity-list page in a WebView under a toolbar titled with the my_activity
 * string. A BaseWebBean, given the intent's group and the current user, is exposed to page script
 * as "native". Links stay inside the base URL, and each finished load calls the page's
 * setNative(). Unlike the create screens, this page is always fetched without cache, and back
 * walks the WebView history before it closes the screen.
 */
package com.cmcc.greenpepper.talk;

import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseWebActivity;
import com.cmcc.greenpepper.webbean.BaseWebBean;
import com.cyvabex.ui.MtcUtils;

/**
 * 我的活动界面
 */

public class GroupActiveActivity extends BaseWebActivity {

    /**
     * Package-private, unlike the matching field in the other screens, but used only inside this
     * class.
     */
    WebView mWebMyActivity;
    private String mGroupName;
    private String mGroupId;
    private BaseWebBean mWebBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        MtcUtils.setupToolbar(this, getString(R.string.my_activity));

        mWebMyActivity = (WebView) findViewById(R.id.web_view);
        mGroupName = getIntent().getStringExtra("group_name");
        mGroupId = getIntent().getStringExtra("group_id");
        mWebBean = new BaseWebBean();
        mWebBean.setContext(this, GroupActiveActivity.this, mWebMyActivity);
        // Here user info is set before the group, the reverse of the create screens; both are done
        // before the page can call the bean.
        mWebBean.setUserInfo();
        mWebBean.setGroup(mGroupId, mGroupName);
        mWebMyActivity.getSettings().setDomStorageEnabled(true);
        mWebMyActivity.getSettings().setJavaScriptEnabled(true);
        mWebMyActivity.addJavascriptInterface(mWebBean, "native");
        // LOAD_NO_CACHE makes every load go to the network, so the list is never shown from cache.
        mWebMyActivity.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Loads the "activity" path under the base URL, the list screen rather than
        // "activity/create".
        mWebMyActivity.loadUrl(getString(R.string.invite_qjxy_base_url) + "activity");
        mWebMyActivity.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only base-URL links are followed; since true is returned for every URL, others
                // do nothing.
                if (url != null && url.startsWith(getString(R.string.invite_qjxy_base_url))) {
                    mWebMyActivity.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // setNative() is called on the page after every finished load.
                mWebMyActivity.loadUrl("javascript:setNative()");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back moves through WebView history first and only closes the screen when none is left.
        if (mWebMyActivity != null && mWebMyActivity.canGoBack()) {
            mWebMyActivity.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
