/*
 * Hosts the multi-party video RecyclerView. initView finds the list; onActivityCreated then
 * installs the subclass's layout manager and adapter, plus a touch listener that routes single and
 * double taps to overridable hooks. The hooks do nothing unless a subclass overrides them.
 */
package com.zenrimex.jccomponent.base.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenrimex.jccomponent.base.RecyclerViewClickListener;
import com.zenrimex.jccomponent.base.meeting.BaseMeetingFragment;
import com.cyvabex.R;

public abstract class BaseGridVideoFragment extends BaseMeetingFragment {

    protected RecyclerView mVideoContainer;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mVideoContainer is dereferenced here, so initView must have run before this callback.
        mVideoContainer.setLayoutManager(setupLayoutManager());
        mVideoContainer.setAdapter(setupAdapter());
        mVideoContainer.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(),
                mVideoContainer, mOnItemClickListener));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mVideoContainer = view.findViewById(R.id.video_container);
    }

    /**
     * This listener is created with the fragment, so it exists before onActivityCreated hands it
     * to the touch listener, and it only forwards the tapped view and adapter position.
     */
    private RecyclerViewClickListener.SimpleOnItemClickListener mOnItemClickListener = new RecyclerViewClickListener.SimpleOnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            BaseGridVideoFragment.this.onVideoItemClick(view, position);
        }

        @Override
        public void onItemDoubleClick(View view, int position) {
            BaseGridVideoFragment.this.onVideoDoubleItemClick(view, position);
        }
    };

    protected void onVideoItemClick(View view, int position) {
        // Call by sub class override
    }

    protected void onVideoDoubleItemClick(View view, int position) {
        // Call by sub class override
    }

    protected abstract RecyclerView.LayoutManager setupLayoutManager();

    protected abstract RecyclerView.Adapter setupAdapter();

}
