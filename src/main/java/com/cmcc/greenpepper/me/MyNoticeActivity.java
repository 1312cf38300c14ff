/*
 * Loads the base URL resource plus "activity/mynotice" into a WebView and exposes a BaseWebBean to
 * its script as "native"; the bean carries the user info and the group id and name from the Intent
 * extras. Links whose scheme, host and port match the base URL load inside the view, and others go
 * to an external ACTION_VIEW handler. Each finished page has setNative() called on it. The toolbar
 * home button goes through onBackPressed and then on to the superclass handler.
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
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cmcc.greenpepper.webbean.BaseWebBean;
import com.cyvabex.ui.MtcUtils;

public class MyNoticeActivity extends BaseActionBarActivity {

    private String mGroupName;
    private String mGroupId;

    WebView mWebMyNotice;
    private BaseWebBean mWebBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        MtcUtils.setupToolbar(this,getString(R.string.message_reminding));
        mGroupName = getIntent().getStringExtra("group_name");
        // A missing extra leaves the field null, and that null is passed on to setGroup as it is.
        mGroupId = getIntent().getStringExtra("group_id");
        mWebMyNotice = (WebView) findViewById(R.id.web_view);
        mWebBean = new BaseWebBean();
        mWebBean.setContext(MyNoticeActivity.this, this,mWebMyNotice);
        mWebBean.setUserInfo();
        mWebBean.setGroup(mGroupId,mGroupName);
        mWebMyNotice.getSettings().setDomStorageEnabled(true);
        mWebMyNotice.getSettings().setJavaScriptEnabled(true);
        mWebMyNotice.addJavascriptInterface(mWebBean,"native");
        mWebMyNotice.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebMyNotice.loadUrl(getString(R.string.invite_qjxy_base_url) + "activity/mynotice");
        mWebMyNotice.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppPage(url)) {
                    mWebMyNotice.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // true is returned whether the link stayed in the view or went out, so the WebView
                // never follows the link on its own.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebMyNotice.loadUrl("javascript:setNative()");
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
}
