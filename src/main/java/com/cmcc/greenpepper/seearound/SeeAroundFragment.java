package com.cmcc.greenpepper.seearound;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.webbean.BaseWebBean;
import com.zenrimex.cyvabex.im.JusImUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home's "see around" tab: the app's web page of what goes on around the user, with the
 * "native" bridge (BaseWebBean). When the page asks for a group, BaseWebBean hands this fragment
 * the callback (setData) and opens GroupsActivity; the chosen group goes back to the page.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SeeAroundFragment extends Fragment {

    public static final int REQUEST_CHOOSE_GROUP = 10;

    private WebView mWebView;
    private BaseWebBean mWebBean;
    private String mBackId;
    private String mFuncName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getContext());
        mWebBean = new BaseWebBean();
        mWebBean.setContext(getContext(), this, mWebView);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.addJavascriptInterface(mWebBean, "native");
        final String homeHost = Uri.parse(getString(R.string.screens_app_see_around_url)).getHost();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                if (host == null || !host.equalsIgnoreCase(homeHost)) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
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
                // The user's profile may have loaded since the tab was made, so it is read again.
                mWebBean.setUserInfo();
                view.loadUrl("javascript:setNative()");
            }
        });
        mWebView.loadUrl(getString(R.string.screens_app_see_around_url));
        return mWebView;
    }

    /**
     * The page's callback for the group about to be chosen.
     */
    public void setData(String backId, String funcName) {
        mBackId = backId;
        mFuncName = funcName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE_GROUP || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String groupName = data.getStringExtra("group_name");
        String groupId = data.getStringExtra("group_id");
        String groupData = JusImUtils.groupInfoToJson(groupName, groupId);
        // No group id: all groups were chosen.
        if (TextUtils.isEmpty(groupId)) {
            try {
                groupData = new JSONObject().put("full", "1").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mWebBean.setGroup(groupId, groupName);
        mWebView.loadUrl("javascript:" + mFuncName + "(" + mBackId + "," + groupData + ")");
    }

    @Override
    public void onDestroyView() {
        mWebView.destroy();
        super.onDestroyView();
    }
}
