/*
 * Lazily creates and caches one shared Paint for debug physical rectangles; every caller gets the
 * same instance.
 */
package com.zenrimex.cyvabex.g.spirit;

import android.graphics.Paint;

public class PaintFactory {
    private static Paint sPhysicalPaint;

    public static Paint getDebugPhysicalPaint(){
        // Built on the first call; later changes to the returned Paint affect all users.
        if (sPhysicalPaint == null ) {
            sPhysicalPaint = new Paint();
            sPhysicalPaint.setAntiAlias(true);
            sPhysicalPaint.setColor(0x77990099);
            sPhysicalPaint.setStyle(Paint.Style.FILL);
        }
        return sPhysicalPaint;
    }


}
