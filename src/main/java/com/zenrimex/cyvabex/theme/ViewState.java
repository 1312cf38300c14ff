package com.zenrimex.cyvabex.theme;

/**
 * View state sets for StateListDrawable and ColorStateList entries. STATE_NORMAL matches any
 * state, so it must be added last.
 */
public interface ViewState {

    int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};

    int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};

    int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};

    int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};

    int[] STATE_NORMAL = new int[]{};
}
