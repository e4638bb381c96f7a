/*
 * Keeps ad event rows in a SQLite database opened on demand through an SQLiteOpenHelper, and
 * serves two entry points: insert writes values straight into adsRecord, and call runs a raw SQL
 * read and packs each row into a QueryColumn parcelable. query, getType, delete and update do
 * nothing and answer null or 0.
 */
package ads.analytics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

/**
 * The "&lt;package&gt;.midevex_analytics" provider: the local record of ad events (adsRecord),
 * shared by all processes. insert adds a row; call("query_raw", sql, {selection_args}) answers
 * the rows of a raw query under "rows".
 */
public final class AnalyticsProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Version 1 with an empty onUpgrade: raising the version would leave the existing table as
        // it is.
        helper = new SQLiteOpenHelper(getContext(), "midevex_analytics.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE adsRecord (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, adsType INTEGER,"
                        + " price INTEGER, event INTEGER, adsProvider INTEGER, timeStamp INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert("adsRecord", null, values);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public Bundle call(String method, String sql, Bundle extras) {
        // The SQL arrives in the arg slot; any other method name answers null.
        if (!"query_raw".equals(method)) {
            return null;
        }
        String[] args = extras == null ? null : extras.getStringArray("selection_args");
        // Try-with-resources closes the cursor even if packing a row throws.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args)) {
            // The array is sized from getCount before iterating, so r stays within it.
            QueryColumn[] rows = new QueryColumn[cursor.getCount()];
            for (int r = 0; cursor.moveToNext(); r++) {
                int n = cursor.getColumnCount();
                int[] types = new int[n];
                Object[] values = new Object[n];
                for (int c = 0; c < n; c++) {
                    // Types are read per row because SQLite types each value, so one column can
                    // differ from row to row.
                    types[c] = cursor.getType(c);
                    switch (types[c]) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            values[c] = cursor.getInt(c);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            values[c] = cursor.getDouble(c);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            values[c] = cursor.getString(c);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            values[c] = cursor.getBlob(c);
                            break;
                        default:
                            // FIELD_TYPE_NULL lands here: the value stays null while its type is
                            // still recorded.
                            values[c] = null;
                    }
                }
                rows[r] = new QueryColumn(types, values);
            }
            Bundle result = new Bundle();
            result.putParcelableArray("rows", rows);
            return result;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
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
