/*
 * Computes a spirit's physical rectangle by adding fixed edge offsets to its drawn bounds, writing
 * into a caller-supplied RectF so no new object is made per call.
 */
package com.zenrimex.cyvabex.g.physical;

import android.graphics.RectF;

import com.zenrimex.cyvabex.g.spirit.AbstractSpirit;

public class OffsetPhysicalRectAlgorithm implements PhysicalRectAlgorithm {

    private float left;
    private float top;
    private float right;
    private float bottom;

    public OffsetPhysicalRectAlgorithm(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getPhysicalRectF(AbstractSpirit spirit, RectF rectF) {
        // A null spirit or rect leaves rectF untouched.
        if (spirit == null || rectF == null) {
            return;
        }

        rectF.left = spirit.getX() + left;
        rectF.top = spirit.getY() + top;
        // Example: x 10, width 50, left 5, right -5 gives left 15 and right 55; negative right or
        // bottom shrinks the box.
        rectF.right = spirit.getX() + spirit.getWidth() + right;
        rectF.bottom = spirit.getY() + spirit.getHeight() + bottom;
    }
}
