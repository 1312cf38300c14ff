/*
 * Picasso request handler that makes local .mp4 files load as a bitmap taken from near the start
 * of the video. Requests it does not accept go to Picasso's other handlers.
 */
package com.zenrimex.cyvabex.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class Mp4FileRequestHandler extends RequestHandler {
    @Override public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        // Scheme and extension are compared in lower case, so FILE and .MP4 match; content URIs
        // and other extensions are not accepted.
        return uri != null && uri.getScheme() != null && uri.getPath() != null
                && uri.getScheme().toLowerCase().equals("file") && uri.getPath().toLowerCase().endsWith(".mp4");
    }

    @Override public Result load(Request data, int networkPolicy) throws IOException {
        Uri uri = data.uri;
        Bitmap bitmap = getVideoFirstFrame(uri.getPath());
        // Returns null rather than a result when no frame could be read.
        return bitmap != null ? new Result(bitmap, Picasso.LoadedFrom.DISK) : null;
    }

    public static Bitmap getVideoFirstFrame(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // Any failure to open or decode is swallowed, leaving bitmap null.
            media.setDataSource(videoPath);
            // The time is in microseconds, so this asks for the frame at 1 µs, effectively the
            // first one.
            bitmap = media.getFrameAtTime(1);
        } catch(Exception ignore) {

        } finally {
            try {
                // Released in finally even after a failure, and a failure while releasing is
                // ignored.
                media.release();
            } catch(Exception ignore) {

            }
        }
        return bitmap;
    }
}
