/*
 * Shows the group notice page in a WebView and connects it to a native bridge object. initData
 * builds a BaseWebBean that holds the current user and this group's id and name. It exposes that
 * object to page scripts under the name "native" and loads the notice path under a configured base
 * URL with caching turned off. Links with the same scheme, host and port stay in the WebView; all
 * others go to an external app. Back presses walk the WebView history before leaving the screen.
 */
package com.cmcc.greenpepper.talk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseWebActivity;
import com.cmcc.greenpepper.webbean.BaseWebBean;
import com.cyvabex.ui.MtcUtils;

public class GroupNoticeActivity extends BaseWebActivity {
    private String mGroupName;
    private String mGroupId;
    WebView mWebMyActivity;
    private BaseWebBean mWebBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        MtcUtils.setupToolbar(this, getString(R.string.my_activity));
        mWebMyActivity = (WebView) findViewById(R.id.web_view);
        // The group name and id come from the "group_name" and "group_id" extras; a missing extra
        // leaves the value null for the bridge.
        mGroupName = getIntent().getStringExtra("group_name");
        mGroupId = getIntent().getStringExtra("group_id");
        mWebBean = new BaseWebBean();
        mWebBean.setContext(GroupNoticeActivity.this,this,mWebMyActivity);
        mWebBean.setUserInfo();
        mWebBean.setGroup(mGroupId,mGroupName);
        mWebMyActivity.getSettings().setDomStorageEnabled(true);
        mWebMyActivity.getSettings().setJavaScriptEnabled(true);
        // Exposes the bridge object to page scripts as the global "native". JavaScript must be
        // enabled, as on the line before, for the page to call it.
        mWebMyActivity.addJavascriptInterface(mWebBean, "native");
        mWebMyActivity.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        final String baseUrl = getString(R.string.invite_qjxy_base_url);
        String url = baseUrl + "notice";
        mWebMyActivity.loadUrl(url);
        // The client is attached after loadUrl is called. Its onPageFinished calls the page's
        // setNative function each time a page finishes loading.
        mWebMyActivity.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameOrigin(url, baseUrl)) {
                    mWebMyActivity.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no application can open this link
                    }
                }
                // Returning true tells the WebView the link was handled here in every case,
                // including when no app could open it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebMyActivity.loadUrl("javascript:setNative()");
            }
        });

    }

    /**
     * Compares scheme and host ignoring case, and port exactly. For example, a link that differs
     * from the base only in host letter case matches. A different scheme, or an explicit port on
     * only one side, does not match, because getPort returns -1 when no port is given.
     */
    private static boolean isSameOrigin(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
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
        // Steps back through pages visited inside the WebView; the activity closes only when no
        // history is left.
        if (mWebMyActivity!=null && mWebMyActivity.canGoBack()){
            mWebMyActivity.goBack();
        }else {
            super.onBackPressed();
        }
    }

}
