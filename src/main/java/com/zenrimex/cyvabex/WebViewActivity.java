/*
 * Shows a web page in an in-app WebView, launched through the static loadUrl helpers that pack the
 * URL, the toolbar title and several flags into Intent extras. onCreate reads those extras,
 * configures the WebView and starts the load. For daily-selected pages it also adds a user-agent
 * suffix and a share menu item, and it reports the load time of the first finished page to
 * Tracker. The id sent with the tracking and share events comes from the page URL's "id" query
 * parameter. Back presses step through the WebView history unless the caller asked the activity to
 * finish instead.
 */
package com.zenrimex.cyvabex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.share.ShareConfig;
import com.zenrimex.cyvabex.share.ShareDialog;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

public class WebViewActivity extends BaseActionBarActivity {

    /**
     * Intent extra keys: loadUrl writes them and onCreate reads them, so both sides must use the
     * same constants.
     */
    private static final String TITLE = "title";
    private static final String WEB_URL_EXTRAL = "web_url";
    private static final String FINISH_ON_BACK_PRESSED = "finish_on_back_pressed";

    private static final String DAILY_SELECTED = "daily_selected";
    private static final String DAILY_SHARE_TITLE = "daily_share_title";
    private static final String DAILY_SHARE_ICON_URL = "daily_share_icon";
    private static final String DAILY_FROM_NOTIFICATION = "daily_from_notification";

    private WebView mWebView;

    private boolean mDailySelected;
    private String mDailyShareTitle;
    /**
     * Set in onCreate right after the load is started; onPageFinished subtracts it to get the
     * elapsed time.
     */
    private long mStartLoadTime;
    private String mUrl;
    private String mDailyShareIconUrl;
    private boolean mDailyFromNotification;
    /**
     * Becomes true on the first onPageFinished call of any URL, so the load time is tracked at
     * most once per activity.
     */
    private boolean mPageFinished = false;
    /**
     * When true, Back closes the activity instead of stepping back through the page history.
     */
    private boolean mFinishOnBackPressed;

    /**
     * Resolves the title from a string resource; the page is not treated as daily-selected and has
     * no share data.
     */
    public static void loadUrl(Context context, String url, int title) {
        loadUrl(context, url, context.getString(title), false, "", "", false, false);
    }

    /**
     * Daily-selected pages get an empty toolbar title and keep Back-navigates-history behaviour.
     */
    public static void loadDailySelected(Context context, String url, String shareTitle, String shareIconUrl, boolean fromNotification) {
        loadUrl(context, url, "", true, shareTitle, shareIconUrl, fromNotification, false);
    }

    public static void loadUrl(Context context, String url, String title, boolean isDailySelected, String shareTitle, String shareIconUrl, boolean fromNotifiaction, boolean finishOnBackPressed) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets callers pass a non-Activity context, such as an application or service
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(WEB_URL_EXTRAL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(FINISH_ON_BACK_PRESSED, finishOnBackPressed);
        intent.putExtra(DAILY_SELECTED, isDailySelected);
        intent.putExtra(DAILY_SHARE_TITLE, shareTitle);
        intent.putExtra(DAILY_SHARE_ICON_URL, shareIconUrl);
        intent.putExtra(DAILY_FROM_NOTIFICATION, fromNotifiaction);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Intent intent = getIntent();

        MtcUtils.setupToolbar(this, intent.getStringExtra(TITLE));

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);   // 设置DOM Storage 可用。
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);   //设置 缓存大小，我们设置为8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath(); // 设置缓存路径
        mWebView.getSettings().setAppCachePath(appCachePath);   // 设置  Application Caches 缓存目录
        mWebView.getSettings().setAllowFileAccess(true);  // 设置可以访问文件
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        mWebView.getSettings().setAppCacheEnabled(true);  // 设置 Application Caches 可用
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //noinspection all
        if (intent.hasExtra(WEB_URL_EXTRAL)) {
            // The load only starts here, and WebView callbacks arrive later on the UI thread, so
            // the fields read in onPageFinished are assigned before it runs.
            mUrl = intent.getStringExtra(WEB_URL_EXTRAL);
            mWebView.loadUrl(mUrl);
            // The client is installed only when a URL extra exists; without it the WebView stays
            // blank and no load time is tracked.
            mWebView.setWebViewClient(new WebViewClient() {
                @SuppressWarnings("all")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean override = false;
                    // Play Store links go to an external app. Returning true stops the WebView
                    // from loading them, even when no app can handle the link and the exception is
                    // swallowed.
                    if (url != null && (url.startsWith("market://")|| url.startsWith("https://play.google.com"))) {
                        try {
                            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException ignore) {}
                        override = true;
                    }
                    // For all other URLs, false lets the WebView load them itself.
                    return override;
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Tracks only when the finished URL equals the launch URL. If a different URL
                    // finishes first, mPageFinished still becomes true and no time is ever
                    // reported.
                    if (!mPageFinished && mDailySelected && TextUtils.equals(mUrl, url)) {
                        // Whole seconds, truncated; for example, 2500 ms elapsed gives 2.
                        int spendTime = (int)((SystemClock.elapsedRealtime() - mStartLoadTime) / 1000);
                        if (mDailyFromNotification) {
                            Tracker.trackDailySelectedItemLoadTimeFromNotification(WebViewActivity.this, spendTime,
                                    parseDailySelectedId(mUrl));
                        } else {
                            Tracker.trackDailySelectedItemLoadTimeFromApp(WebViewActivity.this, spendTime,
                                    parseDailySelectedId(mUrl));
                        }
                    }
                    mPageFinished = true;
                }
            });
        }

        // Missing boolean extras default to false, so a plain launch is not daily-selected.
        mFinishOnBackPressed = intent.getBooleanExtra(FINISH_ON_BACK_PRESSED, false);
        mDailySelected = intent.getBooleanExtra(DAILY_SELECTED, false);
        mDailyShareTitle = intent.getStringExtra(DAILY_SHARE_TITLE);
        mStartLoadTime = SystemClock.elapsedRealtime();
        mDailyShareIconUrl = intent.getStringExtra(DAILY_SHARE_ICON_URL);
        mDailyFromNotification = intent.getBooleanExtra(DAILY_FROM_NOTIFICATION, false);

        // The suffix is appended to the WebView's default user agent.
        if (mDailySelected) {
            String userAgent = mWebView.getSettings().getUserAgentString();
            mWebView.getSettings().setUserAgentString(userAgent + " CyvaBex Daily");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share action exists only for daily-selected pages, which are the only ones given
        // share title and icon values.
        if (mDailySelected) {
            getMenuInflater().inflate(R.menu.action_share, menu);
        }
	    return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled cases still fall through to the superclass call below.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_share:
                onShare();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity when the flag is set or there is no history left; otherwise it
        // goes back one page.
        if (mFinishOnBackPressed || !mWebView.canGoBack()) {
            super.onBackPressed();
        } else {
            mWebView.goBack();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView's resources, and the null check makes a second pass through
        // onDestroy do nothing.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    private void onShare() {
        // The share event is tracked with the page id before the dialog is shown.
        Tracker.trackDailySelectedShared(this, parseDailySelectedId(mUrl));
        ShareConfig shareConfig = new ShareConfig.Builder()
                .setTitle(mDailyShareTitle)
                .setUrl(mUrl)
                .setBitmapUrl(mDailyShareIconUrl)
                .setShareType(3)
                .setScenario("webview")
                .build();
        ShareDialog.showDialog(this, shareConfig);
    }

    /**
     * Returns -1 when the URL has no "id" parameter or it is not an integer; for example,
     * "…?id=42" gives 42 and "…?id=abc" gives -1.
     */
    private int parseDailySelectedId(String url) {
        Uri uri = Uri.parse(url);
        int id = -1;
        try {
            // A missing parameter gives null, so Integer.valueOf throws NumberFormatException,
            // which is caught along with parse failures.
            id = Integer.valueOf(uri.getQueryParameter("id"));
        } catch (Exception ignore) {}
        return id;
    }
}
