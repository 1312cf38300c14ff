/*
 * Spirit whose drawOnCanvas draws nothing, not even the debug physical rect.
 */
package com.zenrimex.cyvabex.g.spirit;

import android.graphics.Canvas;

public class NothingSpirit extends AbstractSpirit {

    @Override
    public void drawOnCanvas(Canvas canvas, float rx, float ry, int tick) {

    }
}
