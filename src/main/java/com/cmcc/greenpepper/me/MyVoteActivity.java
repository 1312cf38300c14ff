/*
 * Loads the base URL resource plus "vote" into a WebView and exposes a BaseWebBean to the page's
 * script as "native"; the bean is filled with the user info and the group id and name from the
 * Intent extras. The client reloads links on the base URL's scheme, host and port inside the view
 * and passes any other link to an external ACTION_VIEW handler. It calls setNative() on every
 * finished page. The toolbar home button is routed through onBackPressed before the superclass
 * sees it.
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

public class MyVoteActivity extends BaseActionBarActivity {

    private String mGroupName;
    private String mGroupId;

    WebView mWebMyVote;
    private BaseWebBean mWebBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        MtcUtils.setupToolbar(this,getString(R.string.message_reminding));
        mGroupName = getIntent().getStringExtra("group_name");
        mGroupId = getIntent().getStringExtra("group_id");
        mWebMyVote = (WebView) this.findViewById(R.id.web_view);
        mWebBean = new BaseWebBean();
        mWebBean.setContext(MyVoteActivity.this, this,mWebMyVote);
        mWebBean.setUserInfo();
        mWebBean.setGroup(mGroupId,mGroupName);
        mWebMyVote.getSettings().setDomStorageEnabled(true);
        mWebMyVote.getSettings().setJavaScriptEnabled(true);
        // The interface is registered before the first loadUrl, so the first page already sees
        // "native"; an interface added later only appears after the next load.
        mWebMyVote.addJavascriptInterface(mWebBean,"native");
        mWebMyVote.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebMyVote.loadUrl(getString(R.string.invite_qjxy_base_url) + "vote");
        mWebMyVote.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppPage(url)) {
                    mWebMyVote.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebMyVote.loadUrl("javascript:setNative()");
            }
        });
    }

    /**
     * If the base resource parses to a null scheme or host, this returns false for every URL, so
     * every link leaves the app.
     */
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
