/*
 * Test content provider that answers every query with one row per file in the static IMAGES list,
 * using MediaStore image columns and ignoring the uri, selection and sort order. addPicture writes
 * a real 300x200 PNG to the DCIM folder under the app's external files directory and makes it the
 * only listed image. It then registers this provider under the "media" authority so the app's
 * queries reach it. png encodes a blank image in memory for tests that need bytes without a file.
 * Writes through the provider change nothing.
 */
package com.cmcc.greenpepper.talk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The device's media store as the picture picker reads it: the images put here, served by a
 * content provider at the "media" authority.
 */
public class DeviceMedia extends ContentProvider {
    /**
     * Static, so the provider instance that Robolectric creates sees the files added by the static
     * addPicture. Every read and write synchronizes on the list itself.
     */
    private static final List<File> IMAGES = new ArrayList<>();

    /** A PNG picture (a camera's file, written here without Android) saved on the device's storage and listed in its media store. */
    public static File addPicture(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        // The result of mkdirs is ignored, so an existing DCIM folder is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        // A blank RGB image written through ImageIO gives a valid PNG file without using Android's
        // Bitmap.
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", file);
        synchronized (IMAGES) {
            // Cleared first, so after each call the store lists only the newest picture.
            IMAGES.clear();
            IMAGES.add(file);
        }
        // Registered on every call, so the authority points at this provider even in a test that
        // adds a single picture.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        return file;
    }

    /** The bytes of a small PNG picture. */
    public static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});
        synchronized (IMAGES) {
            for (File f : IMAGES) {
                // All rows use bucket id "1" and bucket name "DCIM", so every picture falls in one
                // album. DATE_ADDED is in seconds, so lastModified's milliseconds are divided by
                // 1000: 5,250 ms becomes 5.
                cursor.addRow(new Object[]{f.getPath(), "1", "DCIM", f.lastModified() / 1000});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider only serves reads: insert returns null, and delete and update report zero
        // rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
