/*
 * Shows the device's images in a three-column grid and collects the user's picks. Once the read
 * permission is granted, loadImages runs queryImages on a worker thread, which reads the media
 * store, skips entries whose file is gone and groups images by bucket. showImages then flattens
 * and re-sorts them into mImages on the main thread. ImageAdapter binds mImages, shifted one place
 * when a camera tile takes position 0. Tapping a cell flips the file's selected flag and reports
 * to OnSelectStateChanged, which keeps mSelected within mMaxNumber; the Done button and a returned
 * shot both end in returnSelected.
 */
package com.lorvitro.filepicker.filepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvitro.filepicker.R;
import com.lorvitro.filepicker.ShootActivity;
import com.lorvitro.filepicker.filepicker.adapter.OnSelectStateListener;
import com.lorvitro.filepicker.filepicker.filter.callback.FilterResultCallback;
import com.lorvitro.filepicker.filepicker.filter.entity.BaseFile;
import com.lorvitro.filepicker.filepicker.filter.entity.Directory;
import com.lorvitro.filepicker.filepicker.filter.entity.ImageFile;
import com.lorvitro.filepicker.filepicker.viewholder.TypeAbstractViewHolder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the images on the device storage, newest first, and lets the user pick up to a maximum.
 * Done returns the picked images as an ArrayList of ImageFile under RESULT_PICK_IMAGE, with
 * request code REQUEST_CODE_PICK_IMAGE. With the camera tile shown, a picture taken there is
 * returned at once as the only pick.
 */
public class ImagePickActivity extends LibBaseActivity implements OnSelectStateListener<BaseFile> {
    /**
     * Request code the static starter uses, which callers compare against in their
     * onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 256;
    public static final String RESULT_PICK_IMAGE = "ResultPickImage";
    public static final String EXTRA_MAX_NUMBER = "MaxNumber";
    public static final String EXTRA_NEED_CAMERA = "IsNeedCamera";

    private static final int REQUEST_CODE_PERMISSION = 1;
    private static final int REQUEST_CODE_SHOOT = 257;
    private static final int SPAN_COUNT = 3;

    /**
     * At least 1 once onParseIntent has clamped it.
     */
    private int mMaxNumber = 1;
    private boolean mNeedCamera;
    /**
     * Every image shown, newest first, rebuilt on each showImages call.
     */
    private final List<ImageFile> mImages = new ArrayList<>();
    /**
     * Picks in the order they were made. They are the same ImageFile objects as in mImages, so
     * their selected flags match the check marks in the grid.
     */
    private final ArrayList<ImageFile> mSelected = new ArrayList<>();
    private ImageAdapter mAdapter;
    private TextView mDone;
    private TextView mEmpty;

    public static void startActivityForResult(Activity activity, int maxNumber, boolean needCamera) {
        Intent intent = new Intent(activity, ImagePickActivity.class);
        intent.putExtra(EXTRA_MAX_NUMBER, maxNumber);
        intent.putExtra(EXTRA_NEED_CAMERA, needCamera);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    protected int getContentViewRes() {
        return R.layout.lps_image_pick_activity;
    }

    @Override
    protected void onParseIntent() {
        // Clamps to at least 1, so an extra of 0 or -3 becomes 1.
        mMaxNumber = Math.max(1, intent.getIntExtra(EXTRA_MAX_NUMBER, 1));
        mNeedCamera = intent.getBooleanExtra(EXTRA_NEED_CAMERA, false);
    }

    @Override
    protected void initActionBar() {
        findViewById(R.id.lps_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        mDone = (TextView) findViewById(R.id.lps_done);
        mEmpty = (TextView) findViewById(R.id.lps_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.lps_image_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mAdapter = new ImageAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initObj(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        updateDone();
    }

    @Override
    protected void setCallBack() {
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
    }

    @Override
    protected void removeCallBack() {
        mDone.setOnClickListener(null);
    }

    @Override
    protected void destroyObj() {
    }

    @Override
    protected void UpdateUIInitializeState() {
        // Android 13 and later use READ_MEDIA_IMAGES; earlier versions use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                // A refusal shows an empty grid, leaving either the empty label or only the camera
                // tile.
                showImages(new ArrayList<Directory<ImageFile>>());
            }
        }
    }

    /**
     * Queries the media store on a worker thread and hands the images, grouped by directory, back
     * on the main thread.
     */
    private void loadImages() {
        final Handler handler = new Handler(Looper.getMainLooper());
        final FilterResultCallback<ImageFile> callback = new FilterResultCallback<ImageFile>() {
            @Override
            public void onResult(List<Directory<ImageFile>> directories) {
                showImages(directories);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Directory<ImageFile>> directories = queryImages();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The query may finish after the activity has; then the result is dropped
                        // instead of updating views that are going away.
                        if (!isFinishing()) {
                            callback.onResult(directories);
                        }
                    }
                });
            }
        }).start();
    }

    private List<Directory<ImageFile>> queryImages() {
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED
        };
        // A LinkedHashMap keeps directories in the order their first row arrives, which with the
        // DESC sort is the order of their newest image.
        Map<String, Directory<ImageFile>> directories = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // Column indexes 0 to 3 follow the order of the projection above.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose path is empty or whose file is no longer on disk are skipped.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                ImageFile image = new ImageFile();
                image.setPath(path);
                image.setBucketId(cursor.getString(1));
                image.setBucketName(cursor.getString(2));
                image.setDate(cursor.getLong(3));
                String key = String.valueOf(image.getBucketId());
                Directory<ImageFile> directory = directories.get(key);
                if (directory == null) {
                    directory = new Directory<>();
                    directory.setId(image.getBucketId());
                    directory.setName(image.getBucketName());
                    directories.put(key, directory);
                }
                directory.addFile(image);
            }
        } catch (RuntimeException e) {
            // A failing query still returns the directories read up to that point, possibly none.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(directories.values());
    }

    private void showImages(List<Directory<ImageFile>> directories) {
        mImages.clear();
        for (Directory<ImageFile> directory : directories) {
            mImages.addAll(directory.getFiles());
        }
        // Directories come in order of their newest image; the whole list goes newest first.
        Collections.sort(mImages, new Comparator<ImageFile>() {
            @Override
            public int compare(ImageFile a, ImageFile b) {
                // Sorts by descending date: a dated 100 and b dated 200 give 1, so b comes first.
                // Equal dates give 0 and keep their order, because Collections.sort is stable.
                return a.getDate() < b.getDate() ? 1 : (a.getDate() > b.getDate() ? -1 : 0);
            }
        });
        mAdapter.notifyDataSetChanged();
        // The empty label shows only when there are no images and no camera tile would fill the
        // grid.
        mEmpty.setVisibility(mImages.isEmpty() && !mNeedCamera ? View.VISIBLE : View.GONE);
    }

    /**
     * A single pick replaces the previous one; with more allowed, picks beyond the maximum are
     * refused.
     */
    @Override
    public void OnSelectStateChanged(boolean isChecked, BaseFile file) {
        ImageFile image = (ImageFile) file;
        if (isChecked) {
            // With a maximum of 1, if A is picked and then B is tapped, A's flag is cleared,
            // mSelected is emptied and B is added. With a maximum of 3 and three picked, a fourth
            // tap flips that image back, shows the limit toast and returns without changing
            // mSelected.
            if (mSelected.size() >= mMaxNumber) {
                if (mMaxNumber == 1) {
                    mSelected.get(0).setSelected(false);
                    mSelected.clear();
                } else {
                    image.setSelected(false);
                    Toast.makeText(this, getString(R.string.lps_up_to_format, mMaxNumber), Toast.LENGTH_SHORT).show();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
            mSelected.add(image);
        } else {
            mSelected.remove(image);
        }
        // The whole grid is redrawn, because a replaced pick's cell changes as well as the tapped
        // one.
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        mDone.setText(getString(R.string.lps_done_format, mSelected.size(), mMaxNumber));
        // Done is enabled only while at least one image is picked.
        mDone.setEnabled(!mSelected.isEmpty());
    }

    private void returnSelected() {
        Intent result = new Intent();
        // A new list goes into the result instead of mSelected itself.
        result.putParcelableArrayListExtra(RESULT_PICK_IMAGE, new ArrayList<>(mSelected));
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned shot becomes the only pick and ends the activity at once, whatever was picked
        // before.
        if (requestCode == REQUEST_CODE_SHOOT && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra(ShootActivity.RESULT_SHOOT_IMAGE);
            if (!TextUtils.isEmpty(path)) {
                ImageFile image = new ImageFile();
                image.setPath(path);
                // Milliseconds divided by 1000 give seconds, the unit of the MediaStore DATE_ADDED
                // values that queryImages reads.
                image.setDate(System.currentTimeMillis() / 1000);
                image.setSelected(true);
                mSelected.clear();
                mSelected.add(image);
                returnSelected();
            }
        }
    }

    private class ImageHolder extends TypeAbstractViewHolder {
        private final ImageView mThumbnail;
        private final ImageView mCheck;
        private final int mSize;

        ImageHolder(View itemView) {
            super(itemView, ImagePickActivity.this, ImagePickActivity.this, null, ImagePickActivity.this.mMaxNumber);
            mThumbnail = (ImageView) itemView.findViewById(R.id.lps_thumbnail);
            mCheck = (ImageView) itemView.findViewById(R.id.lps_check);
            // Each cell is a third of the screen width, e.g. 1080 px / 3 = 360 px, which is also
            // the size thumbnails are resized to.
            mSize = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
            // Square cells: as tall as a column is wide.
            itemView.getLayoutParams().height = mSize;
        }

        @Override
        public void bindHolder(int position, final BaseFile file) {
            // A null file marks the camera tile. Any thumbnail load still bound to this recycled
            // view is cancelled, so it cannot replace the camera icon later.
            if (file == null) {
                Picasso.with(mContext).cancelRequest(mThumbnail);
                mThumbnail.setImageResource(R.drawable.lps_camera);
                mThumbnail.setScaleType(ImageView.ScaleType.CENTER);
                mCheck.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(mContext, ShootActivity.class), REQUEST_CODE_SHOOT);
                    }
                });
                return;
            }
            mThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads the thumbnail scaled and cropped to the cell size, with the placeholder shown
            // until it arrives.
            Picasso.with(mContext).load(new File(file.getPath())).resize(mSize, mSize).centerCrop()
                    .placeholder(R.drawable.lps_image_placeholder).into(mThumbnail);
            mCheck.setVisibility(View.VISIBLE);
            mCheck.setImageResource(file.isSelected() ? R.drawable.lps_checked : R.drawable.lps_unchecked);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the listener runs, and OnSelectStateChanged may
                    // flip it back when the limit is reached.
                    boolean checked = !file.isSelected();
                    file.setSelected(checked);
                    mSelectStateChangeListener.OnSelectStateChanged(checked, file);
                }
            });
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {
        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lps_image_pick_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            if (mNeedCamera) {
                // With the camera tile, adapter position p shows mImages[p − 1]; position 3 shows
                // the third image, and position 0 gets null.
                holder.bindHolder(position, position == 0 ? null : mImages.get(position - 1));
            } else {
                holder.bindHolder(position, mImages.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // One extra item is counted for the camera tile when it is enabled.
            return mImages.size() + (mNeedCamera ? 1 : 0);
        }
    }
}
