/*
 * Mirrors CyvaBex contacts from the loaded contact list into the system contacts provider under
 * one sync account. When MtcContactsPrivacy.isAuthorized is true, onPerformSync does one of two
 * things. If syncing is off, it only deletes the raw contacts the account owns. If syncing is on
 * and the user is logged in with no call active, it deletes them and then rebuilds them. The
 * rebuild groups CyvaBex entries by contact id, adds display names and every phone number read
 * from the provider, and inserts one raw contact per contact with name, phone, voice-call and
 * video-call rows in one batch. Query and batch failures are printed and swallowed, and SyncResult
 * is never touched.
 */
package com.zenrimex.cyvabex.accountsync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;

import com.zenrimex.cyvabex.contact.ExpectantContactsLoader;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.model.ExpectantBean;
import com.cyvabex.R;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.cyvabex.ui.MtcDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String TAG = SyncAdapter.class.getSimpleName();

    /**
     * Taken from the constructor's context and used for every query and batch, so reads and writes
     * go through the app's resolver, not through the ContentProviderClient passed to
     * onPerformSync.
     */
    private ContentResolver mContentResolver;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        mContentResolver = context.getContentResolver();
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
        ContentProviderClient provider, SyncResult syncResult) {
        boolean authorized = MtcContactsPrivacy.isAuthorized(getContext());
        if (authorized) {
            if (SyncManager.getInstance().needSync()) {
                boolean logined = MtcDelegate.isLogined();
                boolean calling = MtcCallDelegate.isCalling();
                if (logined && !calling) {
                    clearContactsDatabase(SyncManager.DEFAULT_ACCOUNT);
                    syncToContactsDatabase(SyncManager.DEFAULT_ACCOUNT);
                }
            } else {
                clearContactsDatabase(SyncManager.DEFAULT_ACCOUNT);
            }
        }
    }

    /**
     * COLUMN_ID is the index of _ID in PROJECTION. SELECTION's two placeholders take the account
     * name and then the type.
     */
    public interface RawContacts{
        Uri CONTENT_URI = ContactsContract.RawContacts.CONTENT_URI;
        int COLUMN_ID = 0;
        String SELECTION = ContactsContract.RawContacts.ACCOUNT_NAME
                + "=? AND " + ContactsContract.RawContacts.ACCOUNT_TYPE + "=?";
        String[] PROJECTION = {
                ContactsContract.RawContacts._ID,
        };
    }

    /**
     * Deletes every raw contact the account owns, together with its data rows, in one batch. A
     * null cursor or zero rows means no batch is applied.
     */
    private void clearContactsDatabase(Account account) {
        Cursor c = null;
        try {
            c = mContentResolver.query(RawContacts.CONTENT_URI,
                    RawContacts.PROJECTION,
                    RawContacts.SELECTION,
                    new String[]{account.name, account.type}, null);

            final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

            if (c != null) {
                while (c.moveToNext()) {
                    String rawContactId = c.getString(RawContacts.COLUMN_ID);
                    // The CALLER_IS_SYNCADAPTER flag makes the provider remove the raw contact row
                    // outright instead of only marking it deleted. Allowing a yield lets the
                    // provider release its lock between operations of a long batch.
                    operations.add(
                            ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                                    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build())
                                    .withSelection(ContactsContract.RawContacts._ID + "=?",
                                            new String[]{rawContactId})
                                    .withYieldAllowed(true).build());

                    // A second delete per raw contact clears its data rows by RAW_CONTACT_ID, so
                    // each contact found adds two operations.
                    operations.add(
                            ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                                    .withSelection(ContactsContract.Data.RAW_CONTACT_ID + "=?",
                                            new String[]{rawContactId})
                                    .withYieldAllowed(true).build());
                }
            }

            if (operations.size() > 0) {
                mContentResolver.applyBatch(ContactsContract.AUTHORITY, operations);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * One number of a synced contact. cyvabex marks numbers that came from the CyvaBex list, which
     * later get call rows. type and label come from a matching phone row, if there is one.
     */
    private static class PhoneBean {
        String number;
        int type;
        String label;
        boolean cyvabex;
    }

    /**
     * contactId is both the map key in getCyvaBexContacts and the sort key in
     * syncToContactsDatabase.
     */
    private static class ContactBean {
        public Long contactId;
        public String name;
        public List<PhoneBean> numbers = new ArrayList<>();
    }

    /**
     * Only the first countCyvaBex entries of the loaded list are read, so this relies on the
     * CyvaBex entries coming first. Entries that share a contact id merge into one ContactBean,
     * one PhoneBean each.
     */
    private HashMap<Long, ContactBean> getCyvaBexContacts() {
        HashMap<Long, ContactBean> objects = new HashMap<>();

        List<ExpectantBean> expectantBeans = ExpectantContactsLoader.getAllModeInstance().getLoadedBeans();
        int count = Utils.countCyvaBex(expectantBeans);
        for (int i = 0; i < count; i++) {
            ExpectantBean data = expectantBeans.get(i);
            ContactBean contactBean = objects.get(data.getContactId());
            if (contactBean == null) {
                contactBean = new ContactBean();
                contactBean.contactId = data.getContactId();
            }
            PhoneBean phoneBean = new PhoneBean();
            // The account id is stored as the number. fillNumberInfo later compares it with
            // formatted phone numbers and, on a match, replaces it.
            phoneBean.number = data.getAccountId();
            phoneBean.cyvabex = true;
            contactBean.numbers.add(phoneBean);
            objects.put(contactBean.contactId, contactBean);
        }
        // Both passes scan the whole provider and only update contacts already in the map. A
        // contact with no provider rows keeps a null name and only its account-id numbers.
        fillDisplayName(objects);
        fillNumberInfo(objects);
        return objects;
    }

    interface Contacts {
        Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
        /**
         * Column indexes follow PROJECTION order, so a change to the projection needs matching
         * index changes.
         */
        int COLUMN_ID = 0;
        int COLUMN_DISPLAY_NAME = 1;
        String[] PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME
        };
    }

    /**
     * Reads every contact row with no selection and copies the display name into the matching
     * bean. A bean with no row keeps a null name, and that null is later written into its name
     * row.
     */
    private void fillDisplayName(Map<Long, ContactBean> map) {
        Cursor cursor = mContentResolver.query(Contacts.CONTENT_URI, Contacts.PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Long contactId = cursor.getLong(Contacts.COLUMN_ID);
                    ContactBean contactBean = map.get(contactId);
                    if (contactBean != null) {
                        contactBean.name = cursor.getString(Contacts.COLUMN_DISPLAY_NAME);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Linear search that returns the first bean whose number equals the string exactly, or null.
     * Its cost grows with the contact's number count for each phone row scanned.
     */
    private static PhoneBean findByNumber(List<PhoneBean> beans, String number) {
        for (PhoneBean phoneBean : beans) {
            if (phoneBean.number.equals(number)) {
                return phoneBean;
            }
        }
        return null;
    }

    interface Phone {
        Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        /**
         * Indexes follow PROJECTION order. CONTACT_ID ties each phone row back to the map key.
         */
        int COLUMN_NUMBER = 0;
        int COLUMN_TYPE = 1;
        int COLUMN_LABEL = 2;
        int COLUMN_CONTACT_ID = 3;
        String[] PROJECTION = {
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
        };
    }

    /**
     * Adds each of the contact's other numbers as a non-CyvaBex PhoneBean, so the synced contact
     * shows every number. A CyvaBex number with no phone row keeps type 0 and a null label.
     */
    private void fillNumberInfo(Map<Long, ContactBean> map) {
        Cursor cursor = mContentResolver.query(Phone.CONTENT_URI, Phone.PROJECTION, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Long contactId = cursor.getLong(Phone.COLUMN_CONTACT_ID);
                    ContactBean contactBean = map.get(contactId);
                    if (contactBean != null) {
                        String number = cursor.getString(Phone.COLUMN_NUMBER);
                        // The formatted form is used only for the lookup against bean numbers,
                        // some of which still hold the account ids set in getCyvaBexContacts.
                        String formatNumber = Utils.formatNumber(number);
                        // On a match the bean keeps cyvabex true, and its number is then replaced
                        // by the unformatted number from the phone row.
                        PhoneBean phoneBean = findByNumber(contactBean.numbers, formatNumber);
                        // A number absent from the CyvaBex list becomes a plain phone entry and
                        // gets no call rows later.
                        if (phoneBean == null) {
                            phoneBean = new PhoneBean();
                            phoneBean.cyvabex = false;
                            contactBean.numbers.add(phoneBean);
                        }
                        phoneBean.number = number;
                        phoneBean.type = cursor.getInt(Phone.COLUMN_TYPE);
                        phoneBean.label = cursor.getString(Phone.COLUMN_LABEL);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Builds every insert into one list and applies it as a single batch at the end. Nothing here
     * checks for existing raw contacts, so it depends on clearContactsDatabase having run first,
     * as onPerformSync ensures.
     */
    private void syncToContactsDatabase(Account account) {
        // Built once per sync. Each call row's detail is this prefix followed by the formatted
        // number: the app label, the localized call string and the number, separated by spaces.
        String voiceDetailPrefix = MtcDelegate.getApplicationLabel()
                + " " + getContext().getString(R.string.Voice_call) + " ";
        String videoDetailPrefix = MtcDelegate.getApplicationLabel()
                + " " + getContext().getString(R.string.Video_call) + " ";

        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        Map<Long, ContactBean> objects = getCyvaBexContacts();

        ArrayList<ContactBean> contactBeans = new ArrayList<>(objects.values());
        // Sorting by contact id keeps the insert order the same from run to run. Long.signum folds
        // the difference to -1, 0 or 1: for ids 5 and 9, 5 - 9 = -4 gives -1, so contact 5 goes
        // first.
        Collections.sort(contactBeans, new Comparator<ContactBean>() {
            @Override
            public int compare(ContactBean lhs, ContactBean rhs) {
                return Long.signum(lhs.contactId - rhs.contactId);
            }
        });

        for (ContactBean bean : contactBeans) {
            // pos is the index of this contact's raw-contact insert in the batch. Every later row
            // for the contact back-references it, and at apply time the provider substitutes the
            // new raw contact id.
            int pos = operations.size();
            operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, account.name)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, account.type)
                    .withYieldAllowed(true).build());
            // For the structured-name mime type, DATA1 is the display name column.
            operations.add(ContentProviderOperation
                    .newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, pos)
                    .withValue(ContactsContract.Data.DATA1, bean.name)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withYieldAllowed(true).build());
            // Each number adds one phone row, and a CyvaBex number adds two more. For example, a
            // contact with two numbers, one of them CyvaBex, takes 1 + 1 + 2 + 2 = 6 operations,
            // so the next contact's pos is 6 higher.
            for (PhoneBean phoneBean : bean.numbers) {
                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, pos)
                                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneBean.number)
                                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, phoneBean.type)
                                .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, phoneBean.label)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                .withYieldAllowed(true).build());
                if (phoneBean.cyvabex) {
                    // The call rows store the formatted number, while the phone row above keeps
                    // the number as read from the provider.
                    String number = Utils.formatNumber(phoneBean.number);
                    operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, pos)
                            .withValue(RcsCommonDataKind.SUMMARY, MtcDelegate.getApplicationLabel())
                            .withValue(RcsCommonDataKind.DETAIL, voiceDetailPrefix + number)
                            .withValue(RcsCommonDataKind.NUMBER, number)
                            .withValue(ContactsContract.Data.MIMETYPE, RcsCommonDataKind.CONTENT_ITEM_TYPE_VOICE_CALL)
                            .withYieldAllowed(true).build());
                    operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, pos)
                            .withValue(RcsCommonDataKind.SUMMARY, MtcDelegate.getApplicationLabel())
                            .withValue(RcsCommonDataKind.DETAIL, videoDetailPrefix + number)
                            .withValue(RcsCommonDataKind.NUMBER, number)
                            .withValue(ContactsContract.Data.MIMETYPE, RcsCommonDataKind.CONTENT_ITEM_TYPE_VIDEO_CALL)
                            .withYieldAllowed(true).build());
                }
            }
        }

        // With no CyvaBex contacts the list is empty and no batch is sent. A failure is only
        // printed, and the raw contacts deleted earlier in this sync stay deleted.
        try {
            if (operations.size() > 0) {
                mContentResolver.applyBatch(ContactsContract.AUTHORITY, operations);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps call-row fields onto generic Data columns: NUMBER to DATA1, SUMMARY to DATA2, DETAIL to
     * DATA3 and RCS_CONTACT_ID to DATA4. The two mime types come from string resources read in
     * SyncManager.
     */
    public interface RcsCommonDataKind {
        String RAW_CONTACT_ID = ContactsContract.Data.RAW_CONTACT_ID;
        String MIMETYPE = ContactsContract.Data.MIMETYPE;
        String NUMBER = ContactsContract.Data.DATA1;
        String SUMMARY = ContactsContract.Data.DATA2;
        String DETAIL = ContactsContract.Data.DATA3;
        String RCS_CONTACT_ID = ContactsContract.Data.DATA4;
        String CONTENT_ITEM_TYPE_VOICE_CALL = SyncManager.CONTENT_ITEM_TYPE_VOICE_CALL;
        String CONTENT_ITEM_TYPE_VIDEO_CALL = SyncManager.CONTENT_ITEM_TYPE_VIDEO_CALL;
    }
}
