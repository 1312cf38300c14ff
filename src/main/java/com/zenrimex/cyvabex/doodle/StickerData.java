/*
 * Plain mutable holder for one sticker's name, unicode text, x/y position, width/height and
 * integer rotation; the empty constructor leaves all fields at defaults for later assignment.
 */
package com.zenrimex.cyvabex.doodle;

public class StickerData {
    public String name;
    public float x;
    public float y;
    public float width;
    public float height;
    public String unicode;
    public int rotate;

    public StickerData() {
    }

    public StickerData(String name, String unicode, float x, float y, float width, float height, int rotate) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.unicode = unicode;
        this.rotate = rotate;
    }
}
