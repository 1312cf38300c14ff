/*
 * Reads the Android contacts provider: looks up a contact by phone number, lists a contact's
 * numbers with their type labels, finds the label of one number, lists all contacts with valid
 * numbers, and opens the system contact screen. Numbers pass through Utils.formatNumber before
 * they are stored or compared, so values from different methods can be matched. Every cursor is
 * closed in a finally block, and query failures are logged and turned into null, an empty string
 * or an empty list instead of being thrown. All queries except getNumberInfoList return early when
 * MtcContactsPrivacy reports no permission.
 */
package com.zenrimex.cyvabex.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.cyvabex.ui.MtcUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsUtils {

    /**
     * The contact id is passed as a selection argument rather than concatenated into the SQL.
     */
    private static final String CONTACT_ID_SELECTION = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?";

    private static final String[] NUMBER_INFO_PROJECTIONS = new String[] {
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.LABEL
    };

    /**
     * The three index constants must follow the order of NUMBER_INFO_PROJECTIONS.
     */
    private static final int COLUMN_INDEX_NUMBER_INFO_NUMBER = 0;

    private static final int COLUMN_INDEX_NUMBER_INFO_TYPE = 1;

    private static final int COLUMN_INDEX_NUMBER_INFO_LABEL = 2;

    private static final String[] CONTACT_INFO_PROJECTIONS = new String[] {
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
    };

    /**
     * The three index constants must follow the order of CONTACT_INFO_PROJECTIONS.
     */
    private static final int COLUMN_INDEX_CONTACT_INFO_ID = 0;

    private static final int COLUMN_INDEX_CONTACT_INFO_NAME = 1;

    private static final int COLUMN_INDEX_CONTACT_INFO_NUMBER = 2;

    /**
     * Returns false when startActivity throws, for example when no activity handles the view
     * intent.
     */
    public static boolean showSystemContact(Context context, long id) {
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id));
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(uri);
            context.startActivity(i);
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Returns null without permission, with no match or when the query fails. The number is
     * URI-encoded so characters such as '+' survive as a path segment. The stored number is the
     * formatted input, not the number saved in the contact.
     */
    public static ContactInfo getContactInfoByNumber(String number) {
        if (!MtcContactsPrivacy.isAuthorized(JApplication.sContext)) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        ContentResolver cr = JApplication.sContext.getContentResolver();
        String[] lookupProjections = new String[] {
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME
        };
        ContactInfo contact = null;
        // PhoneLookup may contain more than one contact, sort by _ID then.
        Cursor cursor = cr.query(
                uri,
                lookupProjections,
                null,
                null,
                ContactsContract.PhoneLookup._ID);
        if (null != cursor) {
            try {
                if (cursor.moveToNext()) {
                    contact = new ContactInfo();
                    // Indexes 0 and 1 follow lookupProjections; because of the sort, the first row
                    // is the lowest matching id.
                    contact.setId(cursor.getLong(0));
                    contact.setName(cursor.getString(1));
                    contact.setNumber(Utils.formatNumber(number));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return contact;
    }

    /**
     * Builds one NumberInfo per phone row of the contact, with null numbers and labels turned into
     * "". getTypeLabel uses the LABEL column for custom types. A failure mid-loop discards the
     * rows already read and returns a new empty list.
     */
    public static List<NumberInfo> getNumberInfoList(long contactId) {
        ContentResolver cr = JApplication.sContext.getContentResolver();
        String[] selectionArgs = new String[]{String.valueOf(contactId)};
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI , NUMBER_INFO_PROJECTIONS, CONTACT_ID_SELECTION, selectionArgs, null);
        if (null != cursor) {
            try {
                List<NumberInfo> numberInfoList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String number = Utils.formatNumber(cursor.getString(COLUMN_INDEX_NUMBER_INFO_NUMBER));
                    CharSequence type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(JApplication.sContext.getResources(), cursor.getInt(COLUMN_INDEX_NUMBER_INFO_TYPE), cursor.getString(COLUMN_INDEX_NUMBER_INFO_LABEL));
                    numberInfoList.add(new NumberInfo(contactId, null != number ? number : "",
                            null != type ? type.toString() : ""));
                }
                return numberInfoList;
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns null without permission and "" when no row matches. The match needs contactInfo's
     * number in the same formatted form, as getContactInfoByNumber and getAllContacts store it;
     * the first matching row wins.
     */
    public static String getContactLabel(ContactInfo contactInfo) {
        if (!MtcContactsPrivacy.isAuthorized(JApplication.sContext)) {
            return null;
        }
        String label = "";

        ContentResolver cr = JApplication.sContext.getContentResolver();
        String[] selectionArgs = new String[]{String.valueOf(contactInfo.getId())};
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI , NUMBER_INFO_PROJECTIONS, CONTACT_ID_SELECTION, selectionArgs, null);
        if (null != cursor) {
            try {
                while (cursor.moveToNext()) {
                    String number = Utils.formatNumber(cursor.getString(COLUMN_INDEX_NUMBER_INFO_NUMBER));
                    number = Utils.formatNumber(number);
                    if (null != number && number.equals(contactInfo.getNumber())) {
                        CharSequence englishLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(JApplication.sContext.getResources(), cursor.getInt(COLUMN_INDEX_NUMBER_INFO_TYPE), cursor.getString(COLUMN_INDEX_NUMBER_INFO_LABEL));
                        // Returning inside the try still runs the finally block, so the cursor is
                        // closed.
                        return englishLabel.toString();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return label;
    }

    /**
     * Yields one entry per phone row, ordered by contact id, so a contact with two valid numbers
     * appears twice. Rows are skipped when formatting gives null or MtcUtils rejects the number.
     */
    public static List<ContactInfo> getAllContacts() {
        Context context = JApplication.sContext;
        if (!MtcContactsPrivacy.isAuthorized(context)) {
            return new ArrayList<>();
        }
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                CONTACT_INFO_PROJECTIONS, null, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
        if (null == cursor) {
            return new ArrayList<>();
        }
        try {
            // The 50 only pre-sizes the list; it grows past that as needed.
            List<ContactInfo> contactInfoList = new ArrayList<>(50);
            while (cursor.moveToNext()) {
                String number = cursor.getString(COLUMN_INDEX_CONTACT_INFO_NUMBER);
                number = Utils.formatNumber(number);
                if (null == number || !MtcUtils.isValidNumber(number)) {
                    continue;
                }
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setId(cursor.getLong(COLUMN_INDEX_CONTACT_INFO_ID));
                contactInfo.setName(cursor.getString(COLUMN_INDEX_CONTACT_INFO_NAME));
                contactInfo.setNumber(number);
                contactInfoList.add(contactInfo);
            }
            return contactInfoList;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            cursor.close();
        }
        return new ArrayList<>();
    }

}
