/*
 * Builds a state-list drawable one state at a time from one kind of content: a drawable resource,
 * a GradientDrawable shape, or a plain color. Callers pick the kind with resource, shape or
 * colorList. Then, for each state, they call a state method such as pressed or normal, followed by
 * color or stroke. Each state method first commits the pending state to mStateListDrawable through
 * applyState. build commits the last pending state and returns the list, wrapped in a
 * RippleDrawable when a ripple color was given on API 21 or later.
 */
package com.zenrimex.cyvabex.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.cyvabex.view.FilterableStateListDrawable;

public class DrawableBuilder implements ViewState {

    /**
     * Radius used when radius() is never called, which gives square corners.
     */
    private static final int DEFAULT_RADIUS = 0;

    private static final int TYPE_SHAPE = 0;
    private static final int TYPE_RESOURCE = 1;
    private static final int TYPE_COLOR_LIST = 2;

    private static final int TYPE_NONE = -1;
    /**
     * Marker for unset color, stroke, resource, shape and ripple values; comparisons against it
     * decide whether a step applies.
     */
    private static final int EMPTY = -1;

    private Resources mResources;

    private final FilterableStateListDrawable mStateListDrawable;

    private int mResourceId;
    private int mShape;
    private float mRadius;
    private int mRippleColor;
    /**
     * newState reads this to create each state's drawable, so resource, shape or colorList must
     * come before the first state method, or that state commits nothing.
     */
    private int mType;

    /**
     * Pending state being assembled. applyState commits it, and resetTemp then clears the state,
     * drawable and color but not the two stroke fields.
     */
    private int[] mTempState;
    private Drawable mTempDrawable;
    private int mTempColor;
    private int mTempStrokeWidth;
    private int mTempStrokeColor;

    public DrawableBuilder(Context context) {
        mResources = context.getResources();
        mStateListDrawable = new FilterableStateListDrawable();
        mResourceId = EMPTY;
        mShape = EMPTY;
        mRadius = DEFAULT_RADIUS;
        mRippleColor = EMPTY;
        mType = TYPE_NONE;

        mTempStrokeWidth = EMPTY;
        mTempStrokeColor = EMPTY;

        resetTemp();
    }

    public DrawableBuilder resource(int resourceId) {
        mType = TYPE_RESOURCE;
        mResourceId = resourceId;
        return this;
    }

    public DrawableBuilder shape(int shape) {
        mType = TYPE_SHAPE;
        mShape = shape;
        return this;
    }

    public DrawableBuilder colorList() {
        mType = TYPE_COLOR_LIST;
        return this;
    }

    /**
     * The radius is read when a shape state is committed, so it affects the pending state and
     * later ones but not states already committed.
     */
    public DrawableBuilder radius(float radius) {
        mRadius = radius;
        return this;
    }

    public DrawableBuilder pressed() {
        newState(STATE_PRESSED);
        return this;
    }

    public DrawableBuilder focused() {
        newState(STATE_FOCUSED);
        return this;
    }

    public DrawableBuilder disabled() {
        newState(STATE_DISABLED);
        return this;
    }

    public DrawableBuilder selected() {
        newState(STATE_SELECTED);
        return this;
    }

    public DrawableBuilder normal() {
        newState(STATE_NORMAL);
        return this;
    }

    /**
     * Applies to the pending state only. A color set before the first state method is cleared by
     * the applyState inside newState, and each new state starts with no color.
     */
    public DrawableBuilder color(int color) {
        mTempColor = color;
        return this;
    }

    /**
     * Only shape states use the stroke, and because resetTemp leaves it alone, a stroke set for
     * one state carries into every later shape state until changed.
     */
    public DrawableBuilder stroke(int color, int stroke) {
        mTempStrokeColor = color;
        mTempStrokeWidth = stroke;
        return this;
    }
    
    public DrawableBuilder ripple(int color) {
        mRippleColor = color;
        return this;
    }

    /**
     * Commits the last pending state. Calling build again adds nothing and returns the same state
     * list, wrapped in a new RippleDrawable when a ripple applies.
     */
    public Drawable build() {
        applyState();
        if (mRippleColor != EMPTY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new RippleDrawable(ColorStateList.valueOf(mRippleColor), mStateListDrawable, null);
        }
        return mStateListDrawable;
    }

    /**
     * Commits the pending state only if newState() created a drawable, or, for a color list, a
     * state method was called and a color was set. Temp values are always cleared afterwards, so the next state starts without a
     * color.
     */
    private void applyState() {
        if (mTempDrawable != null) {
            if (mType == TYPE_RESOURCE) { // build resource
                applyStateResource();
            } else if (mType == TYPE_SHAPE) { // build shape
                applyStateShape();
            }
        } else if (mType == TYPE_COLOR_LIST && mTempState != null && mTempColor != EMPTY) {
            applyStateColorList();
        }
        resetTemp();
    }

    private void applyStateResource() {
        PorterDuffColorFilter filter = null;
        if (mTempColor != EMPTY) {
            // SRC_ATOP paints the color only over the drawable's opaque pixels, tinting the
            // resource's shape. Without a color the filter stays null.
            filter = new PorterDuffColorFilter(mTempColor, PorterDuff.Mode.SRC_ATOP);
        }
        mStateListDrawable.addState(mTempState, mTempDrawable, filter);
    }

    private void applyStateShape() {
        // The check matters when shape() follows a resource state that was already started: the
        // pending resource drawable is then added without color, radius or stroke.
        if (mTempDrawable instanceof GradientDrawable) {
            GradientDrawable gradient = (GradientDrawable) mTempDrawable;
            gradient.setColor(mTempColor);
            gradient.setCornerRadius(mRadius);
            if (mTempStrokeWidth != EMPTY) {
                gradient.setStroke(mTempStrokeWidth, mTempStrokeColor);
            }
        }
        mStateListDrawable.addState(mTempState, mTempDrawable);
    }

    private void applyStateColorList() {
        mStateListDrawable.addState(mTempState, new ColorDrawable(mTempColor));
    }

    /**
     * Creates a new GradientDrawable for every shape state, so each can carry its own color. For a
     * color list nothing is created here, and applyState then relies on mTempState and the color
     * alone.
     */
    private void newState(int[] state) {
        applyState();
        mTempState = state;
        if (mType == TYPE_RESOURCE) {
            mTempDrawable = mResources.getDrawable(mResourceId);
        } else if (mType == TYPE_SHAPE) {
            GradientDrawable gradient = new GradientDrawable();
            gradient.setShape(mShape);
            mTempDrawable = gradient;
        } else if (mType == TYPE_COLOR_LIST) {
            
        }
    }

    private void resetTemp() {
        mTempColor = EMPTY;
        mTempState = null;
        mTempDrawable = null;
    }

}
