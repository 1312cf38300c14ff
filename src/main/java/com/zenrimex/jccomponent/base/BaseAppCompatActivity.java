package com.zenrimex.jccomponent.base;

import com.cmcc.greenpepper.base.BaseActionBarActivity;

/**
 * Base of the meeting screens. It is the app's BaseActionBarActivity: theme, content view from
 * getLayoutId(), initView(), the toolbar as mAppBar in setupAppBar(), then initData(), all run
 * from initialize() in onCreate.
 */
public abstract class BaseAppCompatActivity extends BaseActionBarActivity {
}
