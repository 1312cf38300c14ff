/*
 * Starts file uploads, downloads and shares through MtcFs and reports their outcome to a listener.
 * Each call registers its own MtcNotify callback first, because the returned cookie must be passed
 * to the start call, and removes it again if the start fails. Uploads and downloads record the
 * returned session id with a FileTransferBean in a shared static map. Their callbacks read the
 * session id from each notification's JSON and report progress. On an ok or fail notification they
 * tell the listener, drop the map entry and unregister themselves. Shares keep no map entry and
 * end after one notification.
 */
package com.cyvabex.ui;

import android.util.Log;
import android.util.SparseArray;

import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.cloud.lemon.Mtc;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcFs;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MtcFsHelper {
    private static final String TAG = "MtcFsHelper";
    // expiration passed to Mtc_FsUpload2
    private static final int DEFAULT_EXPIRATION = 7776000;
    /**
     * Maps session ids returned by Mtc_FsUpload2 and Mtc_FsDownload to their beans, shared by
     * uploads and downloads. An entry lives from a successful start until that session's ok or
     * fail notification.
     */
    private static SparseArray<FileTransferBean> sSessionIdMap = new SparseArray<>();

    /**
     * Arguments are checked before any callback is registered, so an IllegalArgumentException
     * leaves nothing registered.
     */
    public static boolean uploadFile(final String serverPath, final String localPath,
                                     final FileTransferListener listener) {
        if (serverPath == null || serverPath.isEmpty()) {
            throw new IllegalArgumentException("serverPath cannot be null or empty");
        }
        if (localPath == null || localPath.isEmpty()) {
            throw new IllegalArgumentException("localPath cannot be null or empty");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        // This callback stays registered through progress notifications. It is removed when an ok
        // or fail notification arrives for a recorded session, or when the upload cannot start.
        final MtcNotify.Callback callback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String param) {
                Log.d(TAG, "uploadFile: mtcNotified: name=" + name + ", cookie=" + cookie + ", info=" + param);
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    // optInt yields 0 when the key is missing or not a number, so such a
                    // notification finds a bean only if session 0 happens to be recorded.
                    int sessionId = jsonObject.optInt("MtcFsSessIdKey");
                    FileTransferBean bean = sSessionIdMap.get(sessionId);
                    // Notifications for sessions not in the map are ignored, including any that
                    // arrive after the session has been removed.
                    if (bean != null) {
                        if ("MtcFsUploadDidFailNotification".equals(name)) {
                            listener.onFileUploadFailed(bean);
                            sSessionIdMap.remove(sessionId);
                            MtcNotify.removeCallback(cookie, this);
                        } else if ("MtcFsUploadOkNotification".equals(name)) {
                            listener.onFileUploadOk(bean);
                            sSessionIdMap.remove(sessionId);
                            MtcNotify.removeCallback(cookie, this);
                        } else if ("MtcFsTransmitingNotification".equals(name)) {
                            // Progress is passed on as read from the notification; a missing key
                            // gives 0.
                            int progress = jsonObject.optInt("MtcFsProgressKey");
                            listener.onFileTransferring(bean, progress);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; the callback stays registered and the
                    // session stays recorded.
                    Log.d(TAG, "uploadFile: JSONException: " + e);
                }

            }
        };
        int cookie = MtcNotify.addCallback(callback);
        int id = MtcFs.Mtc_FsUpload2(cookie, serverPath, localPath, DEFAULT_EXPIRATION);
        if (id != MtcConstants.INVALIDID) {
            FileTransferBean bean = new FileTransferBean();
            bean.mServerUri = serverPath;
            bean.mLocalPath = localPath;
            // SparseArray.append accepts any key and is fastest when the ids increase.
            sSessionIdMap.append(id, bean);
        } else {
            MtcNotify.removeCallback(cookie, callback);
        }
        // True only when the start call returned a valid session id; the listener then hears the
        // outcome later through the callback.
        return id != MtcConstants.INVALIDID;
    }

    public static boolean downloadFile(final String serverPath, final String storagePath,
                                       final FileTransferListener listener) {
        if (serverPath == null || serverPath.isEmpty()) {
            throw new IllegalArgumentException("serverPath cannot be null or empty");
        }
        if (storagePath == null || storagePath.isEmpty()) {
            throw new IllegalArgumentException("storagePath cannot be null or empty");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        final MtcNotify.Callback callback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String param) {
                Log.d(TAG, "downloadFile: mtcNotified: name=" + name + ", cookie=" + cookie + ", info=" + param);
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    int sessionId = jsonObject.optInt("MtcFsSessIdKey");
                    FileTransferBean bean = sSessionIdMap.get(sessionId);
                    if (bean != null && sSessionIdMap.get(sessionId) != null) {
                        if ("MtcFsDownloadDidFailNotification".equals(name)) {
                            listener.onFileDownloadFailed(bean);
                            sSessionIdMap.remove(sessionId);
                            MtcNotify.removeCallback(cookie, this);
                        } else if ("MtcFsDownloadOkNotification".equals(name)) {
                            listener.onFileDownloadOk(bean);
                            sSessionIdMap.remove(sessionId);
                            MtcNotify.removeCallback(cookie, this);
                        } else if ("MtcFsTransmitingNotification".equals(name)) {
                            int progress = jsonObject.optInt("MtcFsProgressKey");
                            listener.onFileTransferring(bean, progress);
                        }
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "downloadFile: JSONException: " + e);
                }

            }
        };
        int cookie = MtcNotify.addCallback(callback);
        int id = MtcFs.Mtc_FsDownload(cookie, serverPath, storagePath);
        if (id != MtcConstants.INVALIDID) {
            FileTransferBean bean = new FileTransferBean();
            bean.mServerUri = serverPath;
            // For downloads, mLocalPath holds the storage path given by the caller.
            bean.mLocalPath = storagePath;
            sSessionIdMap.append(id, bean);
        } else {
            MtcNotify.removeCallback(cookie, callback);
        }
        return id != MtcConstants.INVALIDID;
    }

    /**
     * A share keeps no session state. The callback handles one notification and then removes
     * itself, or is removed at once when the share cannot start.
     */
    public static boolean shareFile(final String serverPath,  final FileShareListener listener) {
        if (serverPath == null || serverPath.isEmpty()) {
            throw new IllegalArgumentException("serverPath cannot be null or empty");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        final MtcNotify.Callback callback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String param) {
                Log.d(TAG, "shareFile: mtcNotified: name=" + name + ", cookie=" + cookie + ", info=" + param);
                if ("MtcFsShareOkNotification".equals(name)) {
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        // optString gives an empty string when the link key is absent, and that
                        // empty string is still reported as a success.
                        String fileUri = jsonObject.optString("MtcFsLinkUriKey");
                        listener.onFileShareOk(fileUri);
                    } catch (JSONException e) {
                        listener.onFileShareFailed();
                    }
                } else if ("MtcFsShareDidFailNotification".equals(name)) {
                    listener.onFileShareFailed();
                }
                // Runs for whatever name arrived, so the first notification delivered ends the
                // share; a name matching neither branch produces no listener call.
                MtcNotify.removeCallback(cookie, this);
            }
        };
        int cookie = MtcNotify.addCallback(callback);
        // A share is judged by the ZOK return code, whereas transfers compare a session id with
        // INVALIDID.
        if (MtcFs.Mtc_FsShare(cookie, serverPath) != Mtc.ZOK) {
            MtcNotify.removeCallback(cookie, callback);
            return false;
        }
        return true;
    }

    /**
     * Describes one transfer. This class fills only mServerUri and mLocalPath; mUserUri and the
     * cookie are left to callers.
     */
    public static class FileTransferBean {

        /**
         * Held weakly so the bean does not keep the caller's object alive; getCookie returns null
         * if the cookie was never set or has been collected.
         */
        public WeakReference<Object> mCookie;
        public String mUserUri;
        public String mServerUri;
        public String mLocalPath;

        public void setCookie(Object cookie) {
            mCookie = new WeakReference<>(cookie);
        }

        public Object getCookie() {
            return mCookie == null ? null : mCookie.get();
        }

        /**
         * Prints only the user and server URIs; the local path and cookie are left out.
         */
        @Override
        public String toString() {
            return "FsBean{" +
                    "mUserUri='" + mUserUri + '\'' +
                    ", mServerUri='" + mServerUri + '\'' +
                    '}';
        }
    }

    public interface FileTransferListener {
        void onFileUploadFailed(FileTransferBean bean);

        void onFileUploadOk(FileTransferBean bean);

        void onFileDownloadFailed(FileTransferBean bean);

        void onFileDownloadOk(FileTransferBean bean);

        /**
         * Called for both uploads and downloads, with the progress value taken from the
         * notification.
         */
        void onFileTransferring(FileTransferBean bean, int progress);
    }

    public interface FileShareListener {
        void onFileShareFailed();

        void onFileShareOk(String fileUri);
    }
}
