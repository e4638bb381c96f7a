/*
 * Holds a US-ASCII charset constant and a recursive directory wipe.
 */
package disklrucache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/** Helpers of DiskLruCache. */
public final class Util {

    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    private Util() {
    }

    /** Deletes everything inside dir, dir itself stays. */
    public static void deleteContents(File dir) throws IOException {
        // listFiles returns null when dir is not a directory or cannot be read.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // Subdirectories are emptied first so that delete can succeed; the first failure
            // throws and leaves later files in place.
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
}
