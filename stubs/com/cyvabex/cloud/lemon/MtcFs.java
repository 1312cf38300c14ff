// Stand-in for the cloud SDK's MtcFs: files moved in chunks to and from the cloud server's file
// store (the user's own server paths, and shared links), with progress notifications.
package com.cyvabex.cloud.lemon;

import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MtcFs {
    private static final int CHUNK = 64 * 1024;
    private static int sNextSession;

    private static synchronized int newSession() {
        return ++sNextSession;
    }

    private static void progress(int sess, int cookie, long done, long size) {
        if (sess > 0) {
            CloudLink.deliver("MtcFsTransmitingNotification", cookie, CloudLink.json("MtcFsSessIdKey", sess,
                    "MtcFsProgressKey", size == 0 ? 100 : (int) (done * 100 / size)).toString(), null);
        }
    }

    /** Uploads a local file and commits it as commit says (mode path, link or acv). */
    static JSONObject upload(File f, JSONObject commit, int sess, int cookie) throws IOException {
        int h = CloudLink.call("fs.begin", null).optInt("h");
        byte[] buf = new byte[CHUNK];
        long done = 0;
        try (InputStream in = new FileInputStream(f)) {
            int n;
            while ((n = in.read(buf)) > 0) {
                CloudLink.call("fs.append", CloudLink.json("h", h, "data", Base64.encodeToString(buf, 0, n, Base64.NO_WRAP)));
                done += n;
                progress(sess, cookie, done, f.length());
            }
        }
        try {
            return CloudLink.call("fs.commit", commit.put("h", h));
        } catch (org.json.JSONException e) {
            throw new IOException(e.toString());
        }
    }

    /** Downloads a server path of the user or a shared link into a local file. */
    private static void download(String src, File dest, int sess, int cookie) throws IOException {
        File parent = dest.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(dest)) {
            long offset = 0, size;
            do {
                JSONObject r = CloudLink.call("fs.read", CloudLink.json("src", src, "offset", offset, "len", CHUNK));
                byte[] data = Base64.decode(r.optString("data"), Base64.DEFAULT);
                size = r.optLong("size");
                out.write(data);
                offset += data.length;
                progress(sess, cookie, offset, size);
                if (data.length == 0) break;
            } while (offset < size);
        }
    }

    private static void fail(String what, IOException e) {
        CloudLink.sLastError = what + ": " + e.getMessage();
        MtcUtil.Mtc_AnyLogErrStr("MtcFs", CloudLink.sLastError);
    }

    /** Stores the file for expiry seconds; Ok carries its link in MtcFsLinkUriKey. */
    public static int Mtc_FsSendFile(final int cookie, final String toUid, final String path, final int expiry) {
        final File f = new File(path);
        if (!f.isFile()) return MtcConstants.ZFAILED;
        CloudLink.WORK.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject r = upload(f, CloudLink.json("mode", "link", "name", f.getName(), "expiry", expiry, "to", toUid), 0, cookie);
                    CloudLink.deliver("MtcFsSendOkNotification", cookie, CloudLink.json("MtcFsLinkUriKey", r.optString("url")).toString(), null);
                } catch (IOException e) {
                    fail("send " + path, e);
                    CloudLink.deliver("MtcFsSendDidFailNotification", cookie, "{}", null);
                }
            }
        });
        return MtcConstants.ZOK;
    }

    public static int Mtc_FsRecvFile(final int cookie, final String url, final String localPath) {
        if (url == null || url.isEmpty() || localPath == null) return MtcConstants.ZFAILED;
        CloudLink.WORK.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, new File(localPath), 0, cookie);
                    CloudLink.deliver("MtcFsRecvOkNotification", cookie, "{}", null);
                } catch (IOException e) {
                    fail("receive " + url, e);
                    new File(localPath).delete();
                    CloudLink.deliver("MtcFsRecvDidFailNotification", cookie, "{}", null);
                }
            }
        });
        return MtcConstants.ZOK;
    }

    /** Returns the session id (> 0) that all its notifications carry, or INVALIDID. */
    public static int Mtc_FsUpload2(final int cookie, final String serverPath, final String localPath, final int expiry) {
        final File f = new File(localPath);
        if (!f.isFile() || serverPath == null || serverPath.isEmpty()) return MtcConstants.INVALIDID;
        final int sess = newSession();
        CloudLink.WORK.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(f, CloudLink.json("mode", "path", "path", serverPath, "name", f.getName(), "expiry", expiry), sess, cookie);
                    CloudLink.deliver("MtcFsUploadOkNotification", cookie, CloudLink.json("MtcFsSessIdKey", sess, "MtcFsProgressKey", 100).toString(), null);
                } catch (IOException e) {
                    fail("upload " + localPath, e);
                    CloudLink.deliver("MtcFsUploadDidFailNotification", cookie, CloudLink.json("MtcFsSessIdKey", sess).toString(), null);
                }
            }
        });
        return sess;
    }

    /** serverPath: one of the user's server paths or a shared link URL. */
    public static int Mtc_FsDownload(final int cookie, final String serverPath, final String storagePath) {
        if (serverPath == null || serverPath.isEmpty() || storagePath == null) return MtcConstants.INVALIDID;
        final int sess = newSession();
        CloudLink.WORK.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(serverPath, new File(storagePath), sess, cookie);
                    CloudLink.deliver("MtcFsDownloadOkNotification", cookie, CloudLink.json("MtcFsSessIdKey", sess, "MtcFsProgressKey", 100).toString(), null);
                } catch (IOException e) {
                    fail("download " + serverPath, e);
                    new File(storagePath).delete();
                    CloudLink.deliver("MtcFsDownloadDidFailNotification", cookie, CloudLink.json("MtcFsSessIdKey", sess).toString(), null);
                }
            }
        });
        return sess;
    }

    /** Ok carries a link to the user's file in MtcFsLinkUriKey. */
    public static int Mtc_FsShare(int cookie, String serverPath) {
        return CloudLink.request("MtcFsShare", cookie, CloudLink.json("path", serverPath));
    }
}
