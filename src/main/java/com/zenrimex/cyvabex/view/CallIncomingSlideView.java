/*
 * Draws the slide-to-answer control on a Canvas and turns a drag of the handle into a single
 * Callback call. The geometry is worked out again from size, padding and mVideo on each use: the
 * targets sit at the ends of the track, their radius is at most 28dp, and in video mode the row
 * drops to two thirds of the height to make room for the camera-off target above it. onTouchEvent
 * starts a drag only near the handle, moves it through moveHandle and checks findTarget on every
 * move. A hit sets mDone and reports; a release without a hit runs springBack. mDone stays set
 * until reset(), so later touches are ignored.
 */
package com.zenrimex.cyvabex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvabex.R;

/**
 * Slide to answer an incoming call. A handle sits in the middle of a track; sliding it onto the
 * right target answers, onto the left target declines. A video call has a third target above the
 * handle that answers with the camera off. Letting go anywhere else springs the handle back. Only
 * the first target reached is reported, until reset().
 */
public class CallIncomingSlideView extends View {
    public interface Callback {
        void callHandleViewAnswerVoice(CallIncomingSlideView v);

        void callHandleViewAnswerVideo(CallIncomingSlideView v);

        void callHandleViewAnswerCameraOff(CallIncomingSlideView v);

        void callHandleViewDecline(CallIncomingSlideView v);
    }

    /**
     * Codes returned by findTarget and turned into Callback methods by report.
     */
    private static final int TARGET_NONE = 0;
    private static final int TARGET_ANSWER = 1;
    private static final int TARGET_DECLINE = 2;
    private static final int TARGET_CAMERA_OFF = 3;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAnswerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDeclinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCameraOffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final String mAnswerText;
    private final String mDeclineText;
    private final String mCameraOffText;

    private Callback mCallback;
    private boolean mVideo;
    /**
     * True once a target is reached or after destroy(); onTouchEvent refuses touches until reset()
     * clears it.
     */
    private boolean mDone;
    private boolean mDragging;
    /**
     * Stays -1 until onSizeChanged or setVideo puts the handle in the middle of the row.
     */
    private float mHandleX = -1;
    private float mHandleY = -1;
    /**
     * Gap from the finger to the handle centre at ACTION_DOWN, so the handle follows the finger
     * without jumping under it.
     */
    private float mTouchOffsetX;
    private float mTouchOffsetY;
    /**
     * The running spring-back, or null; it is cancelled when a new drag starts and by reset and
     * destroy.
     */
    private ValueAnimator mReturnAnimator;

    public CallIncomingSlideView(Context context) {
        this(context, null);
    }

    public CallIncomingSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(getResources().getColor(R.color.call_slide_track));
        mAnswerPaint.setColor(getResources().getColor(R.color.call_slide_answer));
        mDeclinePaint.setColor(getResources().getColor(R.color.call_slide_decline));
        mCameraOffPaint.setColor(getResources().getColor(R.color.call_slide_camera_off));
        mHandlePaint.setColor(getResources().getColor(R.color.call_slide_handle));
        mTextPaint.setColor(getResources().getColor(R.color.call_slide_text));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp, since scaledDensity follows the user's font size setting.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mAnswerText = getResources().getString(R.string.call_slide_answer);
        mDeclineText = getResources().getString(R.string.call_slide_decline);
        mCameraOffText = getResources().getString(R.string.call_slide_answer_camera_off);
    }

    /**
     * null stops reporting.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * A video call answers with video and shows the camera-off target.
     */
    public void setVideo(boolean video) {
        mVideo = video;
        // The row height depends on mVideo, so the handle is moved to the new row centre.
        resetHandle();
        invalidate();
    }

    /**
     * Puts the handle back in the middle and accepts a new slide.
     */
    public void reset() {
        cancelReturn();
        mDone = false;
        mDragging = false;
        resetHandle();
        invalidate();
    }

    /**
     * Stops any running animation and ignores touches until reset().
     */
    public void destroy() {
        cancelReturn();
        mDragging = false;
        // With mDone set, onTouchEvent returns false for every touch.
        mDone = true;
    }

    private void cancelReturn() {
        if (mReturnAnimator != null) {
            mReturnAnimator.cancel();
            mReturnAnimator = null;
        }
    }

    private float getTargetRadius() {
        // A voice call takes a third of the content height, a video call a sixth, because the row
        // and the camera-off target are stacked. At density 2 and 320px of content: voice gives
        // 106.7, capped at 56; video gives 53.3.
        float byHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (mVideo ? 6f : 3f);
        // At least 1px, so drawing and hit tests still work on a very small view.
        return Math.max(1f, Math.min(28 * mDensity, byHeight));
    }

    private float getRowY() {
        float top = getPaddingTop();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Video puts the row two thirds of the way down, leaving the top third for the camera-off
        // target: with 320px and no padding the row is at 213.3, and at 160 for voice.
        return mVideo ? top + height * 2f / 3f : top + height / 2f;
    }

    private float getCenterX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float getAnswerX() {
        // The answer target touches the right padding edge, and the decline target touches the
        // left.
        return getWidth() - getPaddingRight() - getTargetRadius();
    }

    private float getDeclineX() {
        return getPaddingLeft() + getTargetRadius();
    }

    private float getCameraOffY() {
        return getPaddingTop() + getTargetRadius();
    }

    private void resetHandle() {
        mHandleX = getCenterX();
        mHandleY = getRowY();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetHandle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 280 by 160dp plus padding; resolveSize lets the parent's spec cap or fix each
        // side.
        int width = (int) (280 * mDensity) + getPaddingLeft() + getPaddingRight();
        int height = (int) (160 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getTargetRadius();
        float rowY = getRowY();
        // Labels go below each circle, 1.2 text heights past its edge.
        float textOffset = r + mTextPaint.getTextSize() * 1.2f;
        // The track is half a radius thick, with round caps that meet the circles.
        mTrackPaint.setStrokeWidth(r / 2f);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(getDeclineX(), rowY, getAnswerX(), rowY, mTrackPaint);
        if (mVideo) {
            canvas.drawLine(getCenterX(), getCameraOffY(), getCenterX(), rowY, mTrackPaint);
            canvas.drawCircle(getCenterX(), getCameraOffY(), r, mCameraOffPaint);
            // The camera-off label is centred 2.5 radii to the right of its target.
            canvas.drawText(mCameraOffText, getCenterX() + r * 2.5f, getCameraOffY(), mTextPaint);
        }
        canvas.drawCircle(getDeclineX(), rowY, r, mDeclinePaint);
        canvas.drawText(mDeclineText, getDeclineX(), rowY + textOffset, mTextPaint);
        canvas.drawCircle(getAnswerX(), rowY, r, mAnswerPaint);
        canvas.drawText(mAnswerText, getAnswerX(), rowY + textOffset, mTextPaint);
        // The handle is drawn last, on top, at 0.9 of the target radius.
        canvas.drawCircle(mHandleX, mHandleY, r * 0.9f, mHandlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false so the gesture goes to other views while the view is done or disabled.
        if (mDone || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch within 1.5 radii of the handle centre starts a drag; with r 56 that
                // is 84px. Returning false here means the view gets no more events from this
                // gesture.
                if (Math.hypot(x - mHandleX, y - mHandleY) > getTargetRadius() * 1.5f) {
                    return false;
                }
                // Grabbing the handle during spring-back stops the animation, so it does not pull
                // against the drag.
                cancelReturn();
                mDragging = true;
                mTouchOffsetX = mHandleX - x;
                mTouchOffsetY = mHandleY - y;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture partway through the
                    // slide.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    moveHandle(x + mTouchOffsetX, y + mTouchOffsetY);
                    int target = findTarget();
                    if (target != TARGET_NONE) {
                        // mDone is set before report, so the slide is reported once and a reset()
                        // made inside the callback stays in effect.
                        mDone = true;
                        mDragging = false;
                        report(target);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    springBack();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A voice call slides along the track only; a video call may also slide up to the camera-off
     * target.
     */
    private void moveHandle(float x, float y) {
        float rowY = getRowY();
        // X is clamped between the decline and answer centres, so the handle can reach either
        // target but never pass it.
        mHandleX = Math.max(getDeclineX(), Math.min(getAnswerX(), x));
        // The handle moves up only while it is within one radius of the middle, on the vertical
        // track, clamped between the camera-off target and the row. Anywhere else it snaps back to
        // the row.
        if (mVideo && Math.abs(mHandleX - getCenterX()) < getTargetRadius()) {
            mHandleY = Math.max(getCameraOffY(), Math.min(rowY, y));
        } else {
            mHandleY = rowY;
        }
        invalidate();
    }

    private int findTarget() {
        float r = getTargetRadius();
        float rowY = getRowY();
        // A hit means the handle centre is closer than one radius to a target centre; because X is
        // clamped to those centres, dragging to either end always hits.
        if (Math.hypot(mHandleX - getAnswerX(), mHandleY - rowY) < r) {
            return TARGET_ANSWER;
        }
        if (Math.hypot(mHandleX - getDeclineX(), mHandleY - rowY) < r) {
            return TARGET_DECLINE;
        }
        if (mVideo && Math.hypot(mHandleX - getCenterX(), mHandleY - getCameraOffY()) < r) {
            return TARGET_CAMERA_OFF;
        }
        return TARGET_NONE;
    }

    private void report(int target) {
        if (mCallback == null) {
            return;
        }
        if (target == TARGET_ANSWER) {
            // In video mode the answer target answers with video, otherwise with voice.
            if (mVideo) {
                mCallback.callHandleViewAnswerVideo(this);
            } else {
                mCallback.callHandleViewAnswerVoice(this);
            }
        } else if (target == TARGET_DECLINE) {
            mCallback.callHandleViewDecline(this);
        } else if (target == TARGET_CAMERA_OFF) {
            mCallback.callHandleViewAnswerCameraOff(this);
        }
    }

    private void springBack() {
        // Start and end are taken at release, so a size change during the animation does not move
        // the end point.
        final float startX = mHandleX;
        final float startY = mHandleY;
        final float endX = getCenterX();
        final float endY = getRowY();
        // Animates a fraction from 0 to 1 over 200 ms. Each update places the handle that fraction
        // of the way from the release point back to the middle of the row.
        mReturnAnimator = ValueAnimator.ofFloat(0f, 1f);
        mReturnAnimator.setDuration(200);
        mReturnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                mHandleX = startX + (endX - startX) * f;
                mHandleY = startY + (endY - startY) * f;
                invalidate();
            }
        });
        mReturnAnimator.start();
    }
}
