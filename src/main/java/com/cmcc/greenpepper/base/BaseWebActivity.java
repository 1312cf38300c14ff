package com.cmcc.greenpepper.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.webbean.BaseWebBean;

/**
 * Base of the screens that show one of the app's web pages (R.layout.activity_webview): the app
 * bar goes back with its up arrow. Pages without logic of their own load through loadPage, which
 * gives the page the "native" bridge and steps back through the page history on back.
 */
public abstract class BaseWebActivity extends BaseActionBarActivity {

    private WebView mPageView;

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        if (mAppBar != null) {
            mAppBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Loads url in the layout's web_view with a BaseWebBean for the group (both may be null) and
     * the title in the app bar.
     */
    protected void loadPage(String url, String title, String groupId, String groupName) {
        if (mAppBar != null) {
            mAppBar.setTitle(title);
        }
        final BaseWebBean webBean = new BaseWebBean();
        mPageView = (WebView) findViewById(R.id.web_view);
        webBean.setContext(this, this, mPageView);
        webBean.setGroup(groupId, groupName);
        webBean.setUserInfo();
        mPageView.getSettings().setDomStorageEnabled(true);
        mPageView.getSettings().setJavaScriptEnabled(true);
        mPageView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mPageView.addJavascriptInterface(webBean, "native");
        final String homeHost = Uri.parse(url).getHost();
        mPageView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to another site opens outside, away from the "native" bridge.
                String host = Uri.parse(url).getHost();
                if (host == null || !host.equalsIgnoreCase(homeHost)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:setNative()");
            }
        });
        mPageView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only pages loaded by loadPage are handled here; the other subclasses handle up themselves.
        if (mPageView != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mPageView != null && mPageView.canGoBack()) {
            mPageView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
