package com.zenrimex.jccomponent.multicall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;

import com.zenrimex.jccomponent.USConstants;
import com.zenrimex.jccomponent.base.meeting.BaseMeetingActivity;
import com.zenrimex.jccomponent.base.meeting.BaseMeetingContract;
import com.zenrimex.jccomponent.utils.ActivityUtils;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.R;
import com.cyvabex.view.CircleButton;

/**
 * Full-screen call screen for a multi-party room, built as a view/presenter pair. The activity
 * builds the buttons, the menu and the chronometer, and forwards every user action to
 * MultiCallPresenter. The presenter answers through the MultiCallContract.View methods, which
 * update those widgets. initData creates the presenter and, when the container holds no fragment
 * yet, adds the participant grid fragment and builds its presenter. Each resume starts the
 * presenter and asks it to join the room named in the launch intent, and each pause stops it.
 */
public class MultiCallActivity extends BaseMeetingActivity implements USConstants, MultiCallContract.View {

    private CircleButton mBtnEnd;
    private CircleButton mBtnMute;
    private CircleButton mBtnSpeaker;
    private Chronometer mChronometer;
    private MultiCallPresenter mPresenter;

    /**
     * One listener serves all three round buttons and dispatches on the view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.multi_call_button_end) {
                mPresenter.end();
            } else if (viewId == R.id.multi_call_button_mute) {
                mPresenter.mute();
            } else if (viewId == R.id.multi_call_button_speaker) {
                mPresenter.speaker();
            }
        }
    };

    /**
     * Leaves the room through the presenter first, then closes the screen.
     */
    private DialogInterface.OnClickListener mExitClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mPresenter.leave();
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        mPresenter.start();

        // Runs on every resume, so a join is requested again each time the screen comes back to
        // the foreground.
        handleIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mPresenter.stop();
    }

    @Override
    protected void initialize() {
        final Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // These flags let the call show over the lock screen, wake the display, keep it on, and
        // lay the window out under the system bars.
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        window.setAttributes(params);

        // Without a room id there is nothing to join, so the screen closes before the base setup
        // runs.
        if (!getIntent().hasExtra("extra_room_id")) {
            finish();
        } else {
            super.initialize();

            // Limited to KitKat and later; these flags let content draw behind the status and
            // navigation bars without hiding the bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_call;
    }

    @Override
    protected void initView() {
        mBtnEnd = (CircleButton) findViewById(R.id.multi_call_button_end);
        colorEndCircleButton(mBtnEnd, R.drawable.call_end_state);
        mBtnEnd.setOnClickListener(mOnClickListener);

        mBtnMute = (CircleButton) findViewById(R.id.multi_call_button_mute);
        colorNormalCircleButton(mBtnMute, R.drawable.call_mute_state);
        mBtnMute.setOnClickListener(mOnClickListener);

        mBtnSpeaker = (CircleButton) findViewById(R.id.multi_call_button_speaker);
        mBtnSpeaker.setOnClickListener(mOnClickListener);
        colorNormalCircleButton(mBtnSpeaker, R.drawable.call_speaker_state);

        mChronometer = (Chronometer) findViewById(R.id.multi_call_chronometer);
    }

    @Override
    protected void initData() {
        JCMultiCallManager manager = JCMultiCallManager.getInstance();

        // The presenter is given the same manager singleton that launched this screen.
        setPresenter(new MultiCallPresenter(this, manager));

        GridViewPagerFragment fragment = (GridViewPagerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // A fragment already in the container, for example one restored after recreation, is
        // reused as it is. Only a newly added fragment gets a GridViewPagerPresenter fed by the
        // manager's participant-info relay, and that presenter is not stored here.
        if (fragment == null) {
            fragment = GridViewPagerFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.container);

            new GridViewPagerPresenter(fragment, manager.getParticipantInfo());
        }
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();

        if (mAppBar != null) {
            mAppBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu state is rebuilt on every prepare by handing the menu to the presenter.
        mPresenter.initMenuItem(menu);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_multi_call, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Add and home are consumed here. The camera items also go to the base class, and its
        // return value is reported. Any other item goes only to the base class.
        boolean handled = true;

        int itemId = item.getItemId();
        if (itemId == R.id.action_multi_call_add) {
            mPresenter.addMember();
        } else if (itemId == R.id.action_toggle_camera) {
            mPresenter.toggleLocalVideo();
            handled = super.onOptionsItemSelected(item);
        } else if (itemId == R.id.action_switch_camera) {
            mPresenter.switchCamera();
            handled = super.onOptionsItemSelected(item);
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void setPresenter(BaseMeetingContract.Presenter presenter) {
        // Any other presenter type makes this cast throw ClassCastException.
        mPresenter = (MultiCallPresenter) presenter;
    }

    @Override
    public void onLeft() {
        finish();
    }

    @Override
    public void onShowAlertDialog(int titleResId, int messageResId, int positiveResID,
                                  DialogInterface.OnClickListener positiveListener,
                                  int negativeResID,
                                  DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Each part is added only when its resource id is non-zero and resolves to non-empty text,
        // so a caller passes 0 to leave out a title, message or button.
        if (titleResId != 0 && !StringUtils.isEmpty(getString(titleResId))) {
            builder.setTitle(titleResId);
        }

        if (messageResId != 0 && !StringUtils.isEmpty(getString(messageResId))) {
            builder.setMessage(messageResId);
        }

        if (positiveResID != 0 && !StringUtils.isEmpty(getString(positiveResID))) {
            builder.setPositiveButton(positiveResID, positiveListener);
        }

        if (negativeResID != 0 && !StringUtils.isEmpty(getString(negativeResID))) {
            builder.setNegativeButton(negativeResID, negativeListener);
        }

        builder.create().show();
    }

    @Override
    public void onSetupMenu(Menu menu, boolean isVideoEnabled, boolean isAddMemberEnabled) {
        MenuItem addMenu = menu.findItem(R.id.action_multi_call_add);
        addMenu.setVisible(isAddMemberEnabled);

        MenuItem itemToggleCamera = menu.findItem(R.id.action_toggle_camera);
        // The title names the opposite action: "close" while video is on, "open" while it is off.
        itemToggleCamera.setTitle(isVideoEnabled ? R.string.Close_camera : R.string.Open_camera);

        MenuItem itemSwitchCamera = menu.findItem(R.id.action_switch_camera);
        itemSwitchCamera.setVisible(isVideoEnabled);
    }

    @Override
    public void onSetGroupTitle(String groupTitle) {
        if (mAppBar != null) {
            mAppBar.setTitle(groupTitle);
        }
    }

    @Override
    public void onSetJoiningNote() {
        mChronometer.setText(R.string.Waiting_note);
    }

    @Override
    public void onSetWaitingParticipantNote() {
        mChronometer.setText(R.string.Waiting_note);
    }

    @Override
    public void onStartChronometer(long baseTimer) {
        // The base is an elapsedRealtime timestamp; for example, a base 65 000 ms before now makes
        // the chronometer show 01:05.
        mChronometer.setBase(baseTimer);
        mChronometer.start();
    }

    @Override
    public void onStopChronometer() {
        mChronometer.stop();
    }

    @Override
    public void onNotifyParticipantJoin(String userId) {
    }

    @Override
    public void onNotifyParticipantLeft(String userId) {
    }

    @Override
    public void onMuteButtonStateChanged(boolean enabled, boolean selected) {
        mBtnMute.setEnabled(enabled);
        // A button is selected only while enabled, so a disabled button never shows the selected
        // look.
        mBtnMute.setSelected(enabled && selected);
    }

    @Override
    public void onSpeakerButtonStateChanged(boolean enabled, boolean selected) {
        mBtnSpeaker.setEnabled(enabled);
        mBtnSpeaker.setSelected(enabled && selected);
    }

    @Override
    public void onEndButtonStateChanged(boolean enabled) {
        mBtnEnd.setEnabled(enabled);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        String roomId = intent.getStringExtra("extra_room_id");

        if (!StringUtils.isEmpty(roomId)) {
            // joinRoom and start put no password extra, so from either of them the password
            // arrives as null.
            mPresenter.join(
                    roomId,
                    intent.getStringExtra("extra_conference_password"),
                    getIntent().getStringExtra("extra_conference_display_name"));
        }
    }

    /**
     * Normal style: a 2-unit stroke plus default colours for every state, including selected, so
     * mute and speaker can show their toggled state.
     */
    private void colorNormalCircleButton(CircleButton button, int contentId) {
        Resources resource = getResources();

        button.setStroke(2, resource.getColor(R.color.call_menu_default_stroke_color));
        button.setDisabledStroke(2, resource.getColor(R.color.call_menu_default_disabled_stroke_color));
        button.setBackgroundNormalColor(resource.getColor(R.color.call_menu_default_bg_normal_color));
        button.setBackgroundPressedColor(resource.getColor(R.color.call_menu_default_bg_pressed_color));
        button.setBackgroundSelectedColor(resource.getColor(R.color.call_menu_default_bg_selected_color));
        button.setBackgroundDisabledColor(resource.getColor(R.color.call_menu_default_bg_disabled_color));
        button.setImageResource(contentId);
    }

    /**
     * End style uses the end colours and sets no selected colour; this class never selects the end
     * button.
     */
    private void colorEndCircleButton(CircleButton button, int contentId) {
        Resources resource = getResources();

        button.setStroke(2, resource.getColor(R.color.call_menu_default_stroke_color));
        button.setDisabledStroke(2, resource.getColor(R.color.call_menu_default_disabled_stroke_color));
        button.setBackgroundNormalColor(resource.getColor(R.color.call_menu_end_bg_normal_color));
        button.setBackgroundPressedColor(resource.getColor(R.color.call_menu_end_bg_pressed_color));
        button.setBackgroundDisabledColor(resource.getColor(R.color.call_menu_end_bg_disabled_color));
        button.setImageResource(contentId);
    }

    /**
     * Puts only the room id and the display name, without joinRoom's theme extras, and does not go
     * through the manager, so no call state is recorded there.
     */
    public static void start(Context context, String roomId, String displayName) {
        Intent intent = new Intent(context, MultiCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP
                + Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_room_id", roomId);
        intent.putExtra("extra_conference_display_name", displayName);
        context.startActivity(intent);
    }
}
