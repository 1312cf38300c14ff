/*
 * Shows a small draggable overlay window during a multi-party call, with a chronometer and icon,
 * that reopens the call when tapped. The constructor builds the window parameters, inflates the
 * view and creates the presenter. The presenter registers itself through setPresenter, so
 * mPresenter is set before the constructor returns. show and dismiss add or remove the view and
 * start or stop the presenter, guarded by mIsShowing so repeated calls do nothing. Touches either
 * drag the window or, for a short tap, ask the presenter to open the call, and the presenter
 * drives the view back through the note and chronometer callbacks.
 */
package com.zenrimex.jccomponent.multicall;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.zenrimex.jccomponent.base.meeting.BaseMeetingContract;
import com.cyvabex.R;

public class FloatMultiCall implements FloatMultiCallContract.View, View.OnTouchListener {

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;

    private ImageView mIcon;
    private Chronometer mChronometer;

    private float mTouchX;
    private float mTouchY;
    private float mTouchStartX;
    private float mTouchStartY;
    private long mStartTimestamp;
    private View mRootView;
    private View mStateView;

    private FloatMultiCallContract.Presenter mPresenter;
    private boolean mIsShowing = false;
    private Context mAppContext;

    public FloatMultiCall(Context context, @NonNull JCMultiCallManager multiCallManager) {
        mAppContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE);

        mParams = new WindowManager.LayoutParams();
        // Application overlay type from API 26 on, system-error type before it; adding either
        // window can throw, which show catches and prints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        // Not focusable and not touch-modal, so key input and touches outside the bubble go to
        // whatever lies underneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With END gravity, x is a distance from the right edge, which is why updateViewPosition
        // turns the raw touch x into a right-side offset.
        mParams.gravity = Gravity.TOP | Gravity.END;
        mParams.x = mAppContext.getResources().getDimensionPixelSize(R.dimen.call_float_margin_right);
        mParams.y = mAppContext.getResources().getDimensionPixelSize(R.dimen.call_float_margin_top);
        mParams.alpha = 1;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.RGBA_8888;

        mRootView = LayoutInflater.from(mAppContext).inflate(R.layout.call_float, null);
        mStateView = mRootView.findViewById(R.id.float_circle);
        mChronometer = mStateView.findViewById(R.id.float_chronometer);
        mIcon = mStateView.findViewById(R.id.float_icon);
        mRootView.setOnTouchListener(this);
        mStateView.setVisibility(View.VISIBLE);
        mIcon.setImageResource(R.drawable.call_float_voice_answer);

        // The presenter is kept only through mPresenter, which it sets by calling setPresenter on
        // this view.
        new FloatMultiCallPresenter(this, multiCallManager);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        mTouchX = event.getRawX();
        // Raw y is shifted by the top of the visible frame so it lines up with the window's y
        // coordinate.
        mTouchY = event.getRawY() - getStatusBarHeight();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY are relative to the view, so this records where inside the bubble
                // the finger landed; moves keep that point under the finger.
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mStartTimestamp = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                float up_x = event.getX();
                float up_y = event.getY();
                float offsetX = Math.abs(up_x - mTouchStartX);
                float offsetY = Math.abs(up_y - mTouchStartY);

                // isClick is true when total travel exceeds 5 px or the press lasts 300 ms or
                // more, and the call opens only when it is false. Example: down at (10,10), up at
                // (12,11) after 120 ms gives 3 px in under 300 ms, so the call opens.
                boolean isClick = offsetX + offsetY > 5 || System.currentTimeMillis() - mStartTimestamp >= 300;
                if (!isClick) {
                    mPresenter.openMultiCall();
                }
                break;
            default:
                break;
        }

        // Always consumes the event, so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    public void show() {
        if (!mIsShowing) {
            try {
                // The parent check avoids adding the view twice; mIsShowing is set and the
                // presenter started even when addView threw.
                if (mRootView.getParent() == null) {
                    mWindowManager.addView(mRootView, mParams);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mIsShowing = true;
            mPresenter.start();
        }
    }

    public void dismiss() {
        if (mIsShowing) {
            try {
                // Mirrors show: remove only when attached, and stop the presenter even if removal
                // threw.
                if (mRootView.getParent() != null) {
                    mWindowManager.removeView(mRootView);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mIsShowing = false;
            mPresenter.stop();
        }
    }

    private int getScreenWidth() {
        return mWindowManager.getDefaultDisplay().getWidth();
    }

    private void updateViewPosition() {
        // Drags are ignored while the bubble is hidden, so layout updates only go to an attached
        // view.
        if (!mIsShowing) {
            return;
        }
        // Example: screen width 1080, view width 200, raw x 900 with the finger 50 px into the
        // view gives x = 1080 - 200 - 850 = 30 from the right edge.
        mParams.x = getScreenWidth() - mRootView.getWidth() - (int) (mTouchX - mTouchStartX);
        mParams.y = (int) (mTouchY - mTouchStartY);
        try {
            if (mRootView.getParent() != null) {
                mWindowManager.updateViewLayout(mRootView, mParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Top of the visible display frame, used as the status bar height in onTouch.
     */
    private int getStatusBarHeight() {
        Rect frame = new Rect();
        mRootView.getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }


    @Override
    public void setPresenter(BaseMeetingContract.Presenter presenter) {
        // The cast throws unless the presenter is a FloatMultiCallContract.Presenter.
        mPresenter = (FloatMultiCallContract.Presenter) presenter;
    }

    @Override
    public void onSetJoiningNote() {
        // Joining and waiting-for-participants both show the same waiting text in place of the
        // time.
        mChronometer.setText(R.string.Waiting_note);
    }

    @Override
    public void onSetWaitingParticipantNote() {
        mChronometer.setText(R.string.Waiting_note);
    }

    @Override
    public void onStartChronometer(long base) {
        // base is an elapsedRealtime value, so the shown time counts from when the call timer
        // first started, not from now.
        mChronometer.setBase(base);
        mChronometer.start();
    }

    @Override
    public void onLeft() {
        dismiss();
    }

    /**
     * The bubble shows none of these media, participant or dialog events, so the methods below
     * leave them unhandled.
     */
    @Override
    public void onLocalAudioStateChanged(boolean mute) {

    }

    @Override
    public void onLocalVideoStateChanged(boolean mute) {

    }

    @Override
    public void onSpeakerStateChanged(boolean speaker) {

    }

    @Override
    public void onCameraSwitched(boolean front) {

    }

    @Override
    public void onParticipantsRefresh() {

    }

    @Override
    public void onParticipantInserted(int position) {

    }

    @Override
    public void onParticipantRemoved(int position) {

    }

    @Override
    public void onParticipantUpdated(int position) {

    }




    @Override
    public void onShowAlertDialog(int title, int msg, int positiveRes, DialogInterface.OnClickListener postitiveClick, int negativeRes, DialogInterface.OnClickListener negativeClick) {

    }
}
