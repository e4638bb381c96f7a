/*
 * Closes each given Closeable in argument order and skips nulls. An Exception from one close is
 * swallowed, so the later ones are still closed.
 */
package util;

import java.io.Closeable;

/** Closes streams and responses, ignoring nulls and failures. */
public final class IOUtils {

    private IOUtils() {
    }

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
