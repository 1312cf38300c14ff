/*
 * Lists the device's images from the media store on a worker thread and hands them to a listener
 * on the main thread. It also builds PNG paths in the app's temp directory and checks whether a
 * path lies inside that directory. getThumbnails starts a thread that runs queryImageFiles and
 * then posts the result back through the context's main looper. queryImageFiles reads the id, name
 * and file path of each row, and getImageMediaUri turns each id into a content URI.
 */
package com.zenrimex.cyvabex.avatar;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.ui.MtcUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaUtils {
    /**
     * Sorting on date taken, descending, puts the most recently taken images first in the list.
     */
    private static final String SORT_KEY = MediaStore.Images.Media.DATE_TAKEN + " DESC";
    private static final String[] PROJECTION_STORE_IMAGES = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
    };

    public interface MediaQueryListener {
        void onMediaQueryDone(List<MediaBean> medias);
    }

    public static void getThumbnails(Context context, MediaQueryListener listener) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs here, off the main thread, and its result may be null, so the
                // listener has to accept a null list.
                final List<MediaBean> medias = queryImageFiles(context);

                // Posting through a Handler on the context's main looper makes onMediaQueryDone
                // run on the UI thread.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMediaQueryDone(medias);
                    }
                });
            }
        }).start();
    }

    public static String createImageTempPath() {
        // The path has the form tempDir/<current milliseconds>.png.
        return MtcUtils.getTempDir(JApplication.sContext) + File.separator + System.currentTimeMillis() + ".png";
    }

    public static String createCroppedImageTempPath() {
        return MtcUtils.getTempDir(JApplication.sContext) + File.separator + System.currentTimeMillis() + ".png";
    }

    public static boolean isTemp(String path) {
        // A null path returns false; any other path counts as temp when it starts with the temp
        // directory string.
        return path != null && path.startsWith(MtcUtils.getTempDir(JApplication.sContext));
    }

    // Returns null if the query fails.
    private static List<MediaBean> queryImageFiles(final Context context) {
        List<MediaBean> medias = new ArrayList<>();
        final ContentResolver mResolver = context.getContentResolver();

        Cursor cursor = null;
        try {
            cursor = mResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION_STORE_IMAGES,
                    null,
                    null,
                    SORT_KEY);
            // An empty result makes moveToFirst return false, which yields an empty list rather
            // than null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    MediaBean media = new MediaBean();
                    media.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                    media.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
                    media.setUri(getImageMediaUri(media.getId()));
                    media.setFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    medias.add(media);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // Any exception while reading discards the rows already collected.
            medias = null;
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the success path and the failure path.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return medias;
    }

    private static Uri getImageMediaUri(final int fileId) {
        // The id is appended as a path segment, so id 42 gives the external images URI followed by
        // /42.
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(fileId)).build();
    }
}
