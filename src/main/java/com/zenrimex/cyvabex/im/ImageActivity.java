/*
 * Opens a local picture file full screen. start builds the intent carrying the path; onCreate
 * hides the status bar and action bar, decodes the file and hands the bitmap to a TouchImageView.
 * A file that cannot be decoded shows a toast and closes the screen instead.
 */
package com.zenrimex.cyvabex.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyvabex.R;
import com.cyvabex.ui.BitmapUtil;
import com.cyvabex.view.TouchImageView;

/**
 * Shows a chat picture full screen on black. It can be zoomed and panned; a tap closes it.
 */
public class ImageActivity extends AppCompatActivity {

    private static final String EXTRA_IMAGE_PATH = "image_path";

    /**
     * path is the local file of the picture.
     */
    public static void start(String path, Context context) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, path);
        // Starting an activity from a context that is not an Activity, such as the application or
        // a service, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_image);

        // Decoded no wider than the screen's longer side, upright by its EXIF orientation.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For a 1080x1920 screen the bound passed here is 1920, whichever way the device is held.
        Bitmap bitmap = BitmapUtil.loadBitmapWithCorrectOrientation(getIntent().getStringExtra(EXTRA_IMAGE_PATH),
                Math.max(metrics.widthPixels, metrics.heightPixels));
        // A file that could not be decoded ends here; returning keeps the rest of onCreate from
        // setting a null bitmap.
        if (bitmap == null) {
            Toast.makeText(this, R.string.screens_base_image_unreadable, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        TouchImageView imageView = (TouchImageView) findViewById(R.id.image_view);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
