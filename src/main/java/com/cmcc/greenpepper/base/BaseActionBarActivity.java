/*
 * Serves as the base for app screens. onCreate calls initialize, which applies the theme before
 * the content view is set, binds views, sets up the toolbar, reads the type and public extras,
 * then hands over to the subclass's initData. It may finally replace the background drawable from
 * an extra. Lifecycle callbacks log their names, and pause and resume also report background and
 * foreground to the application.
 */
package com.cmcc.greenpepper.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import butterknife.ButterKnife;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.utils.ActivityUtils;
import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.ui.MtcThemeColor;

/**
 * Base initialize action for each activity
 */
public abstract class BaseActionBarActivity extends AppCompatActivity {

    public static final String EXTRA_THEME = "extra_theme";

    public static final String EXTRA_TYPE = "extra_type";

    public static final String EXTRA_PUBLIC = "extra_public";

    public static final String EXTRA_THEME_DRAWABLE = "extra_theme_drawable";

    /**
     * Taken from the runtime subclass, so each screen logs under its own class name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Stays null when the layout has no toolbar view, so subclasses must check before using it.
     */
    protected ActionBar mAppBar;

    /**
     * Both mType and mPublic default to 0 when the intent carries no matching extra.
     */
    protected int mType;

    protected int mPublic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("--->onCreate");
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        log("--->onDestroy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        log("--->onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        log("--->onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When moving between two screens, the old one's onPause runs before the new one's
        // onResume, so each background report is followed by a foreground report.
        JApplication.enterForeground();
        log("--->onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JApplication.enterBackground();
        log("--->onPause");
    }

    /**
     * Inflated by initialize right after the theme is applied, so it must name a valid layout.
     */
    protected abstract int getLayoutId();

    /**
     * 和 fragment 交互的事件回调
     * @param event
     * @param arguments
     */
    public void onFragmentEvent(String event, Object[] arguments) {}

    /**
     * Do common initialize action
     */
    protected void initialize() {

        // Apply theme; a non-zero theme extra takes the place of the current theme.
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        // setTheme has to come before setContentView, or the inflated views would not pick up the
        // chosen theme.
        setTheme(theme != 0 ? theme : MtcThemeColor.getCurrentTheme().getAppThemeResource());

        // This default background may be replaced at the end of initialize by the drawable extra.
        ActivityUtils.setThemeDrawable(this, MtcThemeColor.getThemeBackground());

        // Set content view
        setContentView(getLayoutId());

        // View binding needs the content view to be set already, and setupAppBar relies on that
        // view tree.
        initView();

        setupAppBar();

        // Handle extra data
        mType = intent.getIntExtra(EXTRA_TYPE, 0);
        // Read before initData so subclasses can use both values there.
        mPublic = intent.getIntExtra(EXTRA_PUBLIC, 0);

        initData();
        int themeDrawable = intent.getIntExtra(EXTRA_THEME_DRAWABLE, 0);

        // A drawable extra of 0 keeps the default theme background set earlier.
        if (themeDrawable != 0) {
            ActivityUtils.setThemeDrawable(this, themeDrawable);
        }
    }

    /**
     * 设置 toolbar
     */
    protected void setupAppBar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without a toolbar id skip setup and leave mAppBar null.
        if (toolBar == null) {
            return;
        }
        setSupportActionBar(toolBar);
        mAppBar = getSupportActionBar();
    }

    protected void initView() {
        ButterKnife.bind(this);
    }

    /**
     * Called once from initialize, after views, the toolbar and the extras are ready.
     */
    protected abstract void initData();

    protected void log(String msg) {
        Log.i(TAG, msg);
    }
}
