/*
 * Full-screen welcome screen shown before sign-in: after three seconds it fades the slogan out and
 * fades in a three-page image pager, whose title and subtitle follow the selected page. Login and
 * signup buttons open child activities for a result. A success result from either one starts the
 * main screen and closes this one, and the redirect codes switch between login and signup. On
 * start it also registers for version-check callbacks and shows a blocking or a dismissible update
 * dialog depending on importance. A handler holding the activity as a reference drives the timed
 * fades and the triple-tap counter on the version label.
 */
package com.zenrimex.cyvabex.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.MainActivity;
import com.zenrimex.cyvabex.MomentCatcher;
import com.zenrimex.cyvabex.MtcService;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.WeakReferenceHandler;
import com.zenrimex.cyvabex.im.JusImManager;
import com.zenrimex.cyvabex.model.LoginInfoManager;
import com.zenrimex.cyvabex.model.TypefaceManager;
import com.zenrimex.cyvabex.model.VersionChecker;
import com.zenrimex.cyvabex.settings.VersionActivity;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcCliDb;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.view.CirclePageIndicator;
import com.cyvabex.view.FixedWrapContentViewPager;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseActionBarActivity implements VersionChecker.Callback {

    public static String ACTION = "com.zenrimex.cyvabex.action.LAUNCH";
    /**
     * Request codes for startActivityForResult; onActivityResult reacts to REQUEST_SIGNUP and
     * REQUEST_LOGIN.
     */
    static final int REQUEST_COUNTRY = 1;
    static final int REQUEST_SIGNUP = 2;
    static final int REQUEST_LOGIN = 3;
    static final int REQUEST_AUTHCODE = 4;

    /**
     * Codes a child screen returns to redirect: RESULT_TO_LOGIN reopens login and RESULT_TO_SIGNUP
     * reopens signup. Both differ from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    static final int RESULT_TO_LOGIN = 2;
    static final int RESULT_TO_SIGNUP = 3;

    /**
     * Message codes dispatched by LaunchHandler.onHandleMessage.
     */
    private static final int MSG_VERSION_CLICKED_TIME_OUT = 13;
    private static final int MSG_SHOW_NAVIGATION = 14;
    private static final int MSG_HIDE_SLOGAN = 15;

    /**
     * Per instance, and created in onCreate before setupNavigation posts to it.
     */
    private Handler sHandler;

    private Typeface mTypefaceRobotoThin;
    private Typeface mTypefaceRobotoLight;
    private Typeface mTypefaceRobotoRegular;
    private Typeface mTypefaceRobotoBold;

    private View mSloganContainer;
    private View mNavigationContainer;
    private FixedWrapContentViewPager mViewPager;
    private List<View> mPagerList;
    private CirclePageIndicator mIndicator;
    private Button mBtnSignup;
    private Button mBtnLogin;
    private TextView mTvCurTitle;
    private TextView mTvCurSlogan;

    /**
     * One pager page per icon. mTitles and mSlogans are indexed by the same page position, so each
     * string array needs at least three entries or onPageSelected goes out of bounds.
     */
    private int[] mNavIcons = {R.drawable.welcome_one, R.drawable.welcome_two, R.drawable.welcome_three};
    private String[] mTitles;
    private String[] mSlogans;

    /**
     * mForceUpdateDialog is cleared when either of its buttons is pressed; mAlertUpdateDialog is
     * built once and then reused.
     */
    private AlertDialog mForceUpdateDialog;
    private AlertDialog mAlertUpdateDialog;
    /**
     * Taps on the version label inside the current one-second window; reset to 0 by the timeout
     * message or on reaching 3.
     */
    private int mVersionClicked;

    {
        // The instance initializer runs before onCreate, so setupNavigation and setupButtons can
        // use these typefaces.
        mTypefaceRobotoThin = TypefaceManager.getTypeface(TypefaceManager.SupportedTypeface.TYPEFACE_ROBOTO_THIN);
        mTypefaceRobotoLight = TypefaceManager.getTypeface(TypefaceManager.SupportedTypeface.TYPEFACE_ROBOTO_LIGHT);
        mTypefaceRobotoRegular = TypefaceManager.getTypeface(TypefaceManager.SupportedTypeface.TYPEFACE_ROBOTO_REGULAR);
        mTypefaceRobotoBold = TypefaceManager.getTypeface(TypefaceManager.SupportedTypeface.TYPEFACE_ROBOTO_BOLD);
    }

    /**
     * Type 1 passes the account unchanged; any other type is prefixed, e.g. type 2 with "abc"
     * opens "2)abc". After the open call it resets the profile with the current app version,
     * applies DB changes, saves provisioning, and then notifies the moment catcher and sets up IM,
     * in that order.
     */
    public static void cliOpen(int type, String account) {
        String num = (type == 1) ? account : type + ")" + account;
        MtcCli.Mtc_CliOpen(num);
        Context context = JApplication.sContext;
        String version = MtcUtils.getAppVersion(context);
        JApplication.resetProf(version);
        // Apply DB changed
        MtcCliDb.Mtc_CliDbApplyAll();
        MtcProf.Mtc_ProfSaveProvision();
        MomentCatcher.getInstance().onUserInitialized();
        JusImManager.getInstance().registerImCallback();
        JusImManager.getInstance().init(context);
    }

    /**
     * Stores the current profile user as the logged-in user, reapplies the anonymous flag and
     * records a manual login. It then returns RESULT_OK and finishes the given activity, which
     * onActivityResult here treats as success and answers by starting the main screen.
     */
    public static void loginOk(Activity activity) {
        MtcDelegate.setLoginedUser(MtcProf.Mtc_ProfGetCurUser());
        MtcDelegate.setUserAnonymous(MtcDelegate.userAnonymous());
        MomentCatcher.getInstance().recordManualLogin(1);
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen is set before setContentView so the layout is inflated without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launch);
        sHandler = new LaunchHandler(this);
        // Registering before starting the check lets its result reach onVersionCheckFinished;
        // onDestroy unregisters.
        VersionChecker.registerCallback(this);
        VersionChecker.check(1);

        setupNavigation();

        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        tvVersion.setText(MtcUtils.getAppVersionName(this));
        TextView mTvName = (TextView) findViewById(R.id.tv_app_name);
        mTvName.setText(MtcDelegate.getApplicationLabel());
        findViewById(R.id.layout_layer).setBackgroundDrawable(MtcThemeColor.getThemeLoginMaskBackground());

        View layoutFacebook = findViewById(R.id.layout_facebook);
        View layoutOr = findViewById(R.id.layout_or);
        // INVISIBLE rather than GONE, so these rows still take their space in the layout.
        layoutFacebook.setVisibility(View.INVISIBLE);
        layoutOr.setVisibility(View.INVISIBLE);

        findViewById(R.id.ad).setVisibility(View.INVISIBLE);
        setupThemeColor();

        // When saved login info should be shown, the login screen opens at once on top of this
        // one.
        if (LoginInfoManager.getInstance().needShowLoginInfo()) {
            onLogin(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the checker from calling back into a destroyed activity; a showing
        // dialog is dismissed so its window does not outlive the activity.
        VersionChecker.unregisterCallback(this);
        if (mAlertUpdateDialog != null && mAlertUpdateDialog.isShowing()) {
            mAlertUpdateDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this screen is
        // kept.
        moveTaskToBack(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED, leaves this screen showing.
        if (requestCode == REQUEST_SIGNUP || requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                startMainActivity();
                finish();
            } else if (resultCode == RESULT_TO_LOGIN) {
                onLogin(null);
            } else if (resultCode == RESULT_TO_SIGNUP) {
                onSignup(null);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On tablets the pager height is recomputed from the new screen height, and the
        // indicator's bottom margin is reset.
        setupPadViewPager();
        if (MtcUtils.isPad(this)) {
            int margin = getResources().getDimensionPixelSize(R.dimen.navigation_margin_bottom);
            LinearLayout.LayoutParams navLp = (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
            navLp.bottomMargin = margin;
        }
    }

    @Override
    public void onThemeChanged() {
        // Reapplies the current theme and restyles both buttons with its colors.
        setTheme(MtcThemeColor.getCurrentTheme().getAppThemeResource());
        setupButtons();
    }

    /**
     * Also called from code with a null view; the view is not used.
     */
    public void onLogin(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    public void onSignup(View view) {
        Intent intent = new Intent(this, SignupActivity.class);
        startActivityForResult(intent, REQUEST_SIGNUP);
    }

    public void onAd(View view) {

    }

    /**
     * Each tap cancels the pending timeout and starts a new one-second window. Taps at 0 s, 0.6 s
     * and 1.1 s count 1, 2 and 3, which opens VersionActivity and resets the count. If more than a
     * second passes between taps, the timeout resets the count, so the next tap counts as 1.
     */
    public void onVersion(View view) {
        sHandler.removeMessages(MSG_VERSION_CLICKED_TIME_OUT);
        if (++mVersionClicked < 3) {
            sHandler.sendEmptyMessageDelayed(MSG_VERSION_CLICKED_TIME_OUT, 1000);
        } else {
            mVersionClicked = 0;
            startActivity(new Intent(this, VersionActivity.class));
        }
    }

    @Override
    public void onVersionCheckFinished(int importance, String description, int checkType) {
        // Check type 2 and ignored updates never show a dialog. Importance 3 forces an update; 1
        // or 2 offers one unless a call is in progress; any other value does nothing.
        if (checkType == 2 || VersionChecker.isUpdateIgnored()) {
            return;
        }
        if (importance == 3) {
            showForceUpdate();
        } else if ((importance == 2 || importance == 1) && !MtcCallDelegate.isCalling()) {
            showAlertUpdate(description);
        }
    }

    /**
     * The extras ask the main screen to check the password and open tab 1. CLEAR_TOP drops
     * activities above an existing MainActivity in the task. Subclasses override this to choose
     * another target.
     */
    protected void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("check_password", true);
        intent.putExtra("tab_index", 1);
        startActivity(intent);
    }

    private void showForceUpdate() {
        // Skipped while a forced dialog is already showing, so repeated callbacks do not stack
        // dialogs.
        if (mForceUpdateDialog == null || !mForceUpdateDialog.isShowing()) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both buttons end in exit(): the dialog cannot be cancelled, so the screen
                    // closes unless the update is started.
                    mForceUpdateDialog = null;
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        VersionChecker.cancelNotification();
                        VersionChecker.launchUpdateActivity();
                    }
                    exit();
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.New_version) + " " + VersionChecker.updateVersionName())
                    .setMessage(VersionChecker.updateDescription())
                    .setCancelable(false)
                    .setNegativeButton(R.string.Exit, onClickListener)
                    .setPositiveButton(R.string.Update_now, onClickListener);
            mForceUpdateDialog = builder.create();
            mForceUpdateDialog.setCanceledOnTouchOutside(false);
            mForceUpdateDialog.show();
        }
    }

    private void showAlertUpdate(String description) {
        // Built on the first call only; later calls show the same dialog, keeping the message from
        // that first call.
        if (mAlertUpdateDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.New_version) + " " + VersionChecker.updateVersionName())
                    .setPositiveButton(R.string.Update_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VersionChecker.cancelNotification();
                            VersionChecker.launchUpdateActivity();
                        }
                    })
                    .setNeutralButton(R.string.Ignore_this_version, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VersionChecker.ignoreThisUpdate();
                        }
                    });
            // A null or empty description leaves just the title and buttons.
            if (!TextUtils.isEmpty(description)) {
                builder.setMessage(description);
            }
            mAlertUpdateDialog = builder.create();
            mAlertUpdateDialog.setCanceledOnTouchOutside(true);
        }
        if (!mAlertUpdateDialog.isShowing()) {
            mAlertUpdateDialog.show();
        }
    }

    /**
     * Stops MtcService before finishing this screen.
     */
    private void exit() {
        stopService(new Intent(getApplicationContext(), MtcService.class));
        finish();
    }

    private void setupThemeColor() {
        // Transparent status bar, so the full-screen background shows through.
        MtcUtils.setStatusBarColor(this, getResources().getColor(android.R.color.transparent));

        setupButtons();
        View layoutFacebook = findViewById(R.id.layout_facebook);
        layoutFacebook.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
    }

    /**
     * Views are looked up again on each call because onThemeChanged calls this to restyle.
     */
    private void setupButtons() {
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mBtnLogin.setBackgroundDrawable(MtcThemeColor.getVerifyHelpWhiteButtonBackground());
        mBtnLogin.setTextColor(MtcThemeColor.getThemeColor());
        mBtnSignup = (Button) findViewById(R.id.btn_signup);
        mBtnSignup.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        mBtnSignup.setTextColor(Color.WHITE);
        mBtnSignup.setTypeface(mTypefaceRobotoBold);
        mBtnSignup.setTypeface(mTypefaceRobotoBold);
    }

    /**
     * Navigation starts hidden; the delayed message fades out the slogan and then reveals it.
     * Title and subtitle are set to page 0 here because the listener below updates them only on
     * page changes.
     */
    private void setupNavigation() {

        mSloganContainer = findViewById(R.id.layout_slogan);
        mNavigationContainer = findViewById(R.id.layout_navigation);
        mViewPager = (FixedWrapContentViewPager) findViewById(R.id.vp_navigation);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mTvCurTitle = (TextView) findViewById(R.id.tv_title);
        mTvCurSlogan = (TextView) findViewById(R.id.tv_sub_title);
        TextView mTvAppName = (TextView) findViewById(R.id.tv_app_name);
        TextView mTvAppSlogan = (TextView) findViewById(R.id.tv_app_slogan);

        mTvAppName.setTypeface(mTypefaceRobotoThin);
        mTvAppSlogan.setTypeface(mTypefaceRobotoLight);
        mTvCurTitle.setTypeface(mTypefaceRobotoLight);
        mTvCurSlogan.setTypeface(mTypefaceRobotoRegular);

        mNavigationContainer.setVisibility(View.INVISIBLE);
        // 3 * 1000 ms gives three seconds before the slogan fades.
        sHandler.sendEmptyMessageDelayed(MSG_HIDE_SLOGAN, 3 * 1000);

        mTitles = getResources().getStringArray(R.array.fun_navigation_title);
        mSlogans = getResources().getStringArray(R.array.fun_navigation_slogan);
        mTvCurTitle.setText(mTitles[0]);
        mTvCurSlogan.setText(mSlogans[0]);

        // Needs mViewPager, which is assigned above.
        setupPadViewPager();
        mPagerList = new ArrayList<>();
        for (int i = 0; i < mNavIcons.length; i++) {
            ImageView ivNavigation = new ImageView(this);
            ivNavigation.setAdjustViewBounds(true);
            ivNavigation.setImageResource(mNavIcons[i]);
            int navIconPadding = getResources().getDimensionPixelSize(R.dimen.navigation_icon_padding);
            ivNavigation.setPadding(navIconPadding, 0, navIconPadding, 0);
            mPagerList.add(ivNavigation);
        }

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setFillColor(Color.GRAY);
        mIndicator.setPageColor(Color.LTGRAY);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTvCurTitle.setText(mTitles[position]);
                mTvCurSlogan.setText(mSlogans[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * On tablets the pager is half the screen height, e.g. a 2048 px tall screen gives 1024 px;
     * phones keep the height from the layout.
     */
    private void setupPadViewPager() {
        if (MtcUtils.isPad(this)) {
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            lp.height = screenHeight / 2;
            mViewPager.setLayoutParams(lp);
        }
    }

    /**
     * Serves the prebuilt views from mPagerList. Each page's key object is its own view, which is
     * why isViewFromObject compares identity. destroyItem detaches the view so that
     * instantiateItem can add the same view again later, since a view can have only one parent.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPagerList == null ? 0 : mPagerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mPagerList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Receives each message together with the activity as ref. Hiding the slogan starts an 800 ms
     * fade-out and posts MSG_SHOW_NAVIGATION at once, so navigation becomes visible and fades in
     * over 800 ms while the slogan is still fading out.
     */
    private static class LaunchHandler extends WeakReferenceHandler<LaunchActivity> {

        public LaunchHandler(LaunchActivity ref) {
            super(ref);
        }

        @Override
        public void onHandleMessage(Message msg, @NonNull LaunchActivity ref) {
            if (MSG_VERSION_CLICKED_TIME_OUT == msg.what) {
                ref.mVersionClicked = 0;
            } else if (MSG_HIDE_SLOGAN == msg.what) {
                // 隐藏口号
                ObjectAnimator.ofFloat(ref.mSloganContainer, "alpha", 1.0f, 0.0f).setDuration(800).start();
                // 显示导航
                sendEmptyMessage(MSG_SHOW_NAVIGATION);
            } else if (MSG_SHOW_NAVIGATION == msg.what) {
                ref.mNavigationContainer.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(ref.mNavigationContainer, "alpha", 0.0f, 1.0f).setDuration(800).start();
            }
        }
    }

}
