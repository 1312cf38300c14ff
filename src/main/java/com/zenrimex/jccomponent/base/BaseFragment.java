package com.zenrimex.jccomponent.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose view is inflated from bindLayout(); initView then sets it up, before the view is
 * returned from onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayout(), container, false);
        initView(view, savedInstanceState);
        return view;
    }

    protected abstract int bindLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);
}
