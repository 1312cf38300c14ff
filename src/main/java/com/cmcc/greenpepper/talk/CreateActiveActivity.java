/*
 * Shows the activity-creation web page in a WebView and exposes a BaseWebBean to its script under
 * the name "native". Navigation stays inside the base URL, and every finished page load calls the
 * page's setNative(). When the page asks for a file, a system content picker opens, and
 * onActivityResult returns the picked item through whichever file callback is waiting. A result
 * for REQUEST_CHOOSE_GROUP is turned into JSON and passed to the page function named through
 * setData, so setData has to run before a group result comes back.
 */
package com.cmcc.greenpepper.talk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseWebActivity;
import com.cmcc.greenpepper.webbean.BaseWebBean;
import com.zenrimex.cyvabex.im.JusImUtils;
import com.cyvabex.ui.FileUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * 创建活动界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class CreateActiveActivity extends BaseWebActivity {

    private WebView mWebCreateActivity;
    /**
     * Waiting callback from the three-argument openFileChooser, which takes a single Uri; it is
     * cleared after each REQUEST_TAKE_FILE result.
     */
    public ValueCallback<Uri> mFilePathCallback;
    /**
     * Waiting callback from onShowFileChooser, which takes an array of Uris; it is cleared
     * together with mFilePathCallback.
     */
    public ValueCallback<Uri[]> mFilePathCallbacks;
    /**
     * onActivityResult acts on this code only when the result is RESULT_OK, and then reads
     * "group_name" and "group_id" from the returned intent.
     */
    public static final int REQUEST_CHOOSE_GROUP = 0x0a;
    private String mGroupName;
    private String mGroupId;
    private String mBackId;
    /**
     * Name of the page's JavaScript function that receives a chosen group; it is set only by
     * setData.
     */
    private String mFuncName;
    private BaseWebBean mWebBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {

        mGroupName = getIntent().getStringExtra("group_name");
        mGroupId = getIntent().getStringExtra("group_id");

        mWebBean = new BaseWebBean();
        mWebCreateActivity = (WebView) findViewById(R.id.web_view);
        mWebBean.setContext(this, CreateActiveActivity.this, mWebCreateActivity);
        mWebBean.setGroup(mGroupId, mGroupName);
        mWebBean.setUserInfo();

        mWebCreateActivity.getSettings().setDomStorageEnabled(true);
        mWebCreateActivity.getSettings().setJavaScriptEnabled(true);
        // Page script reaches mWebBean as window.native, so the bean must exist and hold its
        // context, group and user info before the page loads.
        mWebCreateActivity.addJavascriptInterface(mWebBean, "native");
        mWebCreateActivity.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebCreateActivity.loadUrl(getString(R.string.invite_qjxy_base_url) + "activity/create");
        mWebCreateActivity.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("yidao", "shouldOverrideUrlLoading: " + url);
                // Only links that start with the base URL are loaded here, and returning true for
                // every URL means any other link is dropped without opening anywhere.
                if (url != null && url.startsWith(getString(R.string.invite_qjxy_base_url))) {
                    mWebCreateActivity.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each finished load, including pages reached through goBack, so the
                // page's setNative() is called again every time.
                mWebCreateActivity.loadUrl("javascript:setNative()");
            }
        });
        mWebCreateActivity.setWebChromeClient(new WebChromeClient() {

            // These two overloads are empty, so a request that arrives through them is neither
            // stored nor answered.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType,
                                        String capture) {
                mFilePathCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_TAKE_FILE);
            }

            // Returning true tells the WebView the app will answer filePathCallback later, in
            // onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]>
                    filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                mFilePathCallbacks = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_TAKE_FILE);
                return true;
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

    private static final int REQUEST_TAKE_FILE = 9;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_TAKE_FILE) {
            if (mFilePathCallback != null) {
                // This path ignores resultCode, so any result that carries data is still used.
                Uri result = data == null ? null : data.getData();
                if (result != null) {
                    String path = FileUtils.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mFilePathCallback.onReceiveValue(uri);
                } else {
                    mFilePathCallback.onReceiveValue(null);
                }
            }
            if (mFilePathCallbacks != null) {
                // Unlike the single-Uri path, this one accepts data only with RESULT_OK, so a
                // cancelled pick sends null.
                Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                if (result != null) {
                    String path = FileUtils.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                } else {
                    // Answering with null tells the WebView the pick ended without a file, so the
                    // page is not left waiting.
                    mFilePathCallbacks.onReceiveValue(null);
                }
            }
            // Both callbacks are cleared so a later result cannot answer a request that has
            // already been answered.
            mFilePathCallback = null;
            mFilePathCallbacks = null;
        }

        if (resultCode == RESULT_OK && requestCode == REQUEST_CHOOSE_GROUP) {
            String groupName = data.getStringExtra("group_name");
            String groupId = data.getStringExtra("group_id");
            String groupData;
            // Default payload is the group as JSON. An empty or null group_id replaces it with
            // {"full":"1"}, so with mFuncName "onGroup" and mBackId "3" the call below becomes
            // javascript:onGroup(3,{"full":"1"}).
            groupData = JusImUtils.groupInfoToJson(groupName, groupId);
            if (TextUtils.isEmpty(groupId)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("full", "1");
                    groupData = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.e("yidao", "onActivityResult: javascript:" + mFuncName + "(" + groupData + ")");
            // The bean now holds the returned group, so later native calls from the page see the
            // new choice.
            mWebBean.setGroup(groupId, groupName);
            // mBackId is inserted without quotes, so it reaches the page as a literal script
            // expression, not a string.
            mWebCreateActivity.loadUrl("javascript:" + mFuncName + "(" + mBackId + "," + groupData + ")");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history and only leaves the screen when no
        // earlier page remains.
        if (mWebCreateActivity != null && mWebCreateActivity.canGoBack()) {
            mWebCreateActivity.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores the id and function name that the next REQUEST_CHOOSE_GROUP result uses to build its
     * call into the page.
     */
    public void setData(String backId, String funcName) {
        mBackId = backId;
        mFuncName = funcName;
    }

}
