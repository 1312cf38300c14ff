/*
 * Callback that reports a tapped item together with its checked state.
 */
package com.lorvitro.filepicker.filepicker.adapter;

/**
 * 点击选中/选中/全选的回调接口
 */
public interface OnSelectClickListener<T> {
    void OnSelectClicked(boolean isChecked, T item);
}
