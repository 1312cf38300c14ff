/*
 * Downloads friends' avatars through a queue that runs at most PARALLEL_DOWNLOAD_LIMIT jobs at a
 * time. A URI stays in mDownloadingSet from the time it is queued until one of the two notify
 * methods runs. checkDownloadQueue starts queued jobs only while the user is logged in. Each job
 * reads the friend's avatar URL property, then the version property, compares the version with the
 * stored local one, and downloads to the friend avatar path only when needed. The notify methods
 * free the URI and the slot, inform listeners, use AvatarUpdater to set when the URI may next be
 * refreshed based on the outcome, and then start more queued jobs.
 */
package com.zenrimex.cyvabex.profile;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.zenrimex.cyvabex.model.PropertyHelper;
import com.zenrimex.cyvabex.model.Updater;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcFsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;

public class FriendAvatarDownloader {

    private static final String TAG = "Avatar";
    /**
     * Indexed by the REASON_ constants below, so the order of this array must match their values 0
     * to 5.
     */
    private static final String[] REASON_DEBUG_STRINGS = {"no_need", "no_avatar", "error_json", "error_uri", "error_data", "failure"};
    private static FriendAvatarDownloader sInstance = new FriendAvatarDownloader();
    private static final int REASON_NO_NEED_UPDATE = 0;
    private static final int REASON_NO_AVATAR_UPLOADED = 1;
    private static final int REASON_WRONG_JSON_FORMAT = 2;
    private static final int REASON_WRONG_FRIEND_URI = 3;
    private static final int REASON_WRONG_SERVER_DATA = 4;
    private static final int REASON_UNKNOWN_FAILURE = 5;

    /**
     * Upper bound on mActualDownloadingCount that checkDownloadQueue enforces.
     */
    private static final int PARALLEL_DOWNLOAD_LIMIT = 7;
    /**
     * Refresh delays by outcome: one hour after a success, or when no update is needed or no
     * avatar exists; 24 hours after bad JSON, a bad URI or bad server data; five minutes after an
     * unknown failure.
     */
    private static final long AVATAR_REFRESH_INTERVAL = DateUtils.HOUR_IN_MILLIS;
    private static final long AVATAR_REFRESH_INTERVAL_SHORT = 5 * DateUtils.MINUTE_IN_MILLIS;
    private static final long AVATAR_REFRESH_INTERVAL_LONG = 24 * DateUtils.HOUR_IN_MILLIS;

    private AvatarUpdater mAvatarUpdater;
    private final ArrayList<GetAvatarListener> mListeners = new ArrayList<>();
    /**
     * URIs that are queued or in flight. Used to drop duplicate requests and read by
     * isDownloading.
     */
    private final HashSet<String> mDownloadingSet = new HashSet<>();
    private final Queue<MtcFsHelper.FileTransferBean> mDownloadQueue = new LinkedList<>();

    /**
     * Raised when a job starts in downloadFriendAvatarInternal and lowered in each notify method.
     */
    private int mActualDownloadingCount = 0;

    private FriendAvatarDownloader() {
        mAvatarUpdater = new AvatarUpdater(AvatarManager.SP_KEY_AVATAR_REFRESH_TIME);
    }

    public static FriendAvatarDownloader getInstance() {
        return sInstance;
    }

    public void addListener(GetAvatarListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                if (!mListeners.contains(listener)) {
                    mListeners.add(listener);
                }
            }
        }
    }

    public void removeListener(GetAvatarListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                if (mListeners.contains(listener)) {
                    mListeners.remove(listener);
                }
            }
        }
    }

    public boolean isDownloading(String userUri) {
        return mDownloadingSet.contains(userUri);
    }

    /**
     * Returns null when the file is missing or has zero length, so an empty file counts as no
     * avatar in the version check.
     */
    public File getAvatarFile(String userUri) {
        String userId = MtcUser.Mtc_UserGetId(userUri);
        File file = new File(AvatarManager.getFriendAvatarPath(userId));
        return file.exists() && file.length() > 0 ? file : null;
    }

    /**
     * Requests for a URI already queued or in flight are skipped. Otherwise the request goes to
     * the inherited tryUpdate, whose update override below forwards to downloadFriendAvatar.
     */
    public void tryUpdateAvatar(String userUri, Object hintObj) {
        MtcLog.log(TAG, "tryUpdateAvatar: " + userUri);
        if (!isDownloading(userUri)) {
            mAvatarUpdater.tryUpdate(userUri, hintObj);
        }
    }

    public void downloadFriendAvatar(String href, Object obj) {
    }

    private void downloadFriendAvatarOriginal_DO_NOT_DELETE_THIS_METHOD(String href, Object obj) {
        MtcLog.log(TAG, "downloadFriendAvatar: " + href);

        if (href == null || href.isEmpty()) {
            MtcLog.log(TAG, "downloadFriendAvatar: userUri is null or empty");
            return;
        }

        String userId = MtcUser.Mtc_UserGetId(href);
        if (userId == null) {
            MtcLog.log(TAG, "downloadFriendAvatar: userUri is invalid");
            return;
        }

        String localPath = AvatarManager.getFriendAvatarPath(userId);

        if (!mDownloadingSet.contains(href)) {
            mDownloadingSet.add(href);

            MtcFsHelper.FileTransferBean fileTransferBean = new MtcFsHelper.FileTransferBean();
            fileTransferBean.mUserUri = href;
            fileTransferBean.mLocalPath = localPath;
            fileTransferBean.setCookie(obj);

            mDownloadQueue.add(fileTransferBean);
            MtcLog.log(TAG, "mDownloadQueue.add(), after that, size=" + mDownloadQueue.size());
            checkDownloadQueue();
        }
    }

    /**
     * Returns without starting anything when not logged in; queued beans stay queued until a later
     * call. For example, with 5 jobs running and 4 queued, it starts 2 and leaves 2 in the queue.
     */
    public void checkDownloadQueue() {
        MtcLog.log(TAG, "checkDownloadQueue, mActualDownloadingCount=" + mActualDownloadingCount);
        if (!MtcDelegate.isLogined()) {
            MtcLog.log(TAG, "checkDownloadQueue, not login, return immediately");
            return;
        }

        while (mActualDownloadingCount < PARALLEL_DOWNLOAD_LIMIT && !mDownloadQueue.isEmpty()) {
            MtcFsHelper.FileTransferBean bean = mDownloadQueue.poll();

            MtcLog.log(TAG, "mDownloadQueue.poll(), after that, size=" + mDownloadQueue.size());
            if (bean != null) {
                downloadFriendAvatarInternal(bean);
            }
        }
    }

    private void downloadFriendAvatarInternal(final MtcFsHelper.FileTransferBean bean) {
        MtcLog.log(TAG, "downloadFriendAvatarInternal: " + bean);
        // The slot is counted before the asynchronous property call, so the loop in
        // checkDownloadQueue sees it as taken right away.
        ++mActualDownloadingCount;
        MtcLog.log(TAG, "mActualDownloadingCount after +1, =" + mActualDownloadingCount);
        PropertyHelper.getFriendProperty(bean.mUserUri, AvatarManager.PROPERTY_AVATAR_PATH, new PropertyHelper.GetPropertyListener() {
            @Override
            public void onGetDone(String value) {
                if (TextUtils.isEmpty(value)) {
                    notifyGetAvatarFailed(bean, REASON_NO_AVATAR_UPLOADED);
                } else {
                    // The avatar URL is kept in the bean and later used as the download source in
                    // downloadAvatar.
                    bean.mServerUri = value;
                    checkAvatarVersion(bean);
                }
            }

            @Override
            public void onGetFailed(int errorCode) {
                // Maps PropertyHelper error codes to reasons, which decide the retry interval in
                // notifyGetAvatarFailed.
                switch (errorCode) {
                    case 1:
                        notifyGetAvatarFailed(bean, REASON_NO_AVATAR_UPLOADED);
                        break;
                    case 2:
                        notifyGetAvatarFailed(bean, REASON_WRONG_FRIEND_URI);
                        break;
                    case 99:
                        notifyGetAvatarFailed(bean, REASON_WRONG_JSON_FORMAT);
                        break;
                    case 100:
                        notifyGetAvatarFailed(bean, REASON_UNKNOWN_FAILURE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void checkAvatarVersion(final MtcFsHelper.FileTransferBean bean) {
        MtcLog.log(TAG, "checkAvatarVersion: " + bean);
        PropertyHelper.getFriendProperty(bean.mUserUri, AvatarManager.PROPERTY_AVATAR_VERSION, new PropertyHelper.GetPropertyListener() {
            @Override
            public void onGetDone(String version) {
                int newVersion = 0;
                // A missing or empty version counts as 0, while a non-numeric value ends the job
                // as bad server data.
                if (version != null && !version.isEmpty()) {
                    try {
                        newVersion = Integer.parseInt(version);
                    } catch (NumberFormatException e) {
                        notifyGetAvatarFailed(bean, REASON_WRONG_SERVER_DATA);
                        return;
                    }
                }
                checkVersion(newVersion);
            }

            @Override
            public void onGetFailed(int errorCode) {
                switch (errorCode) {
                    case 1:
                        // For the version lookup, error code 1 is treated as version 0, unlike the
                        // URL lookup, where it means no avatar.
                        checkVersion(0);
                        break;
                    case 2:
                        notifyGetAvatarFailed(bean, REASON_WRONG_FRIEND_URI);
                        break;
                    case 99:
                        notifyGetAvatarFailed(bean, REASON_WRONG_JSON_FORMAT);
                        break;
                    case 100:
                        notifyGetAvatarFailed(bean, REASON_UNKNOWN_FAILURE);
                        break;
                    default:
                        break;
                }
            }

            // Downloads when the server version is newer, or equal with no usable local file. With
            // local 2 and server 3 it downloads; with 3 and 3 and a file present it reports no
            // update needed; with 0 and 0 and no file it downloads; with local 4 and server 3 it
            // does not download.
            private void checkVersion(int newVersion) {
                int oldVersion = AvatarManager.getLocalAvatarVersion(bean.mUserUri);
                if (oldVersion < newVersion || (oldVersion == newVersion && getAvatarFile(bean.mUserUri) == null)) {
                    downloadAvatar(bean, newVersion);
                } else {
                    notifyGetAvatarFailed(bean, REASON_NO_NEED_UPDATE);
                }
            }
        });
    }

    private void downloadAvatar(final MtcFsHelper.FileTransferBean inputBean, final int newVersion) {
        MtcLog.log(TAG, "downloadAvatar: " + inputBean + ", newVersion:" + newVersion);
        // Writes straight to the friend avatar path. The callbacks report inputBean rather than
        // the callback's bean, so listeners get the queued bean with its user URI and cookie.
        boolean succeed = MtcFsHelper.downloadFile(inputBean.mServerUri, inputBean.mLocalPath, new MtcFsHelper.FileTransferListener() {
            @Override
            public void onFileUploadOk(MtcFsHelper.FileTransferBean fileTransferBean) {

            }

            @Override
            public void onFileUploadFailed(MtcFsHelper.FileTransferBean fileTransferBean) {

            }

            @Override
            public void onFileDownloadOk(MtcFsHelper.FileTransferBean fileTransferBean) {
                notifyGetAvatarSucceed(inputBean, newVersion);
            }

            @Override
            public void onFileDownloadFailed(MtcFsHelper.FileTransferBean fileTransferBean) {
                notifyGetAvatarFailed(inputBean, REASON_UNKNOWN_FAILURE);
            }

            @Override
            public void onFileTransferring(MtcFsHelper.FileTransferBean fileTransferBean, int i) {

            }
        });
        // A download that could not be started is retried on the short five-minute interval.
        if (!succeed) {
            notifyGetAvatarFailed(inputBean, REASON_UNKNOWN_FAILURE);
        }
    }

    /**
     * Releases the URI and the slot before notifying, so listeners already see isDownloading as
     * false; checkDownloadQueue runs last to fill the freed slot. reason must be one of the
     * REASON_ constants.
     */
    private void notifyGetAvatarFailed(MtcFsHelper.FileTransferBean bean, int reason) {
        MtcLog.log(TAG, "GetFriendAvatarFailed:" + bean + ", reason: " + REASON_DEBUG_STRINGS[reason]);
        mDownloadingSet.remove(bean.mUserUri);

        --mActualDownloadingCount;
        MtcLog.log(TAG, "mActualDownloadingCount after -1, =" + mActualDownloadingCount);

        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onGetAvatarFailed(bean);
        }
        switch (reason) {
            case REASON_NO_NEED_UPDATE:
            case REASON_NO_AVATAR_UPLOADED:
                mAvatarUpdater.refreshUpdateTime(bean.mUserUri, AVATAR_REFRESH_INTERVAL);
                break;
            case REASON_WRONG_JSON_FORMAT:
            case REASON_WRONG_FRIEND_URI:
            case REASON_WRONG_SERVER_DATA:
                mAvatarUpdater.refreshUpdateTime(bean.mUserUri, AVATAR_REFRESH_INTERVAL_LONG);
                break;
            case REASON_UNKNOWN_FAILURE:
                mAvatarUpdater.refreshUpdateTime(bean.mUserUri, AVATAR_REFRESH_INTERVAL_SHORT);
                break;
            default:
                break;
        }
        checkDownloadQueue();
    }

    private void notifyGetAvatarSucceed(MtcFsHelper.FileTransferBean bean, int newVersion) {
        MtcLog.log(TAG, "GetFriendAvatarSucceed: " + bean);
        mDownloadingSet.remove(bean.mUserUri);

        --mActualDownloadingCount;
        MtcLog.log(TAG, "mActualDownloadingCount after -1, =" + mActualDownloadingCount);

        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onGetAvatarDone(bean);
        }
        // The version is stored only when it is positive. A version-0 download therefore leaves
        // the local value at 0, and a later check with 0 and 0 and the file present reports no
        // update needed.
        mAvatarUpdater.refreshUpdateTime(bean.mUserUri, AVATAR_REFRESH_INTERVAL);
        if (newVersion > 0) {
            AvatarManager.setLocalAvatarVersion(bean.mUserUri, newVersion);
        }
        checkDownloadQueue();
    }

    /**
     * The bean holds the user URI, the local path, and the hint object set as its cookie.
     */
    public interface GetAvatarListener {
        void onGetAvatarDone(MtcFsHelper.FileTransferBean bean);

        void onGetAvatarFailed(MtcFsHelper.FileTransferBean bean);
    }

    /**
     * An inner class so that update can call the outer downloadFriendAvatar. The refresh-time
     * preference key is passed to Updater.
     */
    private class AvatarUpdater extends Updater {

        public AvatarUpdater(String spKey) {
            super(spKey);
        }

        @Override
        public void update(String userUri, Object hintObj) {
            downloadFriendAvatar(userUri, hintObj);
        }
    }
}
