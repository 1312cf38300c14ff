/*
 * Shows the vote-creation web page in a WebView. A BaseWebBean is set up with the intent's group
 * and the user, then exposed to page script as "native" before the page loads. Links are kept
 * inside the base URL, and the page's setNative() runs after every finished load. Back, including
 * the toolbar home arrow, first steps back through the WebView history and only closes the screen
 * once no earlier page is left.
 */
package com.cmcc.greenpepper.talk;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseWebActivity;
import com.cmcc.greenpepper.webbean.BaseWebBean;

/**
 * 创建投票界面
 */

@SuppressLint("SetJavaScriptEnabled")
public class CreateVoteActivity extends BaseWebActivity {

    private WebView mWebCreateVote;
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
        mWebCreateVote = (WebView) findViewById(R.id.web_view);
        mWebBean.setContext(this, CreateVoteActivity.this, mWebCreateVote);
        // The bean must have its context, group and user before addJavascriptInterface and
        // loadUrl, since page script may call it as soon as it loads.
        mWebBean.setGroup(mGroupId, mGroupName);
        mWebBean.setUserInfo();

        mWebCreateVote.getSettings().setDomStorageEnabled(true);
        mWebCreateVote.getSettings().setJavaScriptEnabled(true);
        mWebCreateVote.addJavascriptInterface(mWebBean, "native");
        mWebCreateVote.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Default cache mode lets the page come from cache when that is still valid.
        mWebCreateVote.loadUrl(getString(R.string.invite_qjxy_base_url) + "vote/create");

        mWebCreateVote.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("yidao", "shouldOverrideUrlLoading: " + url);
                // Only URLs under the base URL are loaded again in this WebView; any other URL is
                // swallowed by the unconditional true below.
                if (url != null && url.startsWith(getString(R.string.invite_qjxy_base_url))) {
                    mWebCreateVote.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished load, including one reached through goBack, calls the page's
                // setNative() again.
                mWebCreateVote.loadUrl("javascript:setNative()");
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Routing home through onBackPressed gives the toolbar arrow the same
                // history-first behaviour as the back key.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before initData has assigned the
        // WebView.
        if (mWebCreateVote != null && mWebCreateVote.canGoBack()) {
            mWebCreateVote.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
