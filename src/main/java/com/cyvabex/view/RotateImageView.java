package com.cyvabex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * An ImageView whose image is drawn turned by the negative of the given orientation. With
 * animation the image turns the short way round at ANIMATION_SPEED degrees per second.
 */
public class RotateImageView extends ImageView implements Rotatable {
    private static final int ANIMATION_SPEED = 270;

    private int mCurrentDegree;
    private int mStartDegree;
    private int mTargetDegree;
    private boolean mClockwise;
    private long mAnimationStartTime;
    private long mAnimationEndTime;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOrientation(int orientation, boolean animation) {
        // Normalizes to 0..359, so -90 and 270 are the same target.
        int degree = ((orientation % 360) + 360) % 360;
        if (degree == mTargetDegree) {
            return;
        }
        mTargetDegree = degree;
        if (animation) {
            mStartDegree = mCurrentDegree;
            mAnimationStartTime = AnimationUtils.currentAnimationTimeMillis();
            int diff = mTargetDegree - mCurrentDegree;
            diff = diff >= 0 ? diff : 360 + diff;
            // Turns the short way: a difference above 180 is covered the other way round.
            diff = diff > 180 ? diff - 360 : diff;
            mClockwise = diff >= 0;
            mAnimationEndTime = mAnimationStartTime + Math.abs(diff) * 1000 / ANIMATION_SPEED;
        } else {
            mCurrentDegree = mTargetDegree;
        }
        invalidate();
    }

    /**
     * The degree the content is turned to at this moment, 0..359.
     */
    protected int getCurrentDegree() {
        if (mCurrentDegree != mTargetDegree) {
            long time = AnimationUtils.currentAnimationTimeMillis();
            if (time < mAnimationEndTime) {
                int deltaTime = (int) (time - mAnimationStartTime);
                int degree = mStartDegree + ANIMATION_SPEED * (mClockwise ? deltaTime : -deltaTime) / 1000;
                mCurrentDegree = ((degree % 360) + 360) % 360;
                invalidate();
            } else {
                mCurrentDegree = mTargetDegree;
            }
        }
        return mCurrentDegree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int degree = getCurrentDegree();
        if (degree == 0) {
            super.onDraw(canvas);
            return;
        }
        int saveCount = canvas.save();
        canvas.rotate(-degree, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
