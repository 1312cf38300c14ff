/*
 * Lets the user pick an image from a thumbnail grid or take one with the camera, then returns its
 * path to the caller. The grid's list is shared with MediaAdapter and filled by the MediaUtils
 * query callback. A picked path goes through the post action named in the starting intent: crop
 * through CropperActivity, compress on a worker thread, or return directly. Results go back in the
 * activity's own starting intent, with the image path added under EXTRA_OUT_IMAGE_PATH.
 */
package com.zenrimex.cyvabex.avatar;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.zenrimex.cyvabex.CropperActivity;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;
import com.cyvabex.ui.BitmapUtil;
import com.cyvabex.ui.MtcUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPickActivity extends BaseActionBarActivity implements MediaUtils.MediaQueryListener, View.OnClickListener {

    public static final String EXTRA_USE_CAMERA_AS_FIRST = "use_camera_as_first";
    public static final String EXTRA_POST_ACTION = "post_action";
    public static final String EXTRA_POST_ACTION_CROP = "crop";
    public static final String EXTRA_POST_ACTION_COMPRESS_LEVEL1 = "compress_1";
    public static final String EXTRA_OUT_IMAGE_PATH = "image_path";
    /**
     * Private key under which the pending camera output path is kept on this activity's intent
     * between capturePicture and the camera result.
     */
    private static final String EXTRA_TAKEN_IMAGE_PATH = "taken_image_path";
    /**
     * Grid column counts, also used by MediaAdapter to size thumbnails: six for a pad in
     * landscape, four otherwise.
     */
    public static final int MEDIA_FILE_COLUMN = 4;
    public static final int MEDIA_FILE_COLUMN_IN_LANDSCAPE_PAD = 6;

    RecyclerView mMediaGrid;

    private MediaAdapter mAdapter;
    private List<MediaBean> mMediaBeanList;
    private boolean mPadMode;
    private Handler mHandler = new Handler();

    /**
     * Request codes that onActivityResult uses to tell the camera result from the crop result.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 9876;
    private static final int REQUEST_CODE_CROP_IMAGE = 9877;
    private String mPostAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_pick);
        mPadMode = MtcUtils.isPad(this);
        // This list is handed to the adapter by reference, so onMediaQueryDone must refill it in
        // place rather than replace it.
        mMediaBeanList = new ArrayList<>();
        boolean useCameraAsFirst = getIntent().getBooleanExtra(EXTRA_USE_CAMERA_AS_FIRST, false);
        mAdapter = new MediaAdapter(this, mMediaBeanList, useCameraAsFirst);
        initViews();
        MediaUtils.getThumbnails(this, this);
        mPostAction = getIntent().getStringExtra(EXTRA_POST_ACTION);
    }

    @Override
    public void onMediaQueryDone(List<MediaBean> mediaBeanList) {
        // Clearing before adding makes a repeated query replace the grid instead of appending to
        // it; a null result leaves the grid empty.
        mMediaBeanList.clear();
        if (mediaBeanList != null) {
            mMediaBeanList.addAll(mediaBeanList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored, leaving the grid open.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PICTURE:
                    // The camera writes to the path chosen in capturePicture; the file must exist
                    // before it is treated as picked.
                    String takenImagePath = getIntent().getStringExtra(EXTRA_TAKEN_IMAGE_PATH);
                    if (!TextUtils.isEmpty(takenImagePath)) {
                        File takenImageFile = new File(takenImagePath);
                        if (takenImageFile.exists()) {
                            onImagePicked(takenImagePath);
                        }
                    }
                    break;
                case REQUEST_CODE_CROP_IMAGE:
                    // The crop reply's "cropped_image_path" extra becomes the returned image path,
                    // and the pick ends.
                    getIntent().putExtra(EXTRA_OUT_IMAGE_PATH, data.getStringExtra("cropped_image_path"));
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The adapter tags each bound grid item with its ViewHolder; clicks on any other view are
        // ignored.
        if (view.getTag() instanceof MediaAdapter.ViewHolder) {
            MediaAdapter.ViewHolder holder = (MediaAdapter.ViewHolder) view.getTag();
            if (holder.isCamera()) {
                // camera
                capturePicture();
            } else {
                MediaBean mediaBean = holder.mediaBean;
                if (mediaBean != null) {
                    onImagePicked(mediaBean.getFilePath());
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home, shown as a close icon, ends the pick without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onImagePicked(String imagePath) {
        // "crop" and "compress_1" start further work that finishes the activity later. Any other
        // value, including none, returns the original path at once.
        if (EXTRA_POST_ACTION_CROP.equals(mPostAction)) {
            cropImage(Uri.fromFile(new File(imagePath)));
        } else if (EXTRA_POST_ACTION_COMPRESS_LEVEL1.equals(mPostAction)) {
            compressImage(imagePath);
        } else {
            getIntent().putExtra(EXTRA_OUT_IMAGE_PATH, imagePath);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    private void initViews() {
        MtcUtils.setStatusBarColor(this, Color.TRANSPARENT);
        MtcUtils.setupToolbar(this, getString(R.string.Images));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        mMediaGrid = (RecyclerView) findViewById(R.id.media_grid);
        setRecyclerViewManager();
        mMediaGrid.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
    }

    private void setRecyclerViewManager() {
        // Same column rule as the adapter's size choice, so each thumbnail edge matches one
        // column.
        if (mPadMode && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mMediaGrid.setLayoutManager(new GridLayoutManager(this, MediaPickActivity.MEDIA_FILE_COLUMN_IN_LANDSCAPE_PAD));
        } else {
            mMediaGrid.setLayoutManager(new GridLayoutManager(this, MediaPickActivity.MEDIA_FILE_COLUMN));
        }
    }

    private void capturePicture() {
        String takenImagePath = MediaUtils.createImageTempPath();
        getIntent().putExtra(EXTRA_TAKEN_IMAGE_PATH, takenImagePath);
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        File takenImageFile = new File(takenImagePath);
        // A leftover file at that path is removed so it is not mistaken for a new capture in
        // onActivityResult.
        if (takenImageFile.exists()) {
            takenImageFile.delete();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takenImageFile));
        startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
    }

    private void cropImage(Uri uri) {
        Intent intent = new Intent(this, CropperActivity.class);
        intent.setData(uri);
        // The cropper is told where to write through "cropped_image_path"; onActivityResult takes
        // the final path from the cropper's reply, not from this value.
        String croppedImagePath = MediaUtils.createCroppedImageTempPath();
        intent.putExtra("cropped_image_path", croppedImagePath);
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    private void compressImage(String imagePath) {
        //压缩为耗时操作，放到子线程，避免阻断ui线程
        final String outputPath = MediaUtils.createImageTempPath();
        // The bitmap is scaled against the screen width and saved at quality 60. mHandler was
        // created on the UI thread, so setResult and finish run there. A null bitmap or a failed
        // save ends with RESULT_CANCELED.
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtil.loadBitmapWithCorrectOrientation(imagePath, MediaPickActivity.this.getResources().getDisplayMetrics().widthPixels);
                if (bitmap != null && BitmapUtil.saveBitmapToFile(bitmap, outputPath, 60)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getIntent().putExtra(EXTRA_OUT_IMAGE_PATH, outputPath);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_CANCELED, getIntent());
                            finish();
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the activity handles a configuration change itself, the grid switches its column
        // count and rebinds, so the adapter reads the thumbnail size for the new orientation.
        setRecyclerViewManager();
        mAdapter.notifyDataSetChanged();
        super.onConfigurationChanged(newConfig);
    }
}
