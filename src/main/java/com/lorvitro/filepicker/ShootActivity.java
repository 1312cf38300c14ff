/*
 * Hosts a camera view that takes a photo or records a video and hands the result back to the
 * activity that launched it. initObj wires the view's listener once. Each success callback puts a
 * file path under RESULT_SHOOT_IMAGE or RESULT_SHOOT_VIDEO, sets RESULT_OK and finishes, while
 * quit finishes without setting a result. Pause and resume are forwarded to the view.
 */
package com.lorvitro.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.lorvitro.filepicker.camera.CheckPermissionsUtil;
import com.lorvitro.filepicker.camera.FileUtil;
import com.lorvitro.filepicker.camera.JCameraView;
import com.lorvitro.filepicker.filepicker.activity.LibBaseActivity;

public class ShootActivity extends LibBaseActivity {
    private JCameraView mJCameraView;

    /**
     * These are the extra keys the caller reads: the saved picture path or the recorded video url,
     * with only one of them set per result.
     */
    public static final String RESULT_SHOOT_IMAGE = "result_shoot_image";
    public static final String RESULT_SHOOT_VIDEO = "result_shoot_video";
    @Override
    protected int getContentViewRes() {
        return R.layout.lps_shoot_activity;
    }

    /**
     * Launches with request code 257, which the caller's onActivityResult receives together with
     * the result code and extras.
     */
    public static void startActivityForResult(Activity mActivity){
        Intent intent = new Intent(mActivity, ShootActivity.class);
        mActivity.startActivityForResult(intent, 257);
    }
    @Override
    protected void initActionBar() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initObj(@Nullable Bundle savedInstanceState) {
        // The null check keeps the view lookup and listener registration from running twice if
        // initObj is called again on the same instance.
        if (mJCameraView == null) {
            mJCameraView = (JCameraView) findViewById(R.id.cameraview);
            mJCameraView.setAutoFoucs(false);//不让自动聚焦
            //设置视频保存路径
            mJCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath());

            mJCameraView.setCameraViewListener(new JCameraView.CameraViewListener() {
                @Override
                public void quit() {
                    // Finishing without setResult leaves the caller with Activity.RESULT_CANCELED
                    // and no data.
                    finish();
                }

                @Override
                public void captureSuccess(Bitmap bitmap) {
                    // The bitmap is saved by FileUtil and by AppUtils, and only the AppUtils path
                    // is returned; recycle must come after both, since a recycled bitmap can no
                    // longer be read.
                    FileUtil.saveBitmap(bitmap);
                    intent = new Intent();
                    String picturePath = AppUtils.savePictureBackPath(mContext, bitmap);
                    bitmap.recycle();
                    intent.putExtra(RESULT_SHOOT_IMAGE, picturePath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void recordSuccess(String url) {
                    intent = new Intent();
                    // The url from the view is passed through unchanged as the video result.
                    intent.putExtra(RESULT_SHOOT_VIDEO, url);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void destroyObj() {

    }

    @Override
    protected void setCallBack() {

    }

    @Override
    protected void removeCallBack() {

    }

    @Override
    protected void onParseIntent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void UpdateUIInitializeState() {
        // Permissions are requested as part of UI initialisation, with this activity given both to
        // the constructor and as the request target.
        CheckPermissionsUtil checkPermissionsUtil = new CheckPermissionsUtil(this);
        checkPermissionsUtil.requestAllPermission(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This assumes initObj has already assigned mJCameraView, and it resumes the view after
        // the activity itself.
        mJCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mJCameraView.onPause();
    }
}
