package com.cyvabex.view;

/**
 * A view whose content turns against the device orientation, so it stays upright while the
 * screen itself is locked.
 */
public interface Rotatable {
    /**
     * @param orientation the device rotation in degrees (0, 90, 180, 270); the content is drawn
     *                    turned by the negative of it
     * @param animation   true to turn there over a short animation, false to jump
     */
    void setOrientation(int orientation, boolean animation);
}
