/*
 * Holds one shared instance that keeps the listeners for the current user's avatar download and a
 * flag recording that a download has succeeded. tryDownloadMyAvatar checks the flag before calling
 * downloadMyAvatar, and clearCachedData resets it. The private notify methods tell each registered
 * DownloadAvatarListener the outcome, and a success also sets the flag.
 */
package com.zenrimex.cyvabex.profile;

import com.zenrimex.cyvabex.avatar.MediaUtils;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.ui.MtcFsHelper;

import java.io.File;
import java.util.ArrayList;

public class AvatarDownloader {

    private static final String TAG = "Avatar";
    /**
     * Created when the class loads; the private constructor leaves this as the only instance, so
     * every caller shares the same listener list and flag.
     */
    private static AvatarDownloader sInstance = new AvatarDownloader();

    /**
     * Listeners in registration order. addListener ignores null and duplicates, and both add and
     * remove lock on this list.
     */
    private final ArrayList<DownloadAvatarListener> mListeners = new ArrayList<>();
    /**
     * Becomes true only in notifyDownloadAvatarSucceed and false again only in clearCachedData;
     * while it is true, tryDownloadMyAvatar returns without doing anything.
     */
    private boolean mCachedDownloaded;

    private AvatarDownloader() {

    }

    public static AvatarDownloader getInstance() {
        return sInstance;
    }

    public void addListener(DownloadAvatarListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                if (!mListeners.contains(listener)) {
                    mListeners.add(listener);
                }
            }
        }
    }

    public void removeListener(DownloadAvatarListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                mListeners.remove(listener);
            }
        }
    }

    /**
     * Unlike downloadMyAvatar, which always runs, this skips the call once a success has been
     * recorded.
     */
    public void tryDownloadMyAvatar() {
        if (!mCachedDownloaded) {
            downloadMyAvatar();
        }
    }

    /**
     * After this, the next tryDownloadMyAvatar reaches downloadMyAvatar again even though an
     * earlier download succeeded.
     */
    public void clearCachedData() {
        mCachedDownloaded = false;
    }

    public void downloadMyAvatar() {
    }

    private void downloadMyAvatarOriginal_DO_NOT_DELETE_THIS_METHOD() {
        MtcLog.log(TAG, "downloadMyAvatar");
        String localPath = MediaUtils.createImageTempPath();
        if (localPath == null || localPath.isEmpty()) {
            MtcLog.log(TAG, "localPath is null or empty");
            return;
        }

        boolean succeed = MtcFsHelper.downloadFile(AvatarManager.AVATAR_SERVER_PATH, localPath, new MtcFsHelper.FileTransferListener() {
            @Override
            public void onFileUploadOk(MtcFsHelper.FileTransferBean fileTransferBean) {

            }

            @Override
            public void onFileUploadFailed(MtcFsHelper.FileTransferBean fileTransferBean) {

            }

            @Override
            public void onFileDownloadOk(MtcFsHelper.FileTransferBean fileTransferBean) {
                File tempAvatarFile = new File(fileTransferBean.mLocalPath);
                if (tempAvatarFile.exists()) {
                    File filePath = new File(AvatarManager.getCurrentUserAvatarPath());
                    boolean ret = tempAvatarFile.renameTo(filePath);
                    if (ret) {
                        notifyDownloadAvatarSucceed(fileTransferBean);
                    } else {
                        notifyDownloadAvatarFailed(fileTransferBean);
                    }
                } else {
                    notifyDownloadAvatarFailed(fileTransferBean);
                }
            }

            @Override
            public void onFileDownloadFailed(MtcFsHelper.FileTransferBean fileTransferBean) {
                notifyDownloadAvatarFailed(fileTransferBean);
            }

            @Override
            public void onFileTransferring(MtcFsHelper.FileTransferBean fileTransferBean, int i) {

            }
        });
        if (!succeed) {
            notifyDownloadAvatarFailed(null);
        }
    }

    /**
     * The bean may be null and is passed to every listener unchanged. mCachedDownloaded is left
     * alone, so a failure never blocks a later tryDownloadMyAvatar.
     */
    private void notifyDownloadAvatarFailed(MtcFsHelper.FileTransferBean fileTransferBean) {
        MtcLog.log(TAG, "notifyDownloadAvatarFailed");
        for (int i = 0, n = mListeners.size(); i < n; i++) {
            mListeners.get(i).onDownloadAvatarFailed(fileTransferBean);
        }
    }

    /**
     * The flag is set before any listener is called, so a listener that calls tryDownloadMyAvatar
     * from its callback does not start another download.
     */
    private void notifyDownloadAvatarSucceed(MtcFsHelper.FileTransferBean fileTransferBean) {
        MtcLog.log(TAG, "notifyDownloadAvatarSucceed");
        mCachedDownloaded = true;
        for (int i = 0, n = mListeners.size(); i < n; i++) {
            mListeners.get(i).onDownloadAvatarOk(fileTransferBean);
        }
    }

    /**
     * Implementations must tolerate a null bean in onDownloadAvatarFailed, since the failure path
     * accepts one.
     */
    public interface DownloadAvatarListener {
        void onDownloadAvatarOk(MtcFsHelper.FileTransferBean fileTransferBean);

        void onDownloadAvatarFailed(MtcFsHelper.FileTransferBean fileTransferBean);
    }
}
