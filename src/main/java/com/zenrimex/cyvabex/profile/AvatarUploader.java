/*
 * Publishes the current user's avatar through a chain of asynchronous steps, each started from the
 * previous step's callback. The chain uploads the file to AVATAR_SERVER_PATH, reads the stored
 * version, writes the version plus one, shares the uploaded file to get a URL, saves that URL as a
 * property, and finally moves the local file to the current user's avatar path. A failure at any
 * step stops the chain and sends exactly one failure notification, which carries a reason tag that
 * is only logged. Reaching the end sends one success notification.
 */
package com.zenrimex.cyvabex.profile;

import com.zenrimex.cyvabex.model.PropertyHelper;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.ui.MtcFsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AvatarUploader {

    private static final String TAG = "Avatar";
    /**
     * Reason tags appear only in the log line in notifyUploadAvatarFailed. Listeners receive the
     * bean but not the reason.
     */
    private static final String REASON_UPLOAD_INVOKE_FAILED = "upload_invoke";
    private static final String REASON_UPLOAD_FAILED = "upload";
    private static final String REASON_GET_PROPERTIES_FAILED = "get_prop";
    private static final String REASON_SET_VERSION_FAILED = "set_version";
    private static final String REASON_SHARE_INVOKE_FAILED = "share_invoke";
    private static final String REASON_SHARE_FAILED = "share";
    private static final String REASON_SET_URL_FAILED = "set_url";
    private static final String REASON_MOVE_FILE_FAILED = "move";
    private static AvatarUploader sInstance = new AvatarUploader();

    private final ArrayList<UploadAvatarListener> mListeners = new ArrayList<>();

    private AvatarUploader() {
    }

    public static AvatarUploader getInstance() {
        return sInstance;
    }

    public void addListener(UploadAvatarListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                if (!mListeners.contains(listener)) {
                    mListeners.add(listener);
                }
            }
        }
    }

    public void removeListener(UploadAvatarListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                mListeners.remove(listener);
            }
        }
    }

    /**
     * A null, empty or missing path returns after logging and notifies no listener.
     */
    public void uploadMyAvatar(String localPath) {
        MtcLog.log(TAG, "uploadMyAvatar: " + localPath);
        if (localPath == null || localPath.isEmpty()) {
            MtcLog.log(TAG, "uploadMyAvatar: localPath is null or empty");
            return;
        }

        File f = new File(localPath);
        if (!f.exists()) {
            MtcLog.log(TAG, "uploadMyAvatar: the file of localPath does not exist");
            return;
        }

        // Each later step is started from inside this callback, so the order upload, version,
        // share, URL, move is fixed.
        boolean succeed = MtcFsHelper.uploadFile(AvatarManager.AVATAR_SERVER_PATH, localPath, new MtcFsHelper.FileTransferListener() {
            @Override
            public void onFileUploadOk(final MtcFsHelper.FileTransferBean fileTransferBean) {
                PropertyHelper.getProperties(AvatarManager.AVATAR_PROPERTIES, new PropertyHelper.GetPropertiesListener() {
                    @Override
                    public void onGetPropertiesDone(HashMap<String, String> propertiesMap) {
                        String avatarPath = propertiesMap.get(AvatarManager.PROPERTY_AVATAR_PATH);
                        String version = propertiesMap.get(AvatarManager.PROPERTY_AVATAR_VERSION);

                        // The stored version is parsed and then incremented. A missing, empty or
                        // non-numeric value counts as 0, so the first upload writes 1; a stored
                        // "4" becomes 5.
                        int newVersion = 0;
                        if (version != null && !version.isEmpty()) {
                            try {
                                newVersion = Integer.parseInt(version);
                            } catch (NumberFormatException e) {
                                newVersion = 0;
                            }
                        }
                        newVersion++;
                        updateAvatarVersion(fileTransferBean, newVersion, avatarPath);
                    }

                    @Override
                    public void onGetPropertiesFailed() {
                        notifyUploadAvatarFailed(fileTransferBean, REASON_GET_PROPERTIES_FAILED);
                    }
                });
            }

            @Override
            public void onFileUploadFailed(MtcFsHelper.FileTransferBean fileTransferBean) {
                notifyUploadAvatarFailed(fileTransferBean, REASON_UPLOAD_FAILED);
            }

            @Override
            public void onFileDownloadOk(MtcFsHelper.FileTransferBean fileTransferBean) {
            }

            @Override
            public void onFileDownloadFailed(MtcFsHelper.FileTransferBean fileTransferBean) {
            }

            @Override
            public void onFileTransferring(MtcFsHelper.FileTransferBean fileTransferBean, int i) {
            }
        });

        // A false return means the upload did not start, so there is no bean and listeners get
        // null.
        if (!succeed) {
            notifyUploadAvatarFailed(null, REASON_UPLOAD_INVOKE_FAILED);
        }
    }

    /**
     * The new version is written before the file is shared, so a failure later in the chain leaves
     * the incremented version in place.
     */
    private void updateAvatarVersion(final MtcFsHelper.FileTransferBean fileTransferBean, int newVersion, final String avatarPath) {
        PropertyHelper.setProperty(AvatarManager.PROPERTY_AVATAR_VERSION, String.valueOf(newVersion), new PropertyHelper.SetPropertyListener() {
            @Override
            public void onSetDone() {
                shareAvatar(fileTransferBean);
            }

            @Override
            public void onSetFailed() {
                notifyUploadAvatarFailed(fileTransferBean, REASON_SET_VERSION_FAILED);
            }
        });
    }

    private void shareAvatar(final MtcFsHelper.FileTransferBean fileTransferBean) {
        // Shares the server URI carried in the bean from the upload callback; the URL returned in
        // onFileShareOk becomes the avatar path property.
        boolean succeed = MtcFsHelper.shareFile(fileTransferBean.mServerUri, new MtcFsHelper.FileShareListener() {
            @Override
            public void onFileShareOk(String url) {
                PropertyHelper.setProperty(AvatarManager.PROPERTY_AVATAR_PATH, url, new PropertyHelper.SetPropertyListener() {
                    @Override
                    public void onSetDone() {
                        // renameTo returns false instead of throwing, and that case is reported
                        // with the move reason even though the URL property has already been
                        // saved.
                        File tempAvatarFile = new File(fileTransferBean.mLocalPath);
                        File file = new File(AvatarManager.getCurrentUserAvatarPath());
                        boolean ret = tempAvatarFile.renameTo(file);
                        if (ret) {
                            notifyUploadAvatarSucceed(fileTransferBean);
                        } else {
                            notifyUploadAvatarFailed(fileTransferBean, REASON_MOVE_FILE_FAILED);
                        }
                    }

                    @Override
                    public void onSetFailed() {
                        notifyUploadAvatarFailed(fileTransferBean, REASON_SET_URL_FAILED);
                    }
                });
            }

            @Override
            public void onFileShareFailed() {
                notifyUploadAvatarFailed(fileTransferBean, REASON_SHARE_FAILED);
            }
        });
        // shareFile returning false means the share never started, which is reported separately
        // from a share that started and then failed.
        if (!succeed) {
            notifyUploadAvatarFailed(fileTransferBean, REASON_SHARE_INVOKE_FAILED);
        }
    }

    /**
     * The list is copied under the lock and the copy is iterated outside it, so a listener can add
     * or remove listeners during its callback without affecting this pass.
     */
    private void notifyUploadAvatarFailed(MtcFsHelper.FileTransferBean fileTransferBean, String errorReason) {
        MtcLog.log(TAG, "notifyUploadAvatarFailed: " + errorReason);
        ArrayList<UploadAvatarListener> listeners;
        synchronized (mListeners) {
            listeners = new ArrayList<>(mListeners);
        }
        for (UploadAvatarListener listener : listeners) {
            listener.onUploadAvatarFailed(fileTransferBean);
        }
    }

    private void notifyUploadAvatarSucceed(MtcFsHelper.FileTransferBean fileTransferBean) {
        MtcLog.log(TAG, "notifyUploadAvatarSucceed");
        ArrayList<UploadAvatarListener> listeners;
        synchronized (mListeners) {
            listeners = new ArrayList<>(mListeners);
        }
        for (UploadAvatarListener listener : listeners) {
            listener.onUploadAvatarOk(fileTransferBean);
        }
    }

    /**
     * onUploadAvatarFailed can receive null when the upload call itself fails to start.
     */
    public interface UploadAvatarListener {
        void onUploadAvatarOk(MtcFsHelper.FileTransferBean fileTransferBean);

        void onUploadAvatarFailed(MtcFsHelper.FileTransferBean fileTransferBean);
    }
}
