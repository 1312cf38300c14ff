package com.zenrimex.jccomponent.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Turns touches on a RecyclerView into item clicks, long clicks and double clicks. The view handed
 * to the listener is the deepest clickable view under the finger inside the row (for example a
 * button in the row), or the row itself when there is none; the position is the row's adapter
 * position. A single click is reported once it is clear that no second tap follows.
 */
public class RecyclerViewClickListener implements RecyclerView.OnItemTouchListener {

    private static final int TYPE_CLICK = 0;
    private static final int TYPE_LONG_CLICK = 1;
    private static final int TYPE_DOUBLE_CLICK = 2;

    private final RecyclerView mRecyclerView;
    private final SimpleOnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerViewClickListener(Context context, RecyclerView recyclerView,
            SimpleOnItemClickListener listener) {
        mRecyclerView = recyclerView;
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return dispatch(e, TYPE_CLICK);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return dispatch(e, TYPE_DOUBLE_CLICK);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                dispatch(e, TYPE_LONG_CLICK);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The events are only watched, so the rows and their children still get them.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean dispatch(MotionEvent e, int type) {
        if (mListener == null) {
            return false;
        }
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return false;
        }
        int position = mRecyclerView.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        View target = findClickableChild(child, e.getX() - child.getLeft() - child.getTranslationX(),
                e.getY() - child.getTop() - child.getTranslationY());
        if (target == null) {
            target = child;
        }
        switch (type) {
            case TYPE_LONG_CLICK:
                mListener.onItemLongClick(target, position);
                break;
            case TYPE_DOUBLE_CLICK:
                mListener.onItemDoubleClick(target, position);
                break;
            default:
                mListener.onItemClick(target, position);
                break;
        }
        return true;
    }

    /**
     * The deepest visible, clickable descendant of parent that contains the point (x, y), given in
     * parent's coordinates; null when there is none.
     */
    private static View findClickableChild(View parent, float x, float y) {
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        // Later children are drawn on top, so they are tried first.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (childX < 0 || childY < 0 || childX >= child.getWidth() || childY >= child.getHeight()) {
                continue;
            }
            View deeper = findClickableChild(child, childX, childY);
            if (deeper != null) {
                return deeper;
            }
            if (child.isClickable()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Does nothing on every gesture; override the ones of interest.
     */
    public static class SimpleOnItemClickListener {

        public void onItemClick(View view, int position) {
        }

        public void onItemLongClick(View view, int position) {
        }

        public void onItemDoubleClick(View view, int position) {
        }
    }
}
