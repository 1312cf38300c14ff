/*
 * A RecyclerView that snaps horizontal scrolling to whole pages of its own width and keeps a page
 * indicator in step. Fling velocity and scroll deltas are only recorded as they happen. When
 * scrolling goes idle, the page is chosen from the total offset, the drag direction, a
 * one-third-width threshold and the fling sign, then the list scrolls to that page's start. Item
 * changes go through the grid adapter and then recount pages for the indicator, so the indicator
 * must be set before any item change or settled scroll.
 */
package com.zenrimex.jccomponent.multicall.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zenrimex.jccomponent.multicall.GridViewPagerAdapter;
import com.zenrimex.jccomponent.multicall.GridViewPagerRenderModel;

import java.util.List;

public class RecyclerViewPager extends RecyclerView {
    private PageIndicatorView mIndicatorView;
    private GridViewPagerAdapter mAdapter;
    private float slideDistance = 0.0f; // 滚动过的距离
    /**
     * Sum of every dx received, i.e. the horizontal offset from the start of page 1.
     */
    private float scrollX = 0.0f; // 滚动的横向坐标
    private int shortestDistance; // 最短滚动距离
    private int scrollState = 0; // 滚动状态
    private int flingSpeed = 0; // 滚动速度
    private int totalPage = 0; // 总页数
    private int currentPage = 1; // 当前页

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type throws; updatePage needs this adapter's getPageCount.
        if (!(adapter instanceof GridViewPagerAdapter)) {
            throw new RuntimeException("Adapter of JusGridVideoRecyclerView must be instance of GridViewPagerAdapter!");
        }
        mAdapter = (GridViewPagerAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Snap threshold is a third of the measured width, e.g. 1000 px gives 333.
        shortestDistance = getMeasuredWidth() / 3;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Only the horizontal velocity is kept for the idle snap, and returning false without
        // calling super means RecyclerView runs no fling of its own.
        flingSpeed = velocityX;
        return false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        scrollX += dx;
        // Only finger-driven movement decides the swipe direction, while scrollX also follows the
        // settling scroll.
        if (scrollState == SCROLL_STATE_DRAGGING) {
            slideDistance += dx;
        }
        super.onScrolled(dx, dy);
    }

    @Override
    public void onScrollStateChanged(int state) {
        scrollState = state;
        if (state == SCROLL_STATE_IDLE) {
            if (slideDistance < 0) { // 向右滑
                // Here the page holding scrollX is ceil(scrollX / width). With width 1000 and
                // scrollX 1800 that gives page 2, but only 200 px remain to page 3, under 333, so
                // without a negative fling it returns to page 3.
                currentPage = Math.max(1, (int) Math.ceil(scrollX / getWidth()));
                if (currentPage * getWidth() - scrollX < shortestDistance && flingSpeed >= 0) {
                    currentPage++;
                }
            } else { // 向左滑
                // Left swipe or no drag: the candidate is the next page. With width 1000, scrollX
                // 200 gives page 2 but falls back to page 1 (200 < 333, no positive fling), while
                // 400 stays on page 2. A candidate past totalPage is clamped to totalPage.
                currentPage = (int) Math.ceil(scrollX / getWidth()) + 1;
                if (currentPage <= totalPage) {
                    if (scrollX - (currentPage - 2) * getWidth() < shortestDistance && flingSpeed <= 0) {
                        currentPage--;
                    }
                } else {
                    currentPage = totalPage;
                }
            }
            // Scrolls by the gap to the page start, e.g. page 2 at width 1000 with scrollX 1200
            // scrolls by -200.
            smoothScrollBy((int) ((currentPage - 1) * getWidth() - scrollX), 0);
            // Indicator pages are zero-based, currentPage one-based.
            mIndicatorView.setSelectedPage(currentPage - 1);

            // Cleared so the next gesture's direction and fling are judged afresh.
            slideDistance = 0;
            flingSpeed = 0;
        }
    }

    public void setIndicatorView(PageIndicatorView indicatorView) {
        mIndicatorView = indicatorView;
    }

    public void setItems(List<GridViewPagerRenderModel> list) {
        mAdapter.setItems(list);
        updatePage();
    }

    public void insertItem(int position) {
        mAdapter.insertItem(position);
        updatePage();
    }

    public void removeItem(int position) {
        mAdapter.removeItem(position);
        updatePage();
    }

    public void updateItem(int position) {
        mAdapter.updateItem(position);
    }

    private void updatePage() {
        int pageCount = mAdapter.getPageCount(mAdapter.getItemCount());
        if (pageCount != totalPage) {
            mIndicatorView.initIndicator(pageCount);
            // If pages shrink below the current page, the current page moves to the new last page.
            if (pageCount < totalPage && currentPage > pageCount) {
                currentPage = Math.max(1, pageCount);
            }
        }
        // The indicator is hidden when there is one page or none.
        mIndicatorView.setSelectedPage(currentPage - 1);
        mIndicatorView.setVisibility(pageCount > 1 ? VISIBLE : INVISIBLE);
        // Updated last because the shrink check above compares against the old count.
        totalPage = pageCount;
    }
}
