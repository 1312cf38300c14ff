/*
 * Animates by cycling through frame spirits, showing each for multiplier ticks. Frames sit at the
 * origin of this spirit's translated space and share its size, and freezing holds the current
 * frame.
 */
package com.zenrimex.cyvabex.g.spirit;

import android.graphics.Canvas;

public class FrameSpirit extends AbstractSpirit {
    private final AbstractSpirit[] spirits;
    private final int multiplier;
    private boolean freeze;
    private int index;

    public FrameSpirit(AbstractSpirit[] spirits, int multiplier) {
        this.spirits = spirits;
        this.multiplier = multiplier;

        // Frames are pinned to 0,0 because drawOnCanvas translates to this spirit's position.
        for (AbstractSpirit spirit : spirits) {
            spirit.setX(0);
            spirit.setY(0);
        }
    }

    private AbstractSpirit getSpirit(int tick) {
        // While frozen, index keeps the last computed frame, which is 0 before any draw.
        if (!freeze) {
            // Example: 3 frames, multiplier 4: tick 9 gives 9 % 12 = 9, index 2; ticks 0 to 3 show
            // frame 0.
            int t = (tick % (spirits.length * multiplier));
            index = t / multiplier;
        }
        return spirits[index];
    }

    @Override
    public void setWidth(float width) {
        // The size is stored and pushed to every frame so each frame fills the same box.
        super.setWidth(width);

        for (AbstractSpirit spirit : spirits){
            spirit.setWidth(width);
        }
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);

        for (AbstractSpirit spirit : spirits){
            spirit.setHeight(height);
        }
    }

    @Override
    public void drawOnCanvas(Canvas canvas, float rx, float ry, int tick) {
        if (!isVisible()) {
            return;
        }

        canvas.save();
        // Frames have coordinates 0,0, so this translation alone places them; restore comes before
        // the debug rect.
        canvas.translate(getX() * rx, getY() * ry);

        AbstractSpirit spirit = getSpirit(tick);
        spirit.drawOnCanvas(canvas, rx, ry, tick);

        canvas.restore();

        drawDebugPhysicalRect(canvas, rx, ry, tick);
    }

    public boolean isFreeze() {
        return freeze;
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }
}
