/*
 * Base for call overlays: each subclass shows, hides and reports visibility, with a
 * package-private id.
 */
package com.zenrimex.cyvabex.layers;

public abstract class Layer {
    private int layerId;

    int getId() {
        return layerId;
    }

    void setId(int id) {
        this.layerId = id;
    }

    public abstract void show();

    public abstract void hide();

    public abstract boolean visible();
}
