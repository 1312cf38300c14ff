/*
 * Loads the base URL resource plus "activity/myactivity" into a WebView and exposes a BaseWebBean
 * to the page's script under the name "native"; the bean holds the user info plus the group id and
 * name from the launching Intent. The installed client keeps links on the base URL's scheme, host
 * and port inside the view and sends all others to an external ACTION_VIEW handler. It also calls
 * the page's setNative() after each load. Back and the toolbar home button walk back through the
 * WebView history before the screen closes.
 */
package com.cmcc.greenpepper.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseWebActivity;
import com.cmcc.greenpepper.webbean.BaseWebBean;
import com.cyvabex.ui.MtcUtils;

public class MyActiveActivity extends BaseWebActivity {

    private String mGroupId;
    private String mGroupName;
    private BaseWebBean mWebBean;

    WebView mWebMyActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        MtcUtils.setupToolbar(this,getString(R.string.my_activity));
        mWebMyActivity = (WebView) findViewById(R.id.web_view);
        mGroupName = getIntent().getStringExtra("group_name");
        mGroupId = getIntent().getStringExtra("group_id");
        mWebBean = new BaseWebBean();
        mWebBean.setContext(MyActiveActivity.this, this,mWebMyActivity);
        mWebBean.setUserInfo();
        mWebBean.setGroup(mGroupId,mGroupName);
        mWebMyActivity.getSettings().setDomStorageEnabled(true);
        mWebMyActivity.getSettings().setJavaScriptEnabled(true);
        mWebMyActivity.addJavascriptInterface(mWebBean,"native");
        mWebMyActivity.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // No separator is added here, so the slash between the base and the path has to come from
        // the resource itself.
        mWebMyActivity.loadUrl(getString(R.string.invite_qjxy_base_url) + "activity/myactivity");
        mWebMyActivity.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppPage(url)) {
                    mWebMyActivity.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true in both branches marks every link as handled here, so the WebView
                // never follows a link on its own.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebMyActivity.loadUrl("javascript:setNative()");
            }
        });
    }

    private boolean isAppPage(String url) {
        Uri base = Uri.parse(getString(R.string.invite_qjxy_base_url));
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mWebMyActivity != null && mWebMyActivity.canGoBack()) {
            mWebMyActivity.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
