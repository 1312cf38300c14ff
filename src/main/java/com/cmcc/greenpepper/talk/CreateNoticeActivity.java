/*
 * Shows the notice-creation web page in a WebView, with a BaseWebBean bound to the intent's group
 * and user exposed to script as "native". Only links under the base URL are loaded, and every
 * finished load calls the page's setNative(). Unlike CreateActiveActivity, this class extends
 * BaseActionBarActivity and has no onBackPressed of its own, so what back and home do depends on
 * that base class.
 */
package com.cmcc.greenpepper.talk;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cmcc.greenpepper.webbean.BaseWebBean;

/**
 * 创建通知界面
 */

@SuppressLint("SetJavaScriptEnabled")
public class CreateNoticeActivity extends BaseActionBarActivity {

    private WebView mWebCreateNotice;
    private String mGroupName;
    private String mGroupId;
    private BaseWebBean mWebBean;
    private String mBackId;
    private String mFuncName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        mGroupName = getIntent().getStringExtra("group_name");
        mGroupId = getIntent().getStringExtra("group_id");

        mWebBean = new BaseWebBean();
        mWebCreateNotice = (WebView) findViewById(R.id.web_view);
        mWebBean.setContext(this, CreateNoticeActivity.this, mWebCreateNotice);
        // Group and user are set on the bean before it is exposed and before the page loads, so
        // the first script call already sees them.
        mWebBean.setGroup(mGroupId, mGroupName);
        mWebBean.setUserInfo();
        mWebCreateNotice.getSettings().setDomStorageEnabled(true);
        mWebCreateNotice.getSettings().setJavaScriptEnabled(true);
        mWebCreateNotice.addJavascriptInterface(mWebBean, "native");
        mWebCreateNotice.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Same base URL as the other screens, with the path "notice/create".
        mWebCreateNotice.loadUrl(getString(R.string.invite_qjxy_base_url) + "notice/create");
        mWebCreateNotice.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("yidao", "shouldOverrideUrlLoading: " + url);
                // Links outside the base URL are dropped, because true is returned in every case.
                if (url != null && url.startsWith(getString(R.string.invite_qjxy_base_url))) {
                    mWebCreateNotice.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-runs the page's setNative() after every finished load, not only the first.
                mWebCreateNotice.loadUrl("javascript:setNative()");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The home arrow goes to onBackPressed, which is not overridden here, so WebView
                // history is not walked first.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
