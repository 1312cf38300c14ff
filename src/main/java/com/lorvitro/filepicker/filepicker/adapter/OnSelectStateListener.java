package com.lorvitro.filepicker.filepicker.adapter;

// 这个为了 回调给 activity 进行一些操作
public interface OnSelectStateListener<T> {
    /**
     * Reports a selection change to the hosting activity, with the new state and the file.
     */
    void OnSelectStateChanged(boolean isChecked, T file);
}
