/*
 * Stores two-file entries in one directory and records each change in an append-only journal, so
 * the entry table can be rebuilt later. readJournal replays the journal into lruEntries,
 * processJournal deletes entries left mid-edit, and rebuildJournal compacts the journal and opens
 * journalWriter. A write goes through edit, which logs DIRTY and hands out an Editor writing
 * key.N.tmp, and then completeEdit, which renames those files to key.N and logs CLEAN or REMOVE.
 * get logs READ and returns open streams. Every table change runs under the cache's monitor.
 */
package disklrucache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A directory of entries with two values each (files key.0 and key.1), kept consistent through a
 * journal of DIRTY / CLEAN / REMOVE lines. The owner opens it by hand (see DiskCacheHelper): replay
 * an existing journal with readJournal + processJournal and set journalWriter, or rebuildJournal.
 */
public final class DiskLruCache implements Closeable {

    private static final String MAGIC = "disklrucache";
    private static final int VALUE_COUNT = 2;

    public final File directory;
    public final File journalFile;
    private final File journalFileTmp;
    private final int appVersion;
    /**
     * Null until the owner sets it or calls rebuildJournal; while it is null, journal writes
     * nothing and changes live only in memory.
     */
    public Writer journalWriter;
    /**
     * Access-ordered (third argument true): each get moves its key to the end, so iteration runs
     * from least to most recently used, and rebuildJournal writes keys in that order.
     */
    private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);

    public DiskLruCache(File directory, int appVersion) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.journalFile = new File(directory, "journal");
        this.journalFileTmp = new File(directory, "journal.tmp");
    }

    /** Replays the journal into the entry table; throws on a header or line it cannot read. */
    public synchronized void readJournal() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), Util.US_ASCII))) {
            // The header ties the journal to appVersion and VALUE_COUNT; a journal with another
            // version or count fails here with IOException.
            String header = MAGIC + "," + appVersion + "," + VALUE_COUNT;
            if (!header.equals(reader.readLine())) {
                throw new IOException("unexpected journal header");
            }
            for (String line; (line = reader.readLine()) != null; ) {
                // Lines have the form "VERB key"; the limit of 2 keeps any later spaces inside the
                // key.
                String[] parts = line.split(" ", 2);
                if (parts.length != 2) {
                    throw new IOException("unexpected journal line: " + line);
                }
                String key = parts[1];
                if (parts[0].equals("REMOVE")) {
                    lruEntries.remove(key);
                    continue;
                }
                Entry entry = lruEntries.get(key);
                if (entry == null) {
                    entry = new Entry(key);
                    lruEntries.put(key, entry);
                }
                // A CLEAN after a DIRTY ends that edit; a DIRTY with no later CLEAN leaves
                // currentEditor set, which processJournal treats as an abandoned edit.
                if (parts[0].equals("CLEAN")) {
                    entry.readable = true;
                    entry.currentEditor = null;
                } else if (parts[0].equals("DIRTY")) {
                    entry.currentEditor = new Editor(entry);
                } else if (!parts[0].equals("READ")) {
                    throw new IOException("unexpected journal line: " + line);
                }
            }
        }
    }

    /** Drops entries whose last edit never completed, with their files. */
    public synchronized void processJournal() {
        // A leftover journal.tmp is an unfinished rebuild and is discarded.
        journalFileTmp.delete();
        for (Iterator<Entry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            Entry entry = i.next();
            if (entry.currentEditor != null) {
                entry.currentEditor = null;
                for (int v = 0; v < VALUE_COUNT; v++) {
                    // Both clean and dirty files are deleted, so no partial value of the key
                    // survives.
                    entry.cleanFile(v).delete();
                    entry.dirtyFile(v).delete();
                }
                i.remove();
            }
        }
    }

    /** Writes a journal holding just the current entries and opens it for appending. */
    public synchronized void rebuildJournal() throws IOException {
        // The old writer is closed first; the tmp file is fully written before it replaces
        // journal, so a failure while writing leaves the old journal untouched.
        if (journalWriter != null) {
            journalWriter.close();
        }
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), Util.US_ASCII))) {
            writer.write(MAGIC + "," + appVersion + "," + VALUE_COUNT + "\n");
            for (Entry entry : lruEntries.values()) {
                // Open edits stay DIRTY, so a later replay still sees them as unfinished.
                writer.write((entry.currentEditor != null ? "DIRTY " : "CLEAN ") + entry.key + "\n");
            }
        }
        renameTo(journalFileTmp, journalFile, true);
        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), Util.US_ASCII));
    }

    public static void renameTo(File from, File to, boolean deleteDestination) throws IOException {
        if (deleteDestination) {
            // File.renameTo can fail when the target exists, hence the delete first.
            to.delete();
        }
        if (!from.renameTo(to)) {
            throw new IOException("cannot rename " + from + " to " + to);
        }
    }

    /** The entry's values, or null when it is absent or not yet written. */
    public synchronized Snapshot get(String key) throws IOException {
        Entry entry = lruEntries.get(key);
        // An entry still in its first edit is not readable yet.
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[VALUE_COUNT];
        try {
            for (int v = 0; v < VALUE_COUNT; v++) {
                ins[v] = new FileInputStream(entry.cleanFile(v));
            }
        } catch (IOException e) {
            // If any file fails to open, the streams already opened are closed and the caller gets
            // null, as for a miss; the entry itself stays.
            for (InputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
            return null;
        }
        // Logged only once both streams are open; the caller owns them and must close the
        // Snapshot.
        journal("READ " + key);
        return new Snapshot(key, ins);
    }

    /** An editor of the entry, or null while another edit of it is open. */
    public synchronized Editor edit(String key) throws IOException {
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            // Only one editor per key: a second edit during an open one returns null rather than
            // waiting.
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        // DIRTY is logged before any file is written, so processJournal finds a write that never
        // completed on the next open.
        journal("DIRTY " + key);
        return editor;
    }

    /** Publishes the editor's values on success, or throws them away. */
    public static void completeEdit(DiskLruCache cache, Editor editor, boolean success) throws IOException {
        synchronized (cache) {
            Entry entry = editor.entry;
            // For example, calling completeEdit twice with one editor throws here, because the
            // first call cleared currentEditor.
            if (entry.currentEditor != editor) {
                throw new IllegalStateException("edit of " + entry.key + " is not current");
            }
            for (int v = 0; v < VALUE_COUNT; v++) {
                File dirty = entry.dirtyFile(v);
                // One missing dirty file turns success false for the rest: with success true and
                // only key.0.tmp present, v=0 is renamed to key.0, then v=1 sets success false and
                // has nothing to delete.
                if (success && dirty.exists()) {
                    renameTo(dirty, entry.cleanFile(v), true);
                } else {
                    success = false;
                    dirty.delete();
                }
            }
            entry.currentEditor = null;
            // A failed edit of an entry that was already readable keeps it readable and logs
            // CLEAN; a failed first edit removes the entry and logs REMOVE.
            if (success || entry.readable) {
                entry.readable = true;
                cache.journal("CLEAN " + entry.key);
            } else if (!entry.readable) {
                cache.lruEntries.remove(entry.key);
                cache.journal("REMOVE " + entry.key);
            }
        }
    }

    public synchronized boolean remove(String key) throws IOException {
        Entry entry = lruEntries.get(key);
        // An entry under edit cannot be removed; the call returns false, as it does for an unknown
        // key.
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int v = 0; v < VALUE_COUNT; v++) {
            entry.cleanFile(v).delete();
        }
        lruEntries.remove(key);
        journal("REMOVE " + key);
        return true;
    }

    private void journal(String line) throws IOException {
        if (journalWriter != null) {
            journalWriter.write(line + "\n");
            // Flushed per line so the file on disk keeps up with each change.
            journalWriter.flush();
        }
    }

    @Override
    public synchronized void close() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
            journalWriter = null;
        }
    }

    public static final class Snapshot implements Closeable {
        public final String key;
        /**
         * One open stream per value: index 0 reads key.0 and index 1 reads key.1.
         */
        public final InputStream[] ins;

        Snapshot(String key, InputStream[] ins) {
            this.key = key;
            this.ins = ins;
        }

        @Override
        public void close() throws IOException {
            for (InputStream in : ins) {
                in.close();
            }
        }
    }

    public final class Editor {
        public final Entry entry;
        /**
         * Set by a failed write or close on any stream this editor opened.
         */
        public boolean hasErrors;

        Editor(Entry entry) {
            this.entry = entry;
        }

        /** Writes value v; a failed write sets hasErrors instead of throwing. */
        public OutputStream newOutputStream(int v) throws IOException {
            // Opening key.N.tmp can still throw; only write and close on the returned stream
            // swallow IOException.
            return new FilterOutputStream(new FileOutputStream(entry.dirtyFile(v))) {
                @Override
                public void write(int b) {
                    try {
                        out.write(b);
                    } catch (IOException e) {
                        hasErrors = true;
                    }
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    try {
                        out.write(b, off, len);
                    } catch (IOException e) {
                        hasErrors = true;
                    }
                }

                @Override
                public void close() {
                    try {
                        out.close();
                    } catch (IOException e) {
                        hasErrors = true;
                    }
                }
            };
        }
    }

    public final class Entry {
        public final String key;
        /**
         * Set by a CLEAN, live or replayed; get returns null for entries without it.
         */
        boolean readable;
        /**
         * Non-null while an edit is open; edit, remove and processJournal all check it.
         */
        Editor currentEditor;

        Entry(String key) {
            this.key = key;
        }

        File cleanFile(int v) {
            // Value v of key "a" lives in a.v, for example a.0, while an edit in progress writes
            // a.0.tmp.
            return new File(directory, key + "." + v);
        }

        File dirtyFile(int v) {
            return new File(directory, key + "." + v + ".tmp");
        }
    }
}
