/*
 * Lets the user crop a picture to a square and writes the crop to a file chosen by the caller. The
 * source is the path of the intent's data Uri, decoded with orientation correction against the
 * screen width. The Done menu item saves the cropped bitmap to the path in
 * EXTRA_CROPPED_IMAGE_PATH and finishes with RESULT_OK on success or RESULT_CANCELED otherwise. A
 * temporary source file is removed when the screen finishes.
 */
package com.zenrimex.cyvabex;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.edmodo.cropper.CropImageView;
import com.zenrimex.cyvabex.avatar.MediaUtils;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;
import com.cyvabex.ui.BitmapUtil;

import java.io.File;

public class CropperActivity extends BaseActionBarActivity {

    public static final String EXTRA_CROPPED_IMAGE_PATH = "cropped_image_path";

    private CropImageView mCropper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cropper);
        setupToolbar();
        // initCropper must run first, since initCropperData loads the bitmap into mCropper.
        initCropper();
        initCropperData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else if (item.getItemId() == R.id.action_done) {
            Bitmap bitmap = mCropper.getCroppedImage();
            boolean saved = BitmapUtil.saveBitmapToFile(bitmap, getIntent().getStringExtra(EXTRA_CROPPED_IMAGE_PATH), 100);

            // The launching intent is returned as the result, so the caller gets its own extras,
            // including the output path, back.
            setResult(saved ? RESULT_OK : RESULT_CANCELED, getIntent());
            finish();
        }

        return result || super.onOptionsItemSelected(item);
    }

    private void initCropper() {
        mCropper = (CropImageView) findViewById(R.id.cropper);

        // A fixed 1:1 ratio keeps the crop square.
        mCropper.setAspectRatio(1, 1);
        mCropper.setFixedAspectRatio(true);
        mCropper.setGuidelines(1);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();

        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initCropperData() {
        Uri data = getIntent().getData();
        // Without a data Uri there is nothing to crop, so the screen closes at once.
        if (data == null) {
            finish();
        } else {
            String path = data.getPath();
            Bitmap source = BitmapUtil.loadBitmapWithCorrectOrientation(path, getResources().getDisplayMetrics().widthPixels);
            mCropper.setImageBitmap(source);
        }
    }

    @Override
    protected void onDestroy() {
        // A temp source file is deleted only once the screen closes, since a screen recreated on
        // rotation decodes it again.
        Uri data = getIntent().getData();
        if (isFinishing() && data != null && MediaUtils.isTemp(data.getPath())) {
            new File(data.getPath()).delete();
        }
        super.onDestroy();
    }

}
