/*
 * Groups child spirits drawn in the container's own coordinate space; its size is derived from the
 * children's far edges, so explicit width and height are ignored.
 */
package com.zenrimex.cyvabex.g.spirit;

import android.graphics.Canvas;

public class ContainerSpirit extends AbstractSpirit {
    private AbstractSpirit[] spirits;

    public ContainerSpirit(AbstractSpirit[] spirits) {
        this.spirits = spirits;
    }

    protected void setSpirits(AbstractSpirit[] spirits) {
        this.spirits = spirits;
    }

    /**
     * Size is derived from the children, so these setters do nothing.
     */
    @Override
    public void setWidth(float width) {
    }

    @Override
    public void setHeight(float height) {
    }

    @Override
    public float getWidth() {
        // Width is the largest child x + width, starting at 0: children at x 10 width 30 and x 50
        // width 20 give 70; no children or a null array gives 0.
        float w = 0;
        if (spirits != null) {
            for (AbstractSpirit spirit : spirits) {
                float right = spirit.getX() + spirit.getWidth();
                if (right > w) {
                    w = right;
                }
            }
        }
        return w;
    }

    @Override
    public float getHeight() {
        // Same rule as getWidth, using each child's y + height.
        float h = 0;
        if (spirits != null) {
            for (AbstractSpirit spirit : spirits) {
                float bottom = spirit.getY() + spirit.getHeight();
                if (bottom > h) {
                    h = bottom;
                }
            }
        }
        return h;
    }

    @Override
    public void drawOnCanvas(Canvas canvas, float rx, float ry, int tick) {
        if (!isVisible()) {
            return;
        }

        if (spirits == null) {
            return;
        }

        // Translating by the container's scaled position lets children keep relative coordinates;
        // restore undoes it so the debug rect is drawn in the parent's space.
        canvas.save();
        canvas.translate(getX() * rx, getY() * ry);

        for (AbstractSpirit spirit : spirits) {
            spirit.drawOnCanvas(canvas, rx, ry, tick);
        }

        canvas.restore();

        drawDebugPhysicalRect(canvas, rx, ry, tick);
    }

}
