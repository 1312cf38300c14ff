package com.zenrimex.cyvabex.doodle;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Paints for doodle strokes: TYPE_BRUSH draws round-capped antialiased lines in its colour,
 * TYPE_ERASER clears the doodle canvas where it draws. Each call returns a new Paint, so callers
 * may change width and colour freely.
 */
public class PaintFactory {
    public static final int TYPE_BRUSH = 0;
    public static final int TYPE_ERASER = 1;

    public static Paint createPaint(int type) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        if (type == TYPE_ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }
}
