/*
 * Draws a Bitmap stretched to the spirit's width and height, scaled by the canvas ratios rx and
 * ry, rotated about its scaled center and moved to its scaled position.
 */
package com.zenrimex.cyvabex.g.spirit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class BitmapSpirit extends AbstractSpirit {
    private Bitmap bitmap;
    private Matrix matrix;

    public BitmapSpirit() {
        matrix = new Matrix();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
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

        // The one Matrix is reused on every draw, so it must be reset before the post steps
        // compose.
        matrix.reset();
        matrix.postScale(rx, ry);
        // Together with rx, ry this maps bitmap pixels to width·rx: width 100, bitmap 50 px, rx 2
        // gives scale 4, so 200 px.
        matrix.postScale(getWidth() / bitmap.getWidth(), getHeight() / bitmap.getHeight());
        // Rotating before translating keeps the pivot at the image's own center.
        matrix.postRotate(getRotation(), width / 2, height / 2);
        matrix.postTranslate(x, y);

        canvas.drawBitmap(bitmap, matrix, null);

        drawDebugPhysicalRect(canvas, rx, ry, tick);
    }
}
