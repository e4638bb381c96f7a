/*
 * Carries one query row across processes as a Parcelable. writeToParcel writes the type array and
 * then the value array, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package ads.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/** One row of a raw query: each column's Cursor field type and value. */
public final class QueryColumn implements Parcelable {
    public final int[] types;
    public final Object[] values;

    public QueryColumn(int[] types, Object[] values) {
        this.types = types;
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(types);
        // writeArray takes each value's kind as it comes: Integer, Double, String, byte[] or null.
        dest.writeArray(values);
    }

    public static final Creator<QueryColumn> CREATOR = new Creator<QueryColumn>() {
        @Override
        public QueryColumn createFromParcel(Parcel in) {
            // readArray needs a class loader to rebuild the values.
            return new QueryColumn(in.createIntArray(), in.readArray(QueryColumn.class.getClassLoader()));
        }

        @Override
        public QueryColumn[] newArray(int size) {
            return new QueryColumn[size];
        }
    };
}
