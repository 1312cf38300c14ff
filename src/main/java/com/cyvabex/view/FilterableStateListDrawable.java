package com.cyvabex.view;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

/**
 * A StateListDrawable whose states may each carry a colour filter. The filter of the selected
 * state is applied to its drawable whenever that state is chosen; a state without one is drawn
 * unfiltered.
 */
public class FilterableStateListDrawable extends StateListDrawable {
    private int mStateCount;
    private final SparseArray<ColorFilter> mFilters = new SparseArray<>();

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        // The base class skips a null drawable, so only an added one takes an index.
        if (drawable != null) {
            mStateCount++;
        }
    }

    public void addState(int[] stateSet, Drawable drawable, PorterDuffColorFilter filter) {
        int index = mStateCount;
        addState(stateSet, drawable);
        if (drawable != null && filter != null) {
            mFilters.put(index, filter);
        }
    }

    @Override
    public boolean selectDrawable(int index) {
        boolean changed = super.selectDrawable(index);
        Drawable current = getCurrent();
        // The base constructor already selects a state, before mFilters exists.
        if (current != null && mFilters != null) {
            ColorFilter filter = mFilters.get(index);
            if (filter != null) {
                current.setColorFilter(filter);
            } else {
                current.clearColorFilter();
            }
        }
        return changed;
    }
}
