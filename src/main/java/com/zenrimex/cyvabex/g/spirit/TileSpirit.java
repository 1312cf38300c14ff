/*
 * Lays out a grid of spirits: each cell is sized tileWidth by tileHeight and placed at
 * col·tileWidth, row·tileHeight. The grid's size is fixed in the constructor, so later size
 * setters are ignored. Drawing translates to this spirit's position and then draws each cell row
 * by row.
 */
package com.zenrimex.cyvabex.g.spirit;

import android.graphics.Canvas;

/**
 * 平铺，自动计算Width和height
 */
public class TileSpirit extends AbstractSpirit {
    private AbstractSpirit[][] spirits;
    private float tileWidth;
    private float tileHeight;

    public TileSpirit(AbstractSpirit[][] spirits, float tileWidth, float tileHeight) {
        this.spirits = spirits;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;

        // Width follows the longest row, so rows may differ in length: rows of 3 and 5 with
        // tileWidth 16 give 80; height is row count times tileHeight.
        float w = 0;
        for (int row = 0; row < spirits.length; row++) {
            float right = spirits[row].length * tileWidth;
            if (right > w) {
                w = right;
            }
            for (int col = 0; col < spirits[row].length; col++) {
                spirits[row][col].setWidth(tileWidth);
                spirits[row][col].setHeight(tileHeight);
                spirits[row][col].setX(col * tileWidth);
                spirits[row][col].setY(row * tileHeight);
            }
        }

        // The super setters are used because this class's own overrides do nothing.
        super.setWidth(w);
        super.setHeight(spirits.length * tileHeight);
    }

    @Override
    public void setWidth(float width) {
    }

    @Override
    public void setHeight(float height) {
    }

    @Override
    public void drawOnCanvas(Canvas canvas, float rx, float ry, int tick) {
        if (!isVisible()) {
            return;
        }

        canvas.save();
        // Cells hold positions relative to the grid, so this translation places them; restore
        // comes before the debug rect.
        canvas.translate(getX() * rx, getY() * ry);

        for (int row = 0; row < spirits.length; row++) {
            for (int col = 0; col < spirits[row].length; col++) {
                spirits[row][col].drawOnCanvas(canvas, rx, ry, tick);
            }
        }

        canvas.restore();

        drawDebugPhysicalRect(canvas, rx, ry, tick);
    }

}
