/*
 * Chooses how each video tile sits in a grid and computes its pixel sizes. Two methods map a
 * participant count and tile index to a layout type constant, one indexing for top-down drawing
 * and one for bottom-up. getLayoutRect turns a type plus the available width and height into a
 * LayoutRect: the width of a box holding the tile, the tile's width and height, and a
 * RelativeLayout rule placing the tile inside that box. Columns go from one to four as the count
 * rises, and the special types use boxes wider than the tile with the tile centred or pinned to
 * one edge.
 */
package com.zenrimex.jccomponent.utils;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;

public class LayoutCalculator {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_FULL, TYPE_HALF, TYPE_HALF_CENTER,
            TYPE_THIRD, TYPE_THIRD_LEFT, TYPE_THIRD_CENTER, TYPE_THIRD_RIGHT,
            TYPE_QUART, TYPE_QUART_HALF_LEFT, TYPE_QUART_HALF_RIGHT, TYPE_QUART_LEFT, TYPE_QUART_CENTER, TYPE_QUART_RIGHT, TYPE_QUART_FULL_CENTER
    })
    public @interface LayoutType {
    }


    public static final int TYPE_FULL = 0;
    public static final int TYPE_HALF = 1; // 1/2
    /**
     * Half-width tile centred in a full-width box.
     */
    public static final int TYPE_HALF_CENTER = 2;

    /* v:1           v:3
     * -------   --------------
     * |     |   |   |   |    |
     * |     |   |   |   |    |
     * -------   --------------
     */
    public static final int TYPE_THIRD = 3; //1/3
    /**
     * The LEFT and RIGHT third types share a half-width box and differ only in which edge the tile
     * hugs.
     */
    public static final int TYPE_THIRD_LEFT = 4;
    public static final int TYPE_THIRD_CENTER = 5;
    public static final int TYPE_THIRD_RIGHT = 6;

    /* v:2           v:4
     * -------   -------------
     * |     |   |  |  |  |  |
     * |     |   |  |  |  |  |
     * -------   -------------
     */
    public static final int TYPE_QUART = 7; //1/4
    public static final int TYPE_QUART_HALF_LEFT = 8;
    public static final int TYPE_QUART_HALF_RIGHT = 9;
    public static final int TYPE_QUART_LEFT = 10;
    public static final int TYPE_QUART_CENTER = 11;
    public static final int TYPE_QUART_RIGHT = 12;
    /**
     * Quarter-width tile centred in a full-width box.
     */
    public static final int TYPE_QUART_FULL_CENTER = 13;


    /**
     * 从上到下绘制
     */
    public static int getLayoutTypeHeadDown(int size, int index) {
        // Every size band below overwrites this, so the starting value is never returned as is.
        int type = TYPE_QUART;
        // Counts of 2 or less: one tile fills the area, otherwise halves, and a count of 0 or
        // below also yields TYPE_HALF.
        if (size < 3) {
            type = size == 1 ? TYPE_FULL : TYPE_HALF;
        } else if (size < 5) {
            // Three or four tiles use two columns; with three, only index 1 is centred, e.g. (3,
            // 1) gives TYPE_HALF_CENTER and (3, 0) gives TYPE_HALF.
            type = size == 3 && index == 1 ? TYPE_HALF_CENTER : TYPE_HALF;
        } else if (size < 10) {
            // Five to nine tiles use thirds; only counts 5, 7 and 8 have special indices, so every
            // tile of 6 or 9 is TYPE_THIRD.
            type = TYPE_THIRD;
            if (size == 5) {
                if (index == 1) {
                    type = TYPE_THIRD_LEFT;
                } else if (index == 3) {
                    type = TYPE_THIRD_RIGHT;
                }
            } else if (size == 7) {
                if (index == 2)
                    type = TYPE_THIRD_CENTER;
            } else if (size == 8) {
                if (index == 2) {
                    type = TYPE_THIRD_LEFT;
                } else if (index == 5) {
                    type = TYPE_THIRD_RIGHT;
                }
            }
        } else {
            // Ten or more use quarters; counts 12 and 16 upward have no special index, so each of
            // their tiles is TYPE_QUART.
            type = TYPE_QUART;
            if (size == 10) {
                if (index == 2) {
                    type = TYPE_QUART_HALF_LEFT;
                } else if (index == 10) {
                    type = TYPE_QUART_HALF_RIGHT;
                }
            } else if (size == 11) {
                // Three special indices: (11, 2) LEFT, (11, 5) CENTER and (11, 8) RIGHT.
                if (index == 2)
                    type = TYPE_QUART_LEFT;
                else if (index == 5)
                    type = TYPE_QUART_CENTER;
                else if (index == 8)
                    type = TYPE_QUART_RIGHT;
            } else if (size == 13) {
                if (index == 3)
                    type = TYPE_QUART_FULL_CENTER;
            } else if (size == 14) {
                if (index == 3) {
                    type = TYPE_QUART_HALF_LEFT;
                } else if (index == 10) {
                    type = TYPE_QUART_HALF_RIGHT;
                }
            } else if (size == 15) {
                if (index == 3) {
                    type = TYPE_QUART_LEFT;
                } else if (index == 7) {
                    type = TYPE_QUART_CENTER;
                } else if (index == 11) {
                    type = TYPE_QUART_RIGHT;
                }
            }
        }
        return type;
    }

    /**
     * 从下往上绘制
     */
    public static int getLayoutTypeHeadUp(int size, int index) {
        // Same size bands and same types as getLayoutTypeHeadDown; only the indices receiving
        // special types differ, mostly starting at 0, e.g. size 7 centres index 0 here but index 2
        // there.
        int type = TYPE_QUART;
        if (size < 3) {
            type = size == 1 ? TYPE_FULL : TYPE_HALF;
        } else if (size < 5) {
            type = size == 3 && index == 0 ? TYPE_HALF_CENTER : TYPE_HALF;
        } else if (size < 10) {
            type = TYPE_THIRD;
            if (size == 5) {
                if (index == 0) {
                    type = TYPE_THIRD_LEFT;
                } else if (index == 3) {
                    type = TYPE_THIRD_RIGHT;
                }
            } else if (size == 7) {
                if (index == 0)
                    type = TYPE_THIRD_CENTER;
            } else if (size == 8) {
                if (index == 0) {
                    type = TYPE_THIRD_LEFT;
                } else if (index == 5) {
                    type = TYPE_THIRD_RIGHT;
                }
            }
        } else {
            type = TYPE_QUART;
            if (size == 10) {
                if (index == 0) {
                    type = TYPE_QUART_HALF_LEFT;
                } else if (index == 5) {
                    type = TYPE_QUART_HALF_RIGHT;
                }
            } else if (size == 11) {
                if (index == 0)
                    type = TYPE_QUART_LEFT;
                else if (index == 5)
                    type = TYPE_QUART_CENTER;
                else if (index == 8)
                    type = TYPE_QUART_RIGHT;
            } else if (size == 13) {
                if (index == 0)
                    type = TYPE_QUART_FULL_CENTER;
            } else if (size == 14) {
                if (index == 0) {
                    type = TYPE_QUART_HALF_LEFT;
                } else if (index == 7) {
                    type = TYPE_QUART_HALF_RIGHT;
                }
            } else if (size == 15) {
                if (index == 0) {
                    type = TYPE_QUART_LEFT;
                } else if (index == 7) {
                    type = TYPE_QUART_CENTER;
                } else if (index == 11) {
                    type = TYPE_QUART_RIGHT;
                }
            }
        }
        return type;
    }


    /**
     * Passes hasSize false, which only changes TYPE_FULL: it then gets half the width and height
     * instead of all of it.
     */
    public static LayoutRect getSquareLayoutRect(int width, int height, @LayoutType int type) {
        return  getLayoutRect(width, height, type, false);
    }


    public static LayoutRect getLayoutRect(int width, int height, @LayoutType int type) {
        return getLayoutRect(width, height, type, true);
    }


    public static LayoutRect getLayoutRect(int width, int height, @LayoutType int type, boolean hasSize) {
        // These starting values remain for an int outside the TYPE_ constants: a full-size tile
        // centred in a full-width box.
        int rule = CENTER_IN_PARENT, childWidth = width, childHeight = height, parentWidth = width;
        switch (type) {
            case TYPE_FULL:
                // Example 1080 x 1920: 1080 x 1920 with hasSize, 540 x 960 without.
                parentWidth = childWidth = hasSize ? width : (width / 2);
                childHeight = hasSize ? height : (height / 2);
                break;
            case TYPE_HALF:
                parentWidth = childWidth = width / 2;
                childHeight = height / 2;
                break;
            case TYPE_HALF_CENTER:
                // The box stays full width while the tile is half, and the default
                // CENTER_IN_PARENT rule centres it.
                childWidth = width / 2;
                childHeight = height / 2;
                parentWidth = width;
                break;
            case TYPE_THIRD:
                // Integer division truncates, e.g. width 1000 gives 333-pixel tiles, 1 pixel short
                // across three columns.
                parentWidth = childWidth = width / 3;
                childHeight = height / 3;
                break;
            case TYPE_THIRD_LEFT:
                // Example 1080 x 1920: box 540, tile 360 x 640 at the box's right edge.
                // THIRD_RIGHT pins its tile to the left edge of its own 540 box, so two such boxes
                // side by side put their tiles together at the centre.
                parentWidth = width / 2;
                childWidth = width / 3;
                childHeight = height / 3;
                rule = ALIGN_PARENT_RIGHT;
                break;
            case TYPE_THIRD_RIGHT:
                parentWidth = width / 2;
                childWidth = width / 3;
                childHeight = height / 3;
                rule = ALIGN_PARENT_LEFT;
                break;
            case TYPE_THIRD_CENTER:
                parentWidth = width;
                childWidth = width / 3;
                childHeight = height / 3;
                break;

            case TYPE_QUART:
                parentWidth = childWidth = width / 4;
                childHeight = height / 4;
                break;
            // Same pattern with quarters: width 1000 gives a 500 box with a 250 tile at its right
            // edge.
            case TYPE_QUART_HALF_LEFT:
                childWidth = width / 4;
                childHeight = height / 4;
                parentWidth = width / 2;
                rule = ALIGN_PARENT_RIGHT;
                break;
            case TYPE_QUART_HALF_RIGHT:
                childWidth = width / 4;
                childHeight = height / 4;

                parentWidth = width / 2;
                rule = ALIGN_PARENT_LEFT;
                break;
            case TYPE_QUART_LEFT:
                childWidth = width / 4;
                childHeight = height / 4;
                // The box takes half of what one quarter tile leaves, e.g. width 1000: tile 250,
                // box 375. Two such boxes plus a 250 QUART_CENTER box add up to 1000.
                parentWidth = (width - childWidth) / 2;

                rule = ALIGN_PARENT_RIGHT;
                break;
            case TYPE_QUART_CENTER:
                // Identical to TYPE_QUART: box and tile are both a quarter wide.
                parentWidth = childWidth = width / 4;
                childHeight = height / 4;
                break;
            case TYPE_QUART_RIGHT:
                childWidth = width / 4;
                childHeight = height / 4;
                parentWidth = (width - childWidth) / 2;
                rule = ALIGN_PARENT_LEFT;
                break;
            case TYPE_QUART_FULL_CENTER:
                childWidth = width / 4;
                childHeight = height / 4;
                parentWidth = width;
                break;
        }
        // the parent is always as tall as the video
        return new LayoutRect(parentWidth, childHeight, childWidth, childHeight, rule);
    }


    /**
     * Public mutable fields, with a package-private constructor so only this package creates
     * instances.
     */
    public static class LayoutRect {
        public int parentWidth;
        public int parentHeight;
        public int videoWidth;
        public int videoHeight;
        public int videoRectRule;

        LayoutRect(int parentWidth, int parentHeight, int videoWidth, int videoHeight, int videoRectRule) {
            this.parentWidth = parentWidth;
            this.parentHeight = parentHeight;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoRectRule = videoRectRule;
        }
    }
}
