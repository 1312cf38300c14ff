package com.zenrimex.cyvabex.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * The doodle canvas: strokes, dots and stickers are drawn into a cached bitmap of a fixed size,
 * which the view shows. A matrix given with a path or point maps it from screen space into the
 * bitmap; the view draws the bitmap back through the inverse of the last such matrix, so the
 * drawing stays under the finger.
 */
public class DoodleView extends View {
    private final Bitmap mBitmap;
    private final Canvas mCanvas;
    private final Path mTempPath = new Path();
    private final Matrix mInverse = new Matrix();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DoodleView(Context context, int width, int height) {
        super(context);
        mBitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    /**
     * Draws the path with the paint. matrix may be null when the path is already in canvas space.
     */
    public void drawPath(Path path, Paint paint, Matrix matrix) {
        if (matrix != null) {
            mTempPath.set(path);
            mTempPath.transform(matrix);
            updateInverse(matrix);
            mCanvas.drawPath(mTempPath, paint);
        } else {
            mCanvas.drawPath(path, paint);
        }
        invalidate();
    }

    /**
     * Draws a single dot as wide as the paint's stroke.
     */
    public void drawPoint(float x, float y, Paint paint, Matrix matrix) {
        if (matrix != null) {
            float[] point = {x, y};
            matrix.mapPoints(point);
            updateInverse(matrix);
            x = point[0];
            y = point[1];
        }
        mCanvas.drawPoint(x, y, paint);
        invalidate();
    }

    /**
     * Draws the bitmap scaled into the given box, in canvas space.
     */
    public void drawImage(Bitmap bitmap, float x, float y, float width, float height) {
        if (bitmap == null) {
            return;
        }
        mCanvas.drawBitmap(bitmap, null, new RectF(x, y, x + width, y + height), mBitmapPaint);
        invalidate();
    }

    /**
     * Clears the whole canvas to transparent.
     */
    public void clean() {
        mBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    /**
     * The canvas bitmap itself (not a copy).
     */
    public Bitmap getCachedBitmap() {
        return mBitmap;
    }

    private void updateInverse(Matrix matrix) {
        if (!matrix.invert(mInverse)) {
            mInverse.reset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mBitmap, mInverse, mBitmapPaint);
    }
}
