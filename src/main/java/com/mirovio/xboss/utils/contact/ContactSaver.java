/*
 * Saves a Contact as a new raw contact through one ContentProvider batch, and looks up or creates
 * address-book groups by title. saveContact first adds an insert for the raw contact, then one
 * data-row insert for each non-empty field, and applies them all together. Each data row is built
 * by data() with a back-reference to that first insert. findGroupId is the shared title lookup: it
 * stops addGroup from creating a duplicate and is also used while saving a contact.
 */
package com.mirovio.xboss.utils.contact;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Writes a contact (and a contact group) into the phone's address book.
 */
public class ContactSaver {

    /**
     * Creates the group unless one of that title exists.
     */
    public static void addGroup(Activity activity, String groupName) {
        // An empty title is ignored, and an existing non-deleted group with the same title makes
        // the call a no-op, so repeated calls do not add a second group with that title.
        if (TextUtils.isEmpty(groupName) || findGroupId(activity, groupName) >= 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Groups.TITLE, groupName);
        activity.getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, values);
    }

    public static void saveContact(Activity activity, Contact contact) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // This insert must stay at index 0, because every row built by data() takes its
        // RAW_CONTACT_ID from the result of operation 0; reordering would attach the rows to the
        // wrong result. A null account type and name store the contact without a sync account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        if (!TextUtils.isEmpty(contact.getName())) {
            ops.add(data(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getName())
                    .build());
        }
        // One row per phone, each typed as mobile; an empty list adds no phone rows.
        for (String phone : contact.getPhones()) {
            ops.add(data(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }
        if (!TextUtils.isEmpty(contact.getEmail())) {
            ops.add(data(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, contact.getEmail())
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .build());
        }
        // Written when either value is present; the missing one is stored as null in the same
        // organization row.
        if (!TextUtils.isEmpty(contact.getCompany()) || !TextUtils.isEmpty(contact.getTitle())) {
            ops.add(data(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, contact.getCompany())
                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, contact.getTitle())
                    .build());
        }
        if (!TextUtils.isEmpty(contact.getAddress())) {
            ops.add(data(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                            contact.getAddress())
                    .build());
        }
        long groupId = findGroupId(activity, contact.getName());
        if (groupId >= 0) {
            ops.add(data(ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId)
                    .build());
        }
        // Errors from the provider are not caught here; they reach the caller through the declared
        // exception.
        activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /**
     * Starts an insert into the Data table for the given MIME type, with RAW_CONTACT_ID taken from
     * the result of batch operation 0; callers add the type-specific columns and build it.
     */
    private static ContentProviderOperation.Builder data(String mimeType) {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }

    /**
     * Returns the _ID of the first non-deleted group whose title equals the given one. It returns
     * -1 when the title is empty, the query gives no cursor or nothing matches, so callers test
     * for a result with >= 0.
     */
    private static long findGroupId(Activity activity, String title) {
        if (TextUtils.isEmpty(title)) {
            return -1;
        }
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.Groups.CONTENT_URI,
                new String[]{ContactsContract.Groups._ID},
                ContactsContract.Groups.TITLE + "=? AND " + ContactsContract.Groups.DELETED + "=0",
                new String[]{title}, null);
        if (cursor == null) {
            return -1;
        }
        // The cursor is closed in finally on both the found and the not-found paths.
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
