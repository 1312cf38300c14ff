package com.zenrimex.cyvabex.g.spirit;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.zenrimex.mtc.MtcLog;

import com.zenrimex.cyvabex.g.physical.PhysicalRectAlgorithm;

/**
 * A thing drawn in a game. Position (x, y) is its top-left corner and size (width, height) its
 * extent, both in model units of its parent; drawOnCanvas scales them to pixels with rx and ry.
 * vx and vy are speeds in model units per second, z orders drawing (lower first). The physical
 * rect, used to detect collisions, is the spirit's own rect unless a PhysicalRectAlgorithm says
 * otherwise.
 */
public abstract class AbstractSpirit {


    private String name;
    private String data;
    private float x;
    private float y;
    private int z;
    private float width;
    private float height;
    private float vx;
    private float vy;
    private final float rotation = 0;
    private final boolean visible = true;
    private PhysicalRectAlgorithm physicalRectAlgorithm;

    /**
     * Draws the spirit at its position, scaled by rx and ry. tick is the model's tick count, for
     * animations.
     */
    public abstract void drawOnCanvas(Canvas canvas, float rx, float ry, int tick);

    /**
     * Paints the physical rect, scaled by rx and ry, in debug builds (MtcLog.DEBUG).
     */
    public void drawDebugPhysicalRect(Canvas canvas, float rx, float ry, int tick) {
        if (!MtcLog.DEBUG || !visible) {
            return;
        }
        RectF rectF = getPhysicalRectF();
        canvas.drawRect(rectF.left * rx, rectF.top * ry, rectF.right * rx, rectF.bottom * ry,
                PaintFactory.getDebugPhysicalPaint());
    }

    /**
     * A new rect each call, in the same coordinates as x and y.
     */
    public RectF getPhysicalRectF() {
        RectF rectF = new RectF();
        if (physicalRectAlgorithm != null) {
            physicalRectAlgorithm.getPhysicalRectF(this, rectF);
        } else {
            rectF.set(x, y, x + getWidth(), y + getHeight());
        }
        return rectF;
    }

    public void setPhysicalRectAlgorithm(PhysicalRectAlgorithm physicalRectAlgorithm) {
        this.physicalRectAlgorithm = physicalRectAlgorithm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Free-form mark the game keeps on the spirit (for example that a column was passed).
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getRight() {
        return getX() + getWidth();
    }

    public float getBottom() {
        return getY() + getHeight();
    }

    public float getVx() {
        return vx;
    }

    public void setVx(float vx) {
        this.vx = vx;
    }

    public float getVy() {
        return vy;
    }

    public void setVy(float vy) {
        this.vy = vy;
    }

    /**
     * Degrees clockwise around the spirit's center.
     */
    public float getRotation() {
        return rotation;
    }

    public boolean isVisible() {
        return visible;
    }
}
