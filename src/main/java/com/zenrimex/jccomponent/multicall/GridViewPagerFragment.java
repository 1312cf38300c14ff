/*
 * Hosts the paged participant grid. It gives the base fragment its layout, a horizontal
 * GridLayoutManager and a GridViewPagerAdapter, then forwards the presenter's list events to the
 * RecyclerViewPager. The presenter arrives through setPresenter and is started on resume and
 * stopped on pause, so it must be set before the fragment first resumes.
 */
package com.zenrimex.jccomponent.multicall;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenrimex.jccomponent.base.meeting.BaseMeetingContract;
import com.zenrimex.jccomponent.base.video.BaseGridVideoFragment;
import com.zenrimex.jccomponent.multicall.view.PageIndicatorView;
import com.zenrimex.jccomponent.multicall.view.RecyclerViewPager;
import com.cyvabex.R;

/**
 * 类GridViewPagerFragment的实现描述：网格分页布局的fragment
 */
public class GridViewPagerFragment extends BaseGridVideoFragment implements GridViewPagerContract.View {

    public static GridViewPagerFragment newInstance() {
        return new GridViewPagerFragment();
    }
    private GridViewPagerPresenter mPresenter;
    private RecyclerViewPager mRecyclerView;
    private GridLayoutManager mGridLayoutManager;

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stop();
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_grid_viewpager;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The layout must supply a RecyclerViewPager as the video container, or view creation
        // throws; it must also hold a PageIndicatorView with id indicator.
        if (!(mVideoContainer instanceof RecyclerViewPager)) {
            throw new RuntimeException("RecyclerView of GridViewPagerFragment must be instance of JusGridVideoRecyclerView!");
        }

        mRecyclerView = (RecyclerViewPager) mVideoContainer;
        mRecyclerView.setIndicatorView((PageIndicatorView)view.findViewById(R.id.indicator));
    }

    @Override
    public void setPresenter(BaseMeetingContract.Presenter presenter) {
        // The cast needs the concrete GridViewPagerPresenter.
        this.mPresenter = (GridViewPagerPresenter) presenter;
    }

    @Override
    protected RecyclerView.LayoutManager setupLayoutManager() {
        // Starts at one span; onLayoutSpanCountChanged raises it as participants join. Horizontal
        // orientation makes spans rows, so items fill column by column.
        mGridLayoutManager = new GridLayoutManager(this.getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        return mGridLayoutManager;
    }

    @Override
    protected RecyclerView.Adapter setupAdapter() {
        return new GridViewPagerAdapter(this.getContext());
    }

    @Override
    public void onParticipantsRefresh() {
        // Full refresh from the presenter's current list; the events below pass single list
        // indices to the pager.
        mRecyclerView.setItems(mPresenter.getUserList());
    }

    @Override
    public void onParticipantInserted(int position) {
        mRecyclerView.insertItem(position);
    }

    @Override
    public void onParticipantRemoved(int position) {
        mRecyclerView.removeItem(position);
    }

    @Override
    public void onParticipantUpdated(int position) {
        mRecyclerView.updateItem(position);
    }


    @Override
    public void onLayoutSpanCountChanged(final int spanCount) {
        mGridLayoutManager.setSpanCount(spanCount);
    }
}
