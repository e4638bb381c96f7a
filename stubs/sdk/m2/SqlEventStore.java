/* Stand-in for the Firebase datatransport SQL event store (its cursor callback and metadata entry), under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.i.n/o_2) use;
   called members only. */
package m2;

public final class SqlEventStore {
    private SqlEventStore() {
    }

    /** Reads a query's cursor. */
    public interface CursorFunction<T, U> {
        U apply(T cursor);
    }

    /** One key/value pair of an event's metadata. */
    public static final class MetadataEntry {
        public final String key;
        public final String value;

        public MetadataEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MetadataEntry && key.equals(((MetadataEntry) o).key)
                    && value.equals(((MetadataEntry) o).value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() * 31 + value.hashCode();
        }
    }
}
