/*
 * Serves the app a one-person address book through a content provider: each query returns one row
 * whose values depend on the URI, and inserts, updates and deletes change nothing.
 */
package app.chat.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** The device's address book as its contacts provider answers: Dora Diaz, with a mobile number and an e-mail. */
public class DeviceContacts extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as ready to answer.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Phone and email URIs are matched by prefix, so any more specific URI under them gets the
        // same row. Rows are positional with three values, so the caller's projection must list
        // three columns in the matching order.
        if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
            cursor.addRow(new Object[]{"7", "+1 555 0107", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
        } else if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Email.CONTENT_URI.toString())) {
            cursor.addRow(new Object[]{"7", "dora@example.org", ContactsContract.CommonDataKinds.Email.TYPE_HOME});
        } else {
            cursor.addRow(new Object[]{"7", "Dora Diaz", null});
        }
        return cursor;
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
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
