/*
 * Keeps doodle images (.jpg) and video recordings (.mp4) in one app storage directory and records
 * each as a Realm RecollectionItem inside a RecollectionGroup keyed by the sender uri. File names
 * made for a valid uri start with an "idType)id" account and a dash, so a uri can later be read
 * back from the name. A one-time legacy import turns the bare files already in the directory into
 * items, guarded by a flag in the profile database. Each group keeps its items newest-first, and
 * its latest item and date always mirror index 0.
 */
package com.zenrimex.cyvabex.doodle;

import android.text.TextUtils;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.model.RecollectionGroup;
import com.zenrimex.model.RecollectionItem;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.FileUtils;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

public class MyFavoriteManager {

    private final static String FILE_NAME_FORMAT_DOODLE_KEY = "My doodle - %d.jpg";
    private final static String FILE_NAME_FORMAT_VIDEO_RECORD = "My recording - %d.mp4";

    private final static String MTC_DATA_DIRECTORY_FAVORITE = "favorite";
    private final static String MTC_DATA_DIRECTORY_CYVABEX = "CyvaBex";

    private final static String LEGACY_FAVORITE_FILES_IMPORTED = "legacy_favorite_files_imported";

    /**
     * Cached paths, built on the first getFavoriteDir call and reused after that.
     */
    private static String sFavoriteDir = null;

    private static String sCyvaBexDir = null;

    /**
     * Group key shared by every item whose file name carries no valid account.
     */
    private static String NO_NAME_URI = "[NoUri]";

    /**
     * Case-insensitive extension check, used both for the import listing and for the media rescan
     * after a rename.
     */
    private static FileFilter mMediaFileFilter = file -> {
        String name = file.getName().toLowerCase();
        return name.endsWith(".mp4") || name.endsWith(".jpg");
    };

    private MyFavoriteManager() {
    }

    /**
     * The flag is written and then the profile is saved; hasLegacyFavoriteFilesImported treats any
     * non-empty stored value as set.
     */
    public static void setLegacyFavoriteFilesImported() {
        log("setLegacyFavoriteFilesImported");
        MtcProfDb.Mtc_ProfDbSetExtParm(LEGACY_FAVORITE_FILES_IMPORTED, "true");
        MtcProf.Mtc_ProfSaveProvision();
    }

    public static boolean hasLegacyFavoriteFilesImported() {
        final String value = MtcProfDb.Mtc_ProfDbGetExtParm(LEGACY_FAVORITE_FILES_IMPORTED);
        log("hasLegacyFavoriteFilesImported: value=" + value);
        return !TextUtils.isEmpty(value);
    }

    /**
     * Returns quietly when the directory is missing (listFiles gives null) or holds no media.
     * Exceptions are only printed, and the Realm is closed in every case. This method does not set
     * the imported flag itself.
     */
    public static void importLegacyFavoriteFilesAsRecollectionItems() {
        log("importLegacyFavoriteFilesAsRecollectionItems");
        File[] files = MyFavoriteManager.calculateAllFavoriteFileList();
        if (files == null || files.length <= 0) {
            return;
        }
        Realm r = null;
        try {
            r = RealmHelper.getInstance();
            importToRealm(r, files);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (r != null) {
                r.close();
            }
        }
    }

    /**
     * With a valid uri the name is account-millis.mp4 in the favorite directory. Otherwise
     * MtcUtils picks a file from the numbered format.
     */
    public static File findAvailableVideoRecordFile(String uri) {
        if (uri != null && MtcUser.Mtc_UserIsValidUri(uri)) {
            return new File(MyFavoriteManager.getFullPath(MyFavoriteManager.getVideoFileName(uri)));
        } else {
            return MtcUtils.findAvailableFile(MyFavoriteManager.getFavoriteDir(), FILE_NAME_FORMAT_VIDEO_RECORD);
        }
    }

    public static File findAvailableDoodleKeyFile(String uri) {
        if (uri != null && MtcUser.Mtc_UserIsValidUri(uri)) {
            return new File(MyFavoriteManager.getFullPath(MyFavoriteManager.getDoodleFileName(uri)));
        } else {
            return MtcUtils.findAvailableFile(MyFavoriteManager.getFavoriteDir(), FILE_NAME_FORMAT_DOODLE_KEY);
        }
    }

    public static String getFullPath(String fileName) {
        return MyFavoriteManager.getFavoriteDir() + File.separator + fileName;
    }

    /**
     * Returns a sibling path whose suffix becomes "base". Unlike getDoodleMovesFile, a null file
     * yields null.
     */
    public static File getDoodleBaseFile(File doodleFile) {
        if (doodleFile == null) {
            return null;
        } else {
            return new File(FileUtils.replaceSuffix(doodleFile.getAbsolutePath(), "base"));
        }
    }

    public static File getDoodleMovesFile(File doodleFile) {
        return new File(FileUtils.replaceSuffix(doodleFile.getAbsolutePath(), "json"));
    }

    public static void addRecollectionItem(String fromUri, String type, String fileKey, String defaultName) {
        log("addRecollectionItem: " + fromUri + "," + type + "," + fileKey + "," + defaultName);
        RealmHelper.executeTransaction(realm -> {
            addRecollectionItemRaw(realm, fromUri, type, fileKey, new Date(), defaultName);
        });
    }

    public static void deleteRecollectionItem(RecollectionGroup group, RecollectionItem item) {
        log("deleteRecollectionItem: " + item);
        RealmHelper.executeTransaction(realm -> {
            // This is read before deleteFromRealm, because the deleted object can no longer be
            // queried afterwards. Items are matched by file key.
            boolean latestItemDeleted = item.getFileKey().equals(group.getLatestItem().getFileKey());
            item.deleteFromRealm();
            if (group.getItems().isEmpty()) {
                group.deleteFromRealm(); // delete RecollectionGroup even it's latest item was deleted
                log("deleteRecollectionItem: group is empty, deleted");
            } else {
                if (latestItemDeleted) {
                    // Items are kept newest-first, so after the old head is removed, index 0 is
                    // the next latest.
                    RecollectionItem newLatestItem = group.getItems().get(0);
                    group.setLatestItem(newLatestItem);
                    group.setLatestDate(newLatestItem.getDate());
                    log("deleteRecollectionItem: update latest item of group");
                }
            }
        });
    }

    private static File[] calculateAllFavoriteFileList() {
        File[] files = null;
        File dir = new File(MyFavoriteManager.getFavoriteDir());
        if (dir.exists()) {
            files = dir.listFiles(mMediaFileFilter);
        }
        return files;
    }

    private static void importToRealm(Realm r, File[] files) {
        // All files go in one transaction. Files whose names hold a valid account are skipped, so
        // only unnamed media land in the NO_NAME_URI group.
        r.executeTransaction(realm -> {
            for (File file : files) {
                if (file == null || !file.exists()) {
                    continue;
                }
                String uri = calculateRecollectionItemUri(file);
                // only files whose name carries no valid account are imported
                if (NO_NAME_URI.equals(uri)) {
                    addRecollectionItemRaw(realm, uri,
                            calculateRecollectionItemType(file),
                            file.getName(),
                            new Date(file.lastModified()),
                            null);
                }
            }
        });
    }

    /**
     * The account must split on ')' into exactly two parts. For example, "2)12345" becomes idType
     * "2" and id "12345"; "a)b)c" returns null.
     */
    private static String account2uri(String account) {
        String[] strings = account.split("\\)");
        if (strings.length != 2) {
            return null;
        }
        return MtcUser.Mtc_UserFormUriX(strings[0], strings[1]);
    }

    /**
     * Inverse of account2uri: the result is idType + ")" + id, or null when either part cannot be
     * read from the uri.
     */
    private static String uri2account(String uri) {
        String idType = MtcUser.Mtc_UserGetIdTypeX(uri);
        if (idType == null) {
            return null;
        }
        String id = MtcUser.Mtc_UserGetId(uri);
        if (id == null) {
            return null;
        }
        return idType + ")" + id;
    }

    /**
     * The account is the text before the first dash and must not be empty. For example,
     * "2)12345-1700000000000.jpg" gives "2)12345". A default name such as "My doodle - 3.jpg"
     * gives "My doodle ", which has no ')', so account2uri returns null.
     */
    private static String calculateRecollectionItemUri(File file) {
        String fileName = file.getName();
        int end = fileName.indexOf("-");
        if (end > 0) {
            String account = fileName.substring(0, end);
            String uri = account2uri(account);
            if (MtcUser.Mtc_UserIsValidUri(uri)) {
                return uri;
            }
        }
        return NO_NAME_URI;
    }

    private static String calculateRecollectionItemType(File file) {
        String name = file.getName().toLowerCase();
        if (!TextUtils.isEmpty(name)) {
            if (name.endsWith(".mp4")) {
                return "video";
            } else if (name.endsWith(".jpg")) {
                return "doodle";
            }
        }
        return null;
    }

    private static String getDoodleFileName(String uri) {
        return uri2account(uri) + "-" + System.currentTimeMillis() + ".jpg";
    }

    private static String getVideoFileName(String uri) {
        return uri2account(uri) + "-" + System.currentTimeMillis() + ".mp4";
    }

    private static String getFavoriteDir() {
        // Only the path strings are cached. The old-directory check below still runs on every
        // call.
        if (sFavoriteDir == null) {
            sFavoriteDir = MtcUtils.getSavedDir(JApplication.sContext) + File.separator + MtcDelegate.sApplicationName + File.separator + MTC_DATA_DIRECTORY_FAVORITE;
        }
        File oldDir = new File(sFavoriteDir);
        if (sCyvaBexDir == null) {
            sCyvaBexDir = MtcUtils.getSavedDir(JApplication.sContext) + File.separator + MtcDelegate.sApplicationName + File.separator + MTC_DATA_DIRECTORY_CYVABEX;
        }
        // If the old "favorite" directory still exists, it is renamed to "CyvaBex" and its media
        // are rescanned. Otherwise the "CyvaBex" directory is created when absent. Either way the
        // "CyvaBex" path is returned.
        if (oldDir.exists()) {
            File newFile = FileUtils.rename(oldDir, MTC_DATA_DIRECTORY_CYVABEX);
            File[] files = newFile.listFiles(mMediaFileFilter);
            FileUtils.scanMediaFiles(JApplication.sContext, files);
        } else {
            File newFile = new File(sCyvaBexDir);
            if (!newFile.exists()) {
                newFile.mkdir();
            }
        }
        return sCyvaBexDir;
    }

    /**
     * Must run inside an open transaction. A missing group is created with fromUri as its primary
     * key. The group name is overwritten with defaultName on every add, even when that value is
     * null.
     */
    private static void addRecollectionItemRaw(Realm realm, String fromUri, String itemType,
                                               String fileKey, Date date, String defaultName) {
        log("addRecollectionItemRaw: " + fromUri + "," + itemType + "," + fileKey + "," + date + ","
                + defaultName);
        RecollectionItem item = realm.createObject(RecollectionItem.class);
        item.setFileKey(fileKey);
        item.setDate(date);
        item.setType(itemType);
        item.setUri(fromUri);
        RecollectionGroup group =
                realm.where(RecollectionGroup.class).equalTo("uri", fromUri).findFirst();
        if (group == null) {
            group = realm.createObject(RecollectionGroup.class, fromUri);
            log("addRecollectionItemRaw: create new group for " + fromUri);
        }
        group.setName(defaultName);
        int position = findPositionToInsert(group.getItems(), item);
        // Index 0 means the new item is the newest, so the group's latest fields must follow it.
        if (position == 0) {
            group.setLatestDate(item.getDate());
            group.setLatestItem(item);
        }
        log("addRecollectionItemRaw: add to position " + position);
        group.getItems().add(position, item);
    }

    /**
     * Assumes items are sorted by descending date and returns the first index holding a strictly
     * older item. For dates [10, 8, 5], inserting 8 returns 2, so ties go after existing equals.
     * Inserting 12 returns 0, and an empty list returns 0.
     */
    private static int findPositionToInsert(RealmList<RecollectionItem> items,
                                            RecollectionItem itemToInsert) {
        RecollectionItem item;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            item = items.get(i);
            if (itemToInsert.getDate().compareTo(item.getDate()) > 0) {
                return i;
            }
        }
        return size;
    }

    /**
     * Every message is tagged "Recollection".
     */
    private static void log(String msg) {
        MtcLog.log("Recollection", msg);
    }
}
