package com.cyvabex.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decoding and JPEG saving of pictures taken, picked or shared.
 */
public class BitmapUtil {

    private static final int MIN_QUALITY = 10;
    private static final int QUALITY_STEP = 10;

    private BitmapUtil() {
    }

    /**
     * Decodes the picture upright (by its EXIF orientation) and at most maxWidth pixels wide, as it
     * will be shown. Null when the file cannot be decoded.
     */
    public static Bitmap loadBitmapWithCorrectOrientation(String path, int maxWidth) {
        if (path == null) {
            return null;
        }
        int degrees = getExifRotation(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // A picture turned by 90 or 270 degrees shows its height as width.
        int shownWidth = degrees % 180 == 0 ? options.outWidth : options.outHeight;
        int sample = 1;
        while (maxWidth > 0 && shownWidth / (sample * 2) >= maxWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        shownWidth = degrees % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
        if (maxWidth > 0 && shownWidth > maxWidth) {
            float scale = (float) maxWidth / shownWidth;
            matrix.postScale(scale, scale);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Saves the bitmap as JPEG at quality 0-100, creating the folder and replacing the file.
     * Returns false, leaving no file, when the picture could not be written.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean saved = false;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (!saved) {
            file.delete();
        }
        return saved;
    }

    /**
     * Saves a JPEG of at most maxFileLength bytes. currentLength is the size the bitmap had at
     * initialQuality; the picture is first scaled by the square root of the size ratio, then the
     * quality is lowered step by step, and the picture halved again if that is not enough.
     * Returns false when no file could be written.
     */
    public static boolean saveBitmapWithMaxFileSize(Bitmap bitmap, String path, long maxFileLength,
                                                 int initialQuality, long currentLength) {
        File file = new File(path);
        float scale = 1f;
        if (currentLength > maxFileLength && currentLength > 0) {
            scale = (float) Math.sqrt((double) maxFileLength / currentLength);
        }
        int quality = initialQuality;
        while (true) {
            Bitmap scaled = scaleBitmap(bitmap, scale);
            boolean saved = saveBitmapToFile(scaled, path, quality);
            if (scaled != bitmap) {
                scaled.recycle();
            }
            if (!saved) {
                return false;
            }
            if (file.length() <= maxFileLength) {
                return true;
            }
            if (quality - QUALITY_STEP >= MIN_QUALITY) {
                quality -= QUALITY_STEP;
            } else if (Math.min(bitmap.getWidth(), bitmap.getHeight()) * scale > 2) {
                quality = initialQuality;
                scale /= 2;
            } else {
                return true;
            }
        }
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static int getExifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
