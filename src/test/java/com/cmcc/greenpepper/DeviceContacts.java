/*
 * Serves the contacts authority inside Robolectric tests from a static list of {name, number} rows
 * that install fills and registers. query builds a cursor with the requested columns: for a
 * phone-lookup filter URI it keeps only rows whose number matches the URI's last segment, and for
 * any other URI it returns every row. Writes change nothing.
 */
package com.cmcc.greenpepper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's address book (the contacts provider, authority com.android.contacts) for tests:
 * phone rows, and the phone lookup by number. Install with {@link #install(String[][])}.
 */
public class DeviceContacts extends ContentProvider {
    /**
     * Every provider instance Robolectric creates shares this list, and it outlives a test until
     * the next install; a row's index plus one is its contact id.
     */
    private static final List<String[]> sRows = new ArrayList<>();

    /** Each entry is {name, number}; contact ids are 1, 2, ... in this order. */
    public static void install(String[]... contacts) {
        // Clearing first makes each install replace the previous test's contacts instead of adding
        // to them.
        sRows.clear();
        for (String[] c : contacts) {
            sRows.add(c);
        }
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Lookup mode is chosen by string prefix, so the filter URI with a number appended as its
        // last segment counts.
        boolean lookup = uri.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString());
        String wanted = lookup ? digits(uri.getLastPathSegment()) : null;
        for (int i = 0; i < sRows.size(); i++) {
            String[] c = sRows.get(i);
            // A row is kept when either digit string ends with the other: stored 13700001111
            // against a looked-up +8613700001111 compares 13700001111 with 8613700001111, and the
            // second ends with the first. A segment with no digits gives an empty string, which
            // every number ends with.
            if (lookup && !digits(c[1]).endsWith(wanted) && !wanted.endsWith(digits(c[1]))) {
                continue;
            }
            // Columns other than the four handled below stay null in the row.
            Object[] row = new Object[projection.length];
            for (int k = 0; k < projection.length; k++) {
                String column = projection[k];
                if (column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER)) {
                    row[k] = c[1];
                } else if (column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
                    row[k] = c[0];
                } else if (column.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID) || column.equals("_id")) {
                    // Both the contact id and _id give the row's position plus one, so the first
                    // installed contact is 1.
                    row[k] = (long) (i + 1);
                } else if (column.equals(ContactsContract.CommonDataKinds.Phone.TYPE)) {
                    row[k] = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("\\D", "");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
