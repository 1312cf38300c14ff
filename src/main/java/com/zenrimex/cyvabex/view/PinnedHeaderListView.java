package com.zenrimex.cyvabex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyvabex.R;

/**
 * A ListView that keeps the header of the current section pinned at its top. The header view
 * (layout list_pinned_header, a TextView header_text) belongs to the list; the adapter fills it in
 * configurePinnedHeader. The list's scroll listener is expected to call configureHeaderView with
 * the first visible position.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        /** The header is hidden. */
        int PINNED_HEADER_GONE = 0;
        /** The header is shown at the top. */
        int PINNED_HEADER_VISIBLE = 1;
        /** The header is being pushed up by the next section's first row. */
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }

    private static final int MAX_ALPHA = 255;

    private View mHeaderView;
    private boolean mHeaderVisible;
    private int mHeaderWidth;
    private int mHeaderHeight;
    private PinnedHeaderAdapter mAdapter;

    public PinnedHeaderListView(Context context) {
        super(context);
        init(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.list_pinned_header, this, false);
        setFadingEdgeLength(0);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        ListAdapter inner = adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
        mAdapter = inner instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) inner : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
        configureHeaderView(getFirstVisiblePosition());
    }

    /**
     * Shows, hides or pushes up the pinned header for the given first visible position.
     */
    public void configureHeaderView(int position) {
        if (mAdapter == null) {
            return;
        }
        int position0 = position - getHeaderViewsCount();
        int state = position0 < 0 ? PinnedHeaderAdapter.PINNED_HEADER_GONE : mAdapter.getPinnedHeaderState(position0);
        switch (state) {
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, position0, MAX_ALPHA);
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
                }
                mHeaderVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                View firstView = getChildAt(0);
                int bottom = firstView != null ? firstView.getBottom() : mHeaderHeight;
                int y;
                int alpha;
                if (bottom < mHeaderHeight) {
                    // The last row of the section is leaving: the header slides up with it and
                    // fades as it goes.
                    y = bottom - mHeaderHeight;
                    alpha = mHeaderHeight > 0 ? MAX_ALPHA * (mHeaderHeight + y) / mHeaderHeight : MAX_ALPHA;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                mAdapter.configurePinnedHeader(mHeaderView, position0, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderWidth, mHeaderHeight + y);
                }
                mHeaderVisible = true;
                break;
            }
            default:
                mHeaderVisible = false;
                break;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderVisible) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
