/*
 * Callbacks for focusing: it starts at point x, y, then completes.
 */
package com.lorvitro.filepicker.camera;

public interface CameraFocusListener {

    /**
     * 拍照聚焦回调
     */
    public void onFocusBegin(float x , float y);


    /**
     * 拍照聚焦完成回调
     */
    public void onFocusEnd();

}
