package com.cmcc.greenpepper.talk;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseWebActivity;

/**
 * Opens the web page of a card message (activity, notice or vote) tapped in a group chat: the
 * extras "url", "group_id" and "group_name" give the page and the group it was sent in.
 */
public class LoadWebActivity extends BaseWebActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        String groupName = getIntent().getStringExtra("group_name");
        loadPage(getIntent().getStringExtra("url"), groupName, getIntent().getStringExtra("group_id"), groupName);
    }
}
