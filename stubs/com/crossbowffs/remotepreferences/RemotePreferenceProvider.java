// Stand-in for RemotePreferences 0.x (com.crossbowffs.remotepreferences.RemotePreferenceProvider):
// a ContentProvider that serves the named SharedPreferences files of its app to RemotePreferences.
// content://<authority>/<file> is the whole file, content://<authority>/<file>/<key> one entry.
package com.crossbowffs.remotepreferences;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RemotePreferenceProvider extends ContentProvider {
    static final String COLUMN_KEY = "key";
    static final String COLUMN_TYPE = "type";
    static final String COLUMN_VALUE = "value";
    static final String[] COLUMNS = {COLUMN_KEY, COLUMN_TYPE, COLUMN_VALUE};

    /** TYPE_NULL in a written row removes the key. */
    static final int TYPE_NULL = 0;
    static final int TYPE_STRING = 1;
    static final int TYPE_STRING_SET = 2;
    static final int TYPE_INT = 3;
    static final int TYPE_LONG = 4;
    static final int TYPE_FLOAT = 5;
    static final int TYPE_BOOLEAN = 6;

    private final String mAuthority;
    private final Set<String> mPrefFileNames;

    public RemotePreferenceProvider(String authority, String[] prefFileNames) {
        mAuthority = authority;
        mPrefFileNames = new HashSet<>(Arrays.asList(prefFileNames));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SharedPreferences prefs = getPreferences(uri);
        String key = getKey(uri);
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (key == null || key.equals(entry.getKey())) {
                Object value = entry.getValue();
                cursor.addRow(new Object[]{entry.getKey(), typeOf(value), serialize(value)});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        bulkInsert(uri, new ContentValues[]{values});
        return uri.buildUpon().appendPath(values.getAsString(COLUMN_KEY)).build();
    }

    /** Writes all rows in one commit; returns the row count, or 0 when the commit failed. */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] rows) {
        SharedPreferences prefs = getPreferences(uri);
        SharedPreferences.Editor editor = prefs.edit();
        for (ContentValues row : rows) {
            String key = row.getAsString(COLUMN_KEY);
            String value = row.getAsString(COLUMN_VALUE);
            switch (row.getAsInteger(COLUMN_TYPE)) {
                case TYPE_NULL:
                    editor.remove(key);
                    break;
                case TYPE_STRING:
                    editor.putString(key, value);
                    break;
                case TYPE_STRING_SET:
                    editor.putStringSet(key, parseStringSet(value));
                    break;
                case TYPE_INT:
                    editor.putInt(key, Integer.parseInt(value));
                    break;
                case TYPE_LONG:
                    editor.putLong(key, Long.parseLong(value));
                    break;
                case TYPE_FLOAT:
                    editor.putFloat(key, Float.parseFloat(value));
                    break;
                case TYPE_BOOLEAN:
                    editor.putBoolean(key, Boolean.parseBoolean(value));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown type for key " + key);
            }
        }
        if (!editor.commit()) {
            return 0;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return rows.length;
    }

    /** Removes one key, or clears the whole file. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SharedPreferences prefs = getPreferences(uri);
        String key = getKey(uri);
        int count = key == null ? prefs.getAll().size() : (prefs.contains(key) ? 1 : 0);
        SharedPreferences.Editor editor = prefs.edit();
        if (key == null) {
            editor.clear();
        } else {
            editor.remove(key);
        }
        if (!editor.commit()) {
            return 0;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Use insert to write preferences");
    }

    private SharedPreferences getPreferences(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (!mAuthority.equals(uri.getAuthority()) || segments.isEmpty() || segments.size() > 2
                || !mPrefFileNames.contains(segments.get(0))) {
            throw new IllegalArgumentException("Not a served preference URI: " + uri);
        }
        return getContext().getSharedPreferences(segments.get(0), Context.MODE_PRIVATE);
    }

    private static String getKey(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.size() > 1 ? segments.get(1) : null;
    }

    static int typeOf(Object value) {
        if (value instanceof String) {
            return TYPE_STRING;
        } else if (value instanceof Set) {
            return TYPE_STRING_SET;
        } else if (value instanceof Integer) {
            return TYPE_INT;
        } else if (value instanceof Long) {
            return TYPE_LONG;
        } else if (value instanceof Float) {
            return TYPE_FLOAT;
        } else if (value instanceof Boolean) {
            return TYPE_BOOLEAN;
        }
        return TYPE_NULL;
    }

    /** Values travel as strings; a string set as a JSON array. */
    static String serialize(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Set) {
            return new JSONArray((Set<?>) value).toString();
        }
        return String.valueOf(value);
    }

    static Set<String> parseStringSet(String json) {
        try {
            JSONArray array = new JSONArray(json);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
            return set;
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("Bad string set: " + json, e);
        }
    }
}
