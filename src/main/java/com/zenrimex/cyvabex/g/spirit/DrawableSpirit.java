/*
 * Draws a Drawable by setting its bounds to the spirit's rectangle scaled by rx and ry, then
 * letting the Drawable paint itself.
 */
package com.zenrimex.cyvabex.g.spirit;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSpirit extends AbstractSpirit {
    private Drawable drawable;

    public DrawableSpirit(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void drawOnCanvas(Canvas canvas, float rx, float ry, int tick) {
        if (!isVisible()) {
            return;
        }

        float x = getX() * rx;
        float y = getY() * ry;
        float width = getWidth() * rx;
        float height = getHeight() * ry;
        // Bounds are truncated to int: x 10.7 becomes 10, and the right edge is truncated
        // separately from x + width.
        drawable.setBounds((int) x, (int) y, (int) (x + width), (int) (y + height));
        drawable.draw(canvas);
        drawDebugPhysicalRect(canvas, rx, ry, tick);
    }
}
