/*
 * Reads RCS contacts and call history out of an older per-user SQLite file, MTC.db in the current
 * user profile directory, and turns its rows into ContactInfo and CallLog objects. The constructor
 * opens the file through the nested helper only if it already exists; otherwise mDatabase stays
 * null and every query returns an empty list. Each query runs raw SQL, walks the cursor row by row
 * and closes it in finally. Callers should call close() when done, and it does nothing if no file
 * was opened.
 */
package com.zenrimex.cyvabex.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.model.CallLog;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LegacyMtcDbReader {
    /**
     * Null when the legacy file is absent; each query checks this before touching the database.
     */
    private SQLiteDatabase mDatabase;

    private static final String SQL_ONE_RCS_CONTACT = "select number, name, referenceId " +
            "from tb_contact inner join tb_phone on tb_contact.contactId = tb_phone.contactId " +
            "where rcsUserFlag='1' and tb_contact.contactId=";

    private static final String SQL_ALL_CALL_LOGS = "select peerUri, peerPhone, state, beginTime, endTime, duration, type, incoming " +
            "from tb_log";

    public LegacyMtcDbReader() {
        // Checking for the file first means the helper never creates a new, empty database at this
        // path when there is nothing to read.
        File file = new File(LegacyDbOpenHelper.getName());
        if (file.exists()) {
            LegacyDbOpenHelper helper = new LegacyDbOpenHelper(JApplication.sContext);
            mDatabase = helper.getReadableDatabase();
        }
    }

    public void close() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * Columns are read by position, so the SELECT must keep the order number, name, referenceId,
     * and referenceId becomes the contact's id. If reading fails partway, the exception is printed
     * and the rows built so far are still returned.
     */
    private List<ContactInfo> getRcsContactInfoListInternal(String sql) {
        List<ContactInfo> list = new ArrayList<>();
        if (mDatabase != null) {
            Cursor cursor = mDatabase.rawQuery(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String number = cursor.getString(0);
                        String name = cursor.getString(1);
                        long id = cursor.getLong(2);
                        ContactInfo info = new ContactInfo();
                        info.setId(id);
                        info.setName(name);
                        info.setNumber(number);
                        list.add(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return list;
    }

    /**
     * Appends the numeric contactId to the WHERE clause, so only that contact's phones flagged
     * rcsUserFlag='1' come back; a contact with three such phones yields three ContactInfo entries
     * sharing one name and id.
     */
    public List<ContactInfo> getRcsContactInfoList(int contactId) {
        String sql = SQL_ONE_RCS_CONTACT + contactId;
        return getRcsContactInfoListInternal(sql);
    }

    public ArrayList<CallLog> getCallLogs() {
        ArrayList<CallLog> list = new ArrayList<>();
        if (mDatabase != null) {
            Cursor cursor = mDatabase.rawQuery(SQL_ALL_CALL_LOGS, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String uri = cursor.getString(0);
                        String name = cursor.getString(1);
                        int state = cursor.getInt(2);
                        long startTime = cursor.getLong(3);
                        long endTime = cursor.getLong(4);
                        long duration = cursor.getLong(5);
                        int type = cursor.getInt(6);
                        int incoming = cursor.getInt(7);

                        CallLog entry = new CallLog();
                        // Time columns are multiplied by 1000, so they are read as seconds and
                        // stored as milliseconds.
                        entry.setTimestamp(startTime * 1000);
                        // Start is derived from the end minus the duration: endTime 1000 and
                        // duration 60 give (1000 - 60) * 1000 = 940000.
                        entry.setStartTime((endTime - duration) * 1000);
                        entry.setEndTime(endTime * 1000);

                        // The SDK splits the peer URI into an id type and an id, which become the
                        // account type and account id.
                        String idType = MtcUser.Mtc_UserGetIdTypeX(uri);
                        String id = MtcUser.Mtc_UserGetId(uri);
                        entry.setAccountType(idType);
                        entry.setAccountId(id);
                        entry.setIncoming(incoming == 1);
                        // The state column packs two values: the low 16 bits become the state and
                        // the bits above become the reason, so 0x00030002 yields state 2 and
                        // reason 3.
                        entry.setState(state & 0xffff);
                        entry.setType(sdkType2CallLogType(type));
                        entry.setReason(state >> 16);
                        entry.setName(name);
                        // Imported entries are marked read so they do not appear as unseen.
                        entry.setRead(true);

                        list.add(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Maps type 4 to 1 and every other value to 0.
     */
    private static int sdkType2CallLogType(int type) {
        return type == 4 ? 1 : 0;
    }

    /**
     * Opens the existing file only: onCreate does nothing and onUpgrade throws, so the file's
     * schema is never changed.
     */
    private static class LegacyDbOpenHelper extends SQLiteOpenHelper {
        private static final int VERSION = 1;

        LegacyDbOpenHelper(Context context) {
            super(context, getName(), null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        /**
         * The path depends on the current user profile, so the reader has to be built after that
         * profile is set.
         */
        public static String getName() {
            return MtcDelegate.getCurUserProfileDir() + File.separator + "MTC.db";
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            throw new IllegalStateException("cannot upgrade legacy db");
        }
    }
}
