package prefs.multiprocess;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock shared by the app's processes, held on a lock file. Inside one process the holders of the
 * same file take turns on a ReentrantLock first, since one JVM may hold a file lock only once.
 */
public final class ProcessFileLock {
    private static final HashMap<String, ReentrantLock> LOCAL = new HashMap<>();

    public final File file;
    private final ReentrantLock local;

    public ProcessFileLock(File file) {
        this.file = file;
        synchronized (LOCAL) {
            String path = file.getAbsolutePath();
            ReentrantLock lock = LOCAL.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCAL.put(path, lock);
            }
            local = lock;
        }
    }

    /** Takes the lock for writing; the caller releases the returned hold. */
    public Hold acquire() {
        return new Hold(false);
    }

    /** One holding of the lock: shared for readers, exclusive for writers. */
    public final class Hold {
        private RandomAccessFile access;
        private FileLock fileLock;

        public Hold(boolean shared) {
            local.lock();
            try {
                File parent = file.getParentFile();
                if (parent != null) parent.mkdirs();
                access = new RandomAccessFile(file, "rw");
                fileLock = access.getChannel().lock(0L, Long.MAX_VALUE, shared);
            } catch (IOException e) {
                // Without the file lock the in-process lock still orders this process.
                e.printStackTrace();
            }
        }

        public void release() {
            try {
                if (fileLock != null) fileLock.release();
                if (access != null) access.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                fileLock = null;
                access = null;
                local.unlock();
            }
        }
    }
}
