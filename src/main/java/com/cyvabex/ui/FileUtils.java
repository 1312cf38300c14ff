package com.cyvabex.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;

import com.zenrimex.cyvabex.im.CommonValue;
import com.zenrimex.mtc.MtcLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for chat media, crash logs and saved doodles.
 */
public class FileUtils {

    /** Longest side of a chat thumbnail, in pixels. */
    private static final int THUMB_MAX_SIZE = 200;
    private static final int THUMB_QUALITY = 70;

    private static final String[] IMAGE_SUFFIXES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] VIDEO_SUFFIXES = {"mp4", "3gp", "mov", "mkv", "avi", "webm"};
    private static final String[] AUDIO_SUFFIXES = {"amr", "wav", "mp3", "aac", "m4a", "ogg"};

    private FileUtils() {
    }

    /**
     * The file's bytes as Base64 without line breaks; "" when the path is empty or unreadable.
     */
    public static String GetImageStr(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        byte[] data = readFile(new File(path));
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Writes the bytes to path, creating its folder and replacing an existing file.
     */
    public static void bytesToFile(byte[] bytes, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(out);
            out = null;
            file.delete();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Writes the text as UTF-8; a null text writes an empty file.
     */
    public static void stringToFile(String path, String text) {
        try {
            bytesToFile(text == null ? new byte[0] : text.getBytes("UTF-8"), path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a frame of the video as the message's thumbnail in the thumb folder. Returns its path,
     * or "" when no frame could be read.
     */
    public static String createThumbnailOfVideo(String uuid, String videoPath) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        return saveThumb(frame, uuid);
    }

    /**
     * Saves a reduced copy of the image as the message's thumbnail in the thumb folder. Returns its
     * path, or "" when the image could not be decoded.
     */
    public static String getThumb(String imagePath, String uuid) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return saveThumb(BitmapFactory.decodeFile(imagePath, options), uuid);
    }

    public static String getThumbName(String uuid) {
        return uuid + "_thumb.jpg";
    }

    /**
     * The local file name of a received file: uuid plus ".jpg" for type 2 (image), ".mp4" for 3
     * (video) and ".amr" for 4 (audio); other types keep the bare uuid.
     */
    public static String getFileName(String uuid, int messageType) {
        switch (messageType) {
            case CommonValue.MESSAGE_TYPE_IMG:
                return uuid + ".jpg";
            case CommonValue.MESSAGE_TYPE_VIDEO:
                return uuid + ".mp4";
            case CommonValue.MESSAGE_TYPE_AUDIO:
                return uuid + ".amr";
            default:
                return uuid;
        }
    }

    /**
     * The message type a file link stands for, taken from its suffix: image 2, video 3, audio 4,
     * anything else 5 (other file).
     */
    public static int getMessageType(String path) {
        String suffix = getSuffix(path);
        if (contains(IMAGE_SUFFIXES, suffix)) {
            return CommonValue.MESSAGE_TYPE_IMG;
        } else if (contains(VIDEO_SUFFIXES, suffix)) {
            return CommonValue.MESSAGE_TYPE_VIDEO;
        } else if (contains(AUDIO_SUFFIXES, suffix)) {
            return CommonValue.MESSAGE_TYPE_AUDIO;
        }
        return CommonValue.MESSAGE_TYPE_OTHER_FILE;
    }

    /**
     * Length of an audio or video file in whole seconds, rounded; 0 when it cannot be read.
     */
    public static int getMediaDuring(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : (int) ((Long.parseLong(duration) + 500) / 1000);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /**
     * A file system path for a picked content: "file" uris give their path, media uris the path the
     * provider reports. Content without a readable path (documents, cloud files) is copied into the
     * cache folder and that copy's path is returned. Null when the content cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = queryDataColumn(context, uri);
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * Renames the file or folder inside its own folder. Returns the file under its new name; if
     * renaming fails that file does not exist.
     */
    public static File rename(File file, String newName) {
        File target = new File(file.getParentFile(), newName);
        if (!file.renameTo(target)) {
            MtcLog.log("FileUtils", "rename failed: " + file + " -> " + target);
        }
        return target;
    }

    /**
     * Swaps the extension after the last dot of the file name, e.g. ("a/b.jpg", "json") gives
     * "a/b.json". A name without an extension gets one.
     */
    public static String replaceSuffix(String path, String suffix) {
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf(File.separatorChar);
        String base = dot > slash ? path.substring(0, dot) : path;
        return base + "." + suffix;
    }

    /**
     * Asks the media scanner to index the files so they show in galleries. Null entries and a null
     * array are skipped.
     */
    public static void scanMediaFiles(Context context, File... files) {
        if (files == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            if (file != null) {
                paths.add(file.getAbsolutePath());
            }
        }
        if (!paths.isEmpty()) {
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    paths.toArray(new String[paths.size()]), null, null);
        }
    }

    private static String saveThumb(Bitmap bitmap, String uuid) {
        if (bitmap == null) {
            return "";
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longSide = Math.max(width, height);
        Bitmap thumb = bitmap;
        if (longSide > THUMB_MAX_SIZE) {
            thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, width * THUMB_MAX_SIZE / longSide),
                    Math.max(1, height * THUMB_MAX_SIZE / longSide), true);
        }
        String path = MtcDelegate.getThumbDir() + File.separator + getThumbName(uuid);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, THUMB_QUALITY, out);
        bytesToFile(out.toByteArray(), path);
        return new File(path).exists() ? path : "";
    }

    private static String getSuffix(String path) {
        if (path == null) {
            return "";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot < name.lastIndexOf('/') ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    private static boolean contains(String[] array, String value) {
        for (String s : array) {
            if (s.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] readFile(File file) {
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String queryDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryDisplayName(context, uri);
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File target = new File(dir, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static String queryDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
