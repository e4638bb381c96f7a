/*
 * Serves SharedPreferences-style reads by merging two entry maps: memory, supplied by the store,
 * and foundKeys, loaded from a proto file in a private "mp_sp" directory under a cross-process
 * file lock. Each read locks foundKeys, calls reload to take store updates and re-read the file
 * when needsReload is set, then resolveValue picks the value. An Editor queues Runnables; persist
 * runs them on foundKeys between two snapshots, and dispatchChanges diffs the snapshots and posts
 * listener calls to a main-looper handler. When anything changed, the serialized map is written on
 * a one-thread executor and the content URI is notified. Other instances' PrefsObserver receives
 * that notification and calls refresh(true), which forces a file re-read and dispatches the
 * resulting diff; the foundKeys monitor guards memory, needsReload and the listener maps.
 */
package prefs.multiprocess;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.protobuf.nano.MessageNano;
import config.ConfigStore;
import proto.EntryProto;
import proto.IntervalProto;
import proto.MapProto;
import proto.PolicyProto;
import proto.StringArrayProto;

/**
 * SharedPreferences backed by a proto file that is shared between processes;
 * changes are announced to other processes through a content URI.
 */
public final class MultiProcessPreferences implements ConfigStore {
    /**
     * Directory name given to getDir; the proto file, its backup and its lock file all live there.
     */
    private static final String ROOT_DIR = "mp_sp";

    /**
     * What codes for the main-looper handler: one drains pendingKeys to listeners, the other
     * retries observer registration.
     */
    private static final int MSG_NOTIFY_LISTENERS = 1;
    private static final int MSG_CONTENT_OBSERVER = 2;

    /**
     * Value-kind codes stored in EntryProto.type; readValue switches on them and resolveValue only
     * returns an entry whose type equals the requested one.
     */
    private static final int TYPE_BOOLEAN = 11;
    private static final int TYPE_INT = 12;
    private static final int TYPE_LONG = 13;
    private static final int TYPE_DOUBLE = 14;
    private static final int TYPE_STRING = 15;
    private static final int TYPE_BYTES = 16;
    private static final int TYPE_FLOAT = 17;
    private static final int TYPE_INTERVAL = 31;
    private static final int TYPE_STRING_ARRAY = 32;
    private static final int TYPE_INT_ARRAY = 33;
    private static final int TYPE_STRING_MAP = 34;

    /**
     * Runs on the main looper, so listener callbacks and PrefsObserver.onChange (which uses this
     * handler) are delivered on the main thread.
     */
    public final Handler handler;
    /**
     * Content URI with authority "<package name>_mpsp" and path prefsName; writes notify it and
     * the observer listens on it.
     */
    public final Uri uri;
    public final PrefsObserver observer;

    public final PrefsStore store;
    public final String prefsName;
    /**
     * The proto file written by persist, named prefsName plus ".proto"; backupFile holds the
     * previous version and is read when this one is missing or unparsable.
     */
    public final File file;
    public final File backupFile;
    /**
     * Held around every file read in reload and every write in persist, so processes sharing the
     * directory do not see half-written files.
     */
    public final ProcessFileLock fileLock;

    /** Entries supplied by the store. */
    public Map<String, EntryProto> memory;
    /** Entries read from and written to the local file. */
    public final HashMap<String, EntryProto> foundKeys = new HashMap<>();
    /**
     * When true, the next reload re-reads the file into foundKeys; set by the constructor and by
     * refresh(true), cleared by reload.
     */
    public boolean needsReload;

    /**
     * One record per registered listener, whether global, per-key or both; while it is non-empty
     * prefsName is kept in store.activePrefs, and refresh does nothing when it is empty.
     */
    public final HashMap<OnSharedPreferenceChangeListener, ListenerInfo>
            listenerInfos = new HashMap<>();
    /**
     * Listeners told about every changed key.
     */
    public final HashSet<OnSharedPreferenceChangeListener>
            globalListeners = new HashSet<>();
    /**
     * Listeners per key; a key's entry is dropped once its set empties in unregister.
     */
    public final HashMap<String, Set<OnSharedPreferenceChangeListener>>
            keyListeners = new HashMap<>();
    /**
     * Changed keys waiting for delivery; guarded by its own monitor and filled by dispatchChanges,
     * so several dispatches before the handler runs are merged into one delivery.
     */
    public final HashSet<String> pendingKeys = new HashSet<>();

    /**
     * Core size 0, at most one thread and an unbounded queue: submitted writes run one at a time
     * in submission order, and an idle thread ends at once.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1,
            0L, TimeUnit.NANOSECONDS, new LinkedBlockingDeque<>());


    /**
     * needsReload starts true so the first read loads the file; the handler must be assigned
     * before PrefsObserver is built, since its constructor passes handler to ContentObserver.
     */
    public MultiProcessPreferences(PrefsStore store,
                                   String prefsName,
                                   Map<String, EntryProto> memory) {
        this.store = store;
        this.prefsName = prefsName;
        this.memory = memory;

        // For prefsName "main" the files are main.proto, main.proto.bak and main.proto.lock in the
        // directory returned by getDir.
        file = new File(store.context.getDir(ROOT_DIR, Context.MODE_PRIVATE),
                prefsName + ".proto");
        backupFile = new File(file.getAbsolutePath() + ".bak");
        File lockFile = new File(store.context.getDir(ROOT_DIR, Context.MODE_PRIVATE),
                prefsName + ".proto.lock");
        fileLock = new ProcessFileLock(lockFile);
        needsReload = true;

        handler = new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(@NonNull Message msg) {
                // Retry path for a registration that threw in the constructor: registers again on
                // the main thread, then forces a reload and dispatch.
                if (msg.what == MSG_CONTENT_OBSERVER) {
                    store.context.getContentResolver()
                            .registerContentObserver(uri, false, observer);
                    refresh(true);
                } else if (msg.what == MSG_NOTIFY_LISTENERS) {
                    ArrayList<String> keys;
                    // pendingKeys is copied and cleared in one locked step, so a key added after
                    // this point posts and is delivered by a later message.
                    synchronized (pendingKeys) {
                        keys = new ArrayList<>(pendingKeys);
                        pendingKeys.clear();
                    }

                    HashSet<OnSharedPreferenceChangeListener> listeners;
                    // The listener set is copied under the foundKeys lock so callbacks run without
                    // holding locks and can register or unregister without disturbing this loop.
                    synchronized (foundKeys) {
                        listeners = new HashSet<>(globalListeners);
                        for (String key : keys) {
                            Set<OnSharedPreferenceChangeListener> ls =
                                    keyListeners.get(key);
                            if (ls != null) {
                                listeners.addAll(ls);
                            }
                        }
                    }

                    // Each collected listener is called once per drained key, not only for the
                    // keys it registered; with changes ["a","b"], a listener for "a" also receives
                    // "b".
                    for (OnSharedPreferenceChangeListener listener
                            : listeners) {
                        for (String key : keys) {
                            listener.onSharedPreferenceChanged(
                                    MultiProcessPreferences.this, key);
                        }
                    }
                }
            }
        };
        Context context = store.context;
        // Created after handler has been assigned, because its constructor reads that field.
        observer = new PrefsObserver();
        uri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(context.getPackageName() + "_mpsp")
                .path(prefsName)
                .build();

        // If registration throws, the MSG_CONTENT_OBSERVER message repeats it on the main looper.
        try {
            context.getContentResolver().registerContentObserver(uri, false,
                    observer);
        } catch (Throwable t) {
            handler.sendEmptyMessage(MSG_CONTENT_OBSERVER);
        }
    }

    /** @return Whether the key is editable through this editor. */
    public static boolean isEditable(MultiProcessPreferences prefs, String key) {
        // Only the store map is checked: a key missing there, or whose store entry has editable
        // set, can be written; local file entries never block edits.
        synchronized (prefs.foundKeys) {
            prefs.reload();
            EntryProto entry = prefs.memory.get(key);
            return entry == null || entry.editable;
        }
    }

    /** Converts the given entry to its appropriate object-type. */
    public static Object readValue(EntryProto entry) {
        // Arrays are returned as the proto's own arrays; a string map becomes a new HashMap; an
        // unknown type code yields null.
        switch (entry.type) {
            case TYPE_BOOLEAN: return entry.getBooleanValue();
            case TYPE_INT: return entry.getIntValue();
            case TYPE_LONG: return entry.getLongValue();
            case TYPE_DOUBLE: return entry.getDoubleValue();
            case TYPE_STRING: return entry.getStringValue();
            case TYPE_BYTES: return entry.getBytesValue();
            case TYPE_FLOAT: return entry.getFloatValue();
            case TYPE_INTERVAL: return entry.getIntervalValue();
            case TYPE_STRING_ARRAY: return entry.getStringArrayValue().values;
            case TYPE_INT_ARRAY: return entry.getIntArrayValue().values;
            case TYPE_STRING_MAP: {
                MapProto.MapEntry[] map = entry.getStringMapValue().entries;
                // A missing entry array yields null rather than an empty map.
                if (map == null) return null;
                HashMap<String, String> result = new HashMap<>();
                // When two map entries share a key, the later one wins.
                for (MapProto.MapEntry e_ : map) {
                    result.put(e_.key, e_.value);
                }
                return result;
            }
        }
        return null;
    }

    /**
     * Caller must hold the foundKeys lock. Example: memory {a: editable int 1}, foundKeys {a: int
     * 2, b: string "x"} gives {a: 2, b: "x"}.
     */
    public final Map<String, Object> snapshot() {
        HashMap<String, Object> result = new HashMap<>();
        HashSet<String> keys = new HashSet<>(memory.keySet());
        HashSet<String> cacheOnly = new HashSet<>(foundKeys.keySet());
        for (String key : keys) {
            EntryProto entry = memory.get(key);
            EntryProto override = foundKeys.get(key);
            // Keys mapped to null in memory are left to the local-only loop below.
            if (entry == null) continue;
            Object k;
            // Interval entries are merged rather than chosen, so a local lastOccur is combined
            // with the store's interval settings.
            if (entry.type == TYPE_INTERVAL) {
                k = buildTimeInterval(entry, override);
            } else {
                // Passing entry.type guarantees the store branch in resolveValue; the local entry
                // replaces it only when the store entry is editable and the types match.
                k = resolveValue(entry, override, null, entry.type);
            }
            result.put(key, k);
            // Removing resolved keys leaves cacheOnly with keys found only in the local file.
            cacheOnly.remove(key);
        }
        // Local-only keys are read as stored, whatever their type.
        for (String key : cacheOnly) {
            EntryProto override = foundKeys.get(key);
            if (override == null) continue;
            result.put(key, readValue(override));
        }
        return result;
    }

    @Override public Map<String, ?> getAll() {
        synchronized (foundKeys) {
            reload();
            return snapshot();
        }
    }

    @Override
    @Nullable public String getString(String key, @Nullable String defValue) {
        // Every typed getter follows this pattern: lock, reload, then resolve against both maps; a
        // value stored under a different type returns the default.
        synchronized (foundKeys) {
            reload();
            return getValue(key, defValue, TYPE_STRING);
        }
    }

    @Override
    @Nullable public Set<String> getStringSet(String key,
                                              @Nullable Set<String> defValues) {
        synchronized (foundKeys) {
            reload();
            // String sets are stored as TYPE_STRING_ARRAY; each call builds a new set, so
            // duplicate array elements collapse and caller changes do not reach stored data.
            String[] values = getValue(key, null, TYPE_STRING_ARRAY);
            if (values == null) return defValues;
            HashSet<String> result = new HashSet<>();
            Collections.addAll(result, values);
            return result;
        }
    }

    @Override public int getInt(String key, int defValue) {
        synchronized (foundKeys) {
            reload();
            return getValue(key, defValue, TYPE_INT);
        }
    }

    @Override public long getLong(String key, long defValue) {
        synchronized (foundKeys) {
            reload();
            return getValue(key, defValue, TYPE_LONG);
        }
    }

    @Override public float getFloat(String key, float defValue) {
        synchronized (foundKeys) {
            reload();
            return getValue(key, defValue, TYPE_FLOAT);
        }
    }

    @Override public boolean getBoolean(String key, boolean defValue) {
        synchronized (foundKeys) {
            reload();
            return getValue(key, defValue, TYPE_BOOLEAN);
        }
    }

    public final int[] getIntArray(String key, int[] defValue) {
        synchronized (foundKeys) {
            reload();
            return getValue(key, defValue, TYPE_INT_ARRAY);
        }
    }

    public final String[] getStringArray(String key, String[] defValue) {
        synchronized (foundKeys) {
            reload();
            return getValue(key, defValue, TYPE_STRING_ARRAY);
        }
    }

    public final byte[] getBytes(String key, byte[] defValue) {
        synchronized (foundKeys) {
            reload();
            return getValue(key, defValue, TYPE_BYTES);
        }
    }

    /**
     * Returns 1.0 when no double value is found for the key.
     */
    public final double getDouble(String key) {
        synchronized (foundKeys) {
            reload();
            return getValue(key, 1d, TYPE_DOUBLE);
        }
    }

    /**
     * Null when neither map holds an interval for the key.
     */
    @Nullable public final ConfigStore.Interval getTimeInterval(String key) {
        synchronized (foundKeys) {
            reload();
            EntryProto entry = memory.get(key);
            EntryProto override = foundKeys.get(key);
            return buildTimeInterval(entry, override);
        }
    }

    public final ConfigStore.Interval buildTimeInterval(EntryProto entry,
                                                        EntryProto override) {
        IntervalProto proto = null;
        // With a store interval, its interval, offset and firstOccur are kept and only lastOccur
        // may come from the local entry.
        if (entry != null && entry.hasIntervalValue()) {
            IntervalProto interval = entry.getIntervalValue();
            if (override != null) {
                // A local entry whose valueCase equals TYPE_LONG supplies only lastOccur, e.g.
                // store {interval 1000, lastOccur 0} with local long 7000 gives lastOccur 7000 and
                // interval 1000.
                if (override.valueCase == TYPE_LONG) {
                    proto = new IntervalProto();
                    proto.lastOccur = override.getLongValue();
                } else if (override.hasIntervalValue()) {
                    proto = override.getIntervalValue();
                }
            }
            return new TimeInterval(interval, proto);
        }
        // Without a store interval, including when the store entry holds another kind of value,
        // the local interval is used whole.
        if (override != null && override.hasIntervalValue()) {
            return new TimeInterval(null, override.getIntervalValue());
        }
        return null;
    }

    /**
     * Caller must hold the foundKeys lock; reload is not called here.
     */
    public final <T> T getValue(String key, T defValue, int type) {
        EntryProto entry = memory.get(key);
        EntryProto override = foundKeys.get(key);
        return resolveValue(entry, override, defValue, type);
    }

    /** A matching local value wins only over an editable store value. */
    @SuppressWarnings({"unchecked"})
    public final <T> T resolveValue(EntryProto entry, EntryProto override,
                                    T defValue, int type) {
        // Example for a string request: editable store "a" with local "b" gives "b"; a
        // non-editable store "a" gives "a" whatever the local value.
        if (entry != null && entry.type == type) {
            if (entry.editable && override != null &&
                    override.type == type) {
                return (T) readValue(override);
            }
            return (T) readValue(entry);
        }
        // Reached when the store entry is missing or of another type, so a local value of the
        // right type still counts.
        if (override != null && override.type == type) {
            return (T) readValue(override);
        }
        // Neither map holds a value of the requested type.
        return defValue;
    }

    public final PolicyProto readProto(File file) {
        // Missing file and any read or parse error both give null, which lets reload fall back to
        // the backup.
        if (!file.exists()) return null;
        try {
            byte[] data = new byte[(int) file.length()];
            FileInputStream input = new FileInputStream(file);
            try {
                input.read(data);
            } finally {
                input.close();
            }
            return PolicyProto.parseFrom(data);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Picks up entries pushed by the store and, when flagged, re-reads the
     * local file.
     *
     * @return Whether anything may have changed.
     */
    public final boolean reload() {
        // Caller must hold the foundKeys lock.
        Map<String, EntryProto> updated;
        synchronized (store.lock) {
            // A null result is treated as no store update; the call runs under store.lock.
            updated = store.updatedEntries(prefsName, memory);
        }
        // Nothing from the store and no reload flag: returning false lets refresh skip its second
        // snapshot and dispatch.
        if (updated == null && !needsReload) return false;
        if (updated != null) {
            memory = updated;
        }
        if (needsReload) {
            needsReload = false;
            // Released in the finally below, whether the read succeeds or throws.
            ProcessFileLock.Hold hold = fileLock.new Hold(true);
            try {
                PolicyProto disk;
                // Getters call this on any thread, including the main one, so disk reads are
                // allowed here and the previous policy is restored afterwards.
                StrictMode.ThreadPolicy threadPolicy =
                        StrictMode.allowThreadDiskReads();
                try {
                    disk = readProto(file);
                    // Order is main file, then backup, then an empty policy, so a lost or corrupt
                    // file leaves foundKeys empty rather than throwing.
                    if (disk == null) {
                        disk = readProto(backupFile);
                    }
                    if (disk == null) {
                        disk = new PolicyProto();
                        disk.entries = new EntryProto[0];
                    }
                } finally {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                // Replaced wholesale, so keys removed by another process disappear here too.
                foundKeys.clear();
                for (EntryProto e : disk.entries) {
                    // Only entries tagged with this prefsName are kept.
                    if (TextUtils.equals(prefsName, e.prefsName)) {
                        foundKeys.put(e.key, e);
                    }
                }
            } finally {
                hold.release();
            }
        }
        // True both for a store update and for a file re-read, even if no value differs.
        return true;
    }

    /**
     * Mutates result: matched keys are removed from it. Example: old {a: 1, b: [1,2]} and new {b:
     * [1,2], c: "x"} give changes [a, c]; b matches by content.
     */
    public final boolean dispatchChanges(Map<String, Object> old,
                                         Map<String, Object> result) {
        ArrayList<String> changes = new ArrayList<>();
        for (String key : old.keySet()) {
            Object v = old.get(key);
            // A key missing from the new map returns null here and is counted as changed.
            Object old0 = result.remove(key);
            // Values must share a class to match, so Integer 1 against Long 1 is a change; arrays
            // compare by content, others by equals.
            if (old0 != null && v != null && v.getClass().equals(old0.getClass())) {
                if (v instanceof int[]) {
                    if (Arrays.equals((int[]) v, (int[]) old0)) continue;
                } else if (v instanceof String[]) {
                    if (Arrays.equals((String[]) v, (String[]) old0)) continue;
                } else if (v instanceof byte[]) {
                    if (Arrays.equals((byte[]) v, (byte[]) old0)) continue;
                } else if (v.equals(old0)) continue;
            }
            changes.add(key);
        }
        // Whatever remains in result exists only in the new snapshot.
        changes.addAll(result.keySet());
        synchronized (pendingKeys) {
            pendingKeys.addAll(changes);
        }
        // Removing before sending keeps at most one notify message queued; pendingKeys carries all
        // keys gathered since.
        handler.removeMessages(MSG_NOTIFY_LISTENERS);
        handler.sendEmptyMessage(MSG_NOTIFY_LISTENERS);
        // Callers use this to decide whether a write is needed.
        return !changes.isEmpty();
    }

    /**
     * Called by the observer and the registration retry with force true.
     */
    public final void refresh(boolean force) {
        Map<String, Object> old, now;
        synchronized (foundKeys) {
            // The flag is set before the listener check, so even with no listeners the next read
            // re-reads the file.
            if (force) {
                needsReload = true;
            }
            // No listeners means no diff to compute; reload is left to the next read.
            if (listenerInfos.isEmpty()) return;
            old = snapshot();
            if (!reload()) return;
            now = snapshot();
        }
        // Dispatch happens after the lock is released.
        dispatchChanges(old, now);
    }

    /**
     * Each editor has its own pending list; edits are applied only by commit or apply.
     */
    @Override public SharedPreferences.Editor edit() {
        return new Editor();
    }

    /**
     * True if either map has the key, including keys whose value is of an unexpected type.
     */
    @Override public boolean contains(String key) {
        synchronized (foundKeys) {
            reload();
            return foundKeys.containsKey(key) || memory.containsKey(key);
        }
    }

    public final void addKeyListener(String key, OnSharedPreferenceChangeListener listener) {
        synchronized (foundKeys) {
            // The first listener of any kind marks prefsName active in the store.
            if (listenerInfos.isEmpty()) {
                synchronized (store.activePrefs) {
                    store.activePrefs.add(prefsName);
                }
            }

            // A listener may be global and per-key at once; ListenerInfo records both so
            // unregister can undo each.
            ListenerInfo info = listenerInfos.get(listener);
            if (info == null) {
                info = new ListenerInfo();
                listenerInfos.put(listener, info);
            }
            info.keys.add(key);

            Set<OnSharedPreferenceChangeListener> listeners =
                    keyListeners.get(key);
            if (listeners == null) {
                listeners = new HashSet<>();
                keyListeners.put(key, listeners);
            }
            listeners.add(listener);
        }
    }

    @Override public void registerOnSharedPreferenceChangeListener(
            OnSharedPreferenceChangeListener listener) {
        synchronized (foundKeys) {
            if (listenerInfos.isEmpty()) {
                synchronized (store.activePrefs) {
                    store.activePrefs.add(prefsName);
                }
            }

            ListenerInfo info = listenerInfos.get(listener);
            if (info == null) {
                info = new ListenerInfo();
                listenerInfos.put(listener, info);
            }
            // Registering the same listener twice keeps one entry, as both structures are keyed by
            // the listener.
            info.global = true;

            globalListeners.add(listener);
        }
    }

    @Override public void unregisterOnSharedPreferenceChangeListener(
            OnSharedPreferenceChangeListener listener) {
        synchronized (foundKeys) {
            // Unknown listeners are ignored.
            ListenerInfo info = listenerInfos.remove(listener);
            if (info == null) return;

            if (info.global) {
                globalListeners.remove(listener);
            }
            for (String key : info.keys) {
                Set<OnSharedPreferenceChangeListener> listeners =
                        keyListeners.get(key);
                if (listeners == null) continue;

                listeners.remove(listener);
                // Empty per-key sets are pruned so keyListeners only holds keys with listeners.
                if (listeners.isEmpty()) {
                    keyListeners.remove(key);
                }
            }
            // The last removal takes prefsName out of the store's active set.
            if (listenerInfos.isEmpty()) {
                synchronized (store.activePrefs) {
                    store.activePrefs.remove(prefsName);
                }
            }
        }
    }

    /**
     * Tracks what one listener registered for, for undoing in unregister.
     */
    public static final class ListenerInfo {
        public boolean global;
        public final HashSet<String> keys = new HashSet<>();
    }

    /**
     * Writes are checked for editability when called, not at commit, and throw
     * UnsupportedOperationException for a non-editable store key; pending actions then run in call
     * order.
     */
    public final class Editor implements ConfigStore.Editor {
        /**
         * Runnables applied in order to foundKeys by persist; guarded by its own monitor.
         */
        public final ArrayList<Runnable> pending = new ArrayList<>();
        /**
         * Lets ClearTask and RemoveKeyTask reach foundKeys.
         */
        final MultiProcessPreferences outer = MultiProcessPreferences.this;

        /**
         * Has no editability check; stores an interval holding only lastOccur, which
         * buildTimeInterval then uses in place of the store's lastOccur.
         */
        public final ConfigStore.Editor addTimestamp(String key) {
            IntervalProto interval = new IntervalProto();
            interval.lastOccur = System.currentTimeMillis();
            EntryProto entry = new EntryProto();
            entry.prefsName = prefsName;
            entry.key = key;
            entry.type = TYPE_INTERVAL;
            entry.setIntervalValue(interval);
            enqueue(entry);
            return this;
        }

        /**
         * The entry is put into foundKeys only when persist runs the queued action, so later edits
         * to the same key replace earlier ones.
         */
        public final void enqueue(EntryProto entry) {
            synchronized (pending) {
                pending.add(new Runnable() {
                    @Override public void run() {
                        foundKeys.put(entry.key, entry);
                    }
                });
            }
        }

        public final ConfigStore.Editor addString(String key,
                                                  @Nullable String value) {
            if (!isEditable(MultiProcessPreferences.this, key)) {
                throw new UnsupportedOperationException();
            }
            EntryProto entry = new EntryProto();
            entry.prefsName = prefsName;
            entry.key = key;
            entry.type = TYPE_STRING;
            entry.setStringValue(value);
            enqueue(entry);
            return this;
        }

        public final ConfigStore.Editor addLong(String key, long value) {
            if (!isEditable(MultiProcessPreferences.this, key)) {
                throw new UnsupportedOperationException();
            }
            EntryProto entry = new EntryProto();
            entry.prefsName = prefsName;
            entry.key = key;
            entry.type = TYPE_LONG;
            entry.setLongValue(value);
            enqueue(entry);
            return this;
        }

        public final ConfigStore.Editor addInt(String key, int value) {
            if (!isEditable(MultiProcessPreferences.this, key)) {
                throw new UnsupportedOperationException();
            }
            EntryProto entry = new EntryProto();
            entry.prefsName = prefsName;
            entry.key = key;
            entry.type = TYPE_INT;
            entry.setIntValue(value);
            enqueue(entry);
            return this;
        }

        public final ConfigStore.Editor addBytes(String key, byte[] value) {
            if (!isEditable(MultiProcessPreferences.this, key)) {
                throw new UnsupportedOperationException();
            }
            EntryProto entry = new EntryProto();
            entry.prefsName = prefsName;
            entry.key = key;
            entry.type = TYPE_BYTES;
            entry.setBytesValue(value);
            enqueue(entry);
            return this;
        }

        /**
         * Queued in order with other edits, so puts made after clear on this editor survive it and
         * those made before are wiped.
         */
        @Override public SharedPreferences.Editor clear() {
            synchronized (pending) {
                pending.add(new ClearTask(this));
                return this;
            }
        }

        /**
         * Blocks until the write finishes; false on a failed rename or any exception, true at once
         * when nothing changed.
         */
        @Override public boolean commit() {
            Future<Boolean> future = persist();
            try {
                return future.get();
            } catch (Throwable t) {
                t.printStackTrace();
                return false;
            }
        }

        /**
         * The old snapshot is taken before reload, so changes picked up from the store or file
         * also count in the diff and reach listeners.
         */
        public final Future<Boolean> persist() {
            final ArrayList<Runnable> actions;
            // Taking and clearing in one step sends edits made meanwhile on this editor to the
            // next persist.
            synchronized (pending) {
                actions = new ArrayList<>(pending);
                pending.clear();
            }
            final Map<String, Object> old;
            final Map<String, Object> now;
            final byte[] disk;
            synchronized (foundKeys) {
                old = snapshot();
                reload();
                // Actions run in queue order inside the lock, so reads never see a half-applied
                // batch.
                for (Runnable action : actions) {
                    action.run();
                }
                now = snapshot();

                // The whole foundKeys map is written, not just the changed keys.
                PolicyProto policy = new PolicyProto();
                policy.version = -1L;
                policy.entries = foundKeys.values().toArray(new EntryProto[0]);
                // Serialized under the lock so the bytes match the now snapshot.
                disk = MessageNano.toByteArray(policy);
            }

            // No difference means no write, and the future reports true immediately.
            if (!dispatchChanges(old, now)) {
                return new CompletedFuture<>(true);
            } else {
                return executor.submit(new Callable<Boolean>() {
                    @Override public Boolean call() throws Exception {
                        // Taken inside the task so processes writing the same file take turns.
                        ProcessFileLock.Hold lock = fileLock.acquire();
                        // The bytes go to a ".new" file first; the current file becomes the
                        // backup, then ".new" is renamed over it, so reload can still read the
                        // backup if the last rename has not happened.
                        File newFile = new File(file.getAbsolutePath() + ".new");
                        try {
                            FileOutputStream output =
                                    new FileOutputStream(newFile);
                            try {
                                output.write(disk);
                            } finally {
                                output.close();
                            }
                            if (file.exists()) {
                                backupFile.delete();
                                file.renameTo(backupFile);
                            }
                            boolean result = newFile.renameTo(file);
                            // Passing this instance's observer, whose deliverSelfNotifications is
                            // false, keeps it from reacting to its own write; other instances'
                            // observers refresh.
                            store.context.getContentResolver()
                                    .notifyChange(uri, observer, false);
                            // Reports the final rename only; the backup rename's result is not
                            // checked.
                            return result;
                        } catch (Throwable t) {
                            t.printStackTrace();
                            return false;
                        } finally {
                            lock.release();
                        }
                    }
                });
            }
        }

        /**
         * The future is dropped; write failures are only printed.
         */
        @Override public void apply() {
            persist();
        }

        @Override public SharedPreferences.Editor putString(String key, @Nullable String value) {
            addString(key, value);
            return this;
        }

        @Override public SharedPreferences.Editor putStringSet(String key,
                                                               @Nullable Set<String> values) {
            if (!isEditable(MultiProcessPreferences.this, key)) {
                throw new UnsupportedOperationException();
            }
            EntryProto entry = new EntryProto();
            entry.prefsName = prefsName;
            entry.key = key;
            entry.type = TYPE_STRING_ARRAY;
            StringArrayProto array = new StringArrayProto();
            // A null set is stored as an empty array, so reading it back gives an empty set, not
            // the default.
            array.values = values != null ? values.toArray(new String[0]) : new String[0];
            entry.setStringArrayValue(array);
            enqueue(entry);
            return this;
        }

        @Override public SharedPreferences.Editor putInt(String key, int value) {
            addInt(key, value);
            return this;
        }

        @Override public SharedPreferences.Editor putLong(String key, long value) {
            addLong(key, value);
            return this;
        }

        @Override public SharedPreferences.Editor putFloat(String key, float value) {
            if (!isEditable(MultiProcessPreferences.this, key)) {
                throw new UnsupportedOperationException();
            }
            EntryProto entry = new EntryProto();
            entry.prefsName = prefsName;
            entry.key = key;
            entry.type = TYPE_FLOAT;
            entry.setFloatValue(value);
            enqueue(entry);
            return this;
        }

        @Override public SharedPreferences.Editor putBoolean(String key, boolean value) {
            addBoolean(key, value);
            return this;
        }

        public final ConfigStore.Editor addBoolean(String key,
                                                   boolean value) {
            if (!isEditable(MultiProcessPreferences.this, key)) {
                throw new UnsupportedOperationException();
            }
            EntryProto entry = new EntryProto();
            entry.prefsName = prefsName;
            entry.key = key;
            entry.type = TYPE_BOOLEAN;
            entry.setBooleanValue(value);
            enqueue(entry);
            return this;
        }

        /**
         * Checked now; the removal itself touches only foundKeys, so a store value for the key is
         * still returned afterwards.
         */
        @Override public SharedPreferences.Editor remove(String key) {
            if (!isEditable(MultiProcessPreferences.this, key)) {
                throw new UnsupportedOperationException();
            }

            synchronized (pending) {
                pending.add(new RemoveKeyTask(this, key));
                return this;
            }
        }
    }

    /**
     * Callbacks arrive on the main-looper handler given to ContentObserver.
     */
    public final class PrefsObserver extends ContentObserver {
        public PrefsObserver() {
            super(handler);
        }

        /**
         * Any notification on the URI forces a file re-read and a listener dispatch.
         */
        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            refresh(true);
        }

        @Override public boolean deliverSelfNotifications() {
            return false;
        }
    }
}
