/*
 * Fixes the life cycle of the picker screens: onCreate and onDestroy call the abstract steps in
 * one set order, and each subclass only fills the steps in. Because onParseIntent comes first and
 * setContentView second, a subclass can read its extras before any view exists but cannot touch
 * views in that step.
 */
package com.lorvitro.filepicker.filepicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the picker screens. onCreate runs the hooks in this order: onParseIntent (intent is the
 * starting intent), setContentView(getContentViewRes()), initActionBar, initView, initObj,
 * initData, setCallBack, UpdateUIInitializeState. onDestroy runs removeCallBack, then destroyObj.
 */
public abstract class LibBaseActivity extends AppCompatActivity {
    /**
     * Set to the activity itself before the first hook runs, so every hook can use it as a
     * Context.
     */
    protected Context mContext;
    protected Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Read before onParseIntent, so that hook and all later ones see the starting intent
        // through this field.
        intent = getIntent();
        onParseIntent();
        // The layout comes from getContentViewRes only after onParseIntent, so a value parsed from
        // the intent can choose it; initActionBar and initView then run against the views it
        // inflates.
        setContentView(getContentViewRes());
        initActionBar();
        initView();
        // initObj is the only hook that gets the saved state; it may be null on a first start.
        initObj(savedInstanceState);
        initData();
        setCallBack();
        UpdateUIInitializeState();
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before destroyObj and before super.onDestroy, so no callback
        // reaches an object that destroyObj has already released.
        removeCallBack();
        destroyObj();
        super.onDestroy();
    }

    protected abstract int getContentViewRes();

    protected abstract void initActionBar();

    protected abstract void initView();

    protected abstract void initObj(@Nullable Bundle savedInstanceState);

    protected abstract void destroyObj();

    protected abstract void setCallBack();

    protected abstract void removeCallBack();

    protected abstract void onParseIntent();

    protected abstract void initData();

    protected abstract void UpdateUIInitializeState();
}
