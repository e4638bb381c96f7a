package prefs.multiprocess;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.google.protobuf.nano.MessageNano;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import prefs.PrefsManager;
import proto.EntryProto;
import proto.PolicyProto;

/**
 * The app's policy: read-only (or editable) preference entries of every page, shared by all
 * processes in mp_sp/policy.pb. Each page's MultiProcessPreferences reads its entries here and
 * keeps its local values in its own file.
 */
public final class PrefsStore {
    private static PrefsStore instance;

    public final Context context;
    /** Guards the policy state below; taken after processLock when both are needed. */
    public final Object lock = new Object();
    /** Pages with listeners in this process. */
    public final HashSet<String> activePrefs = new HashSet<>();
    /** Told after a policy update. */
    public final ArrayList<PrefsManager.UpdateCallback> listeners = new ArrayList<>();
    public final ProcessFileLock processLock;
    public final File file;
    /** Version of the stored policy; 0 while nothing is stored. */
    public long storedVersion;
    /** Set once this process has written the policy. */
    public boolean written;

    private final HashMap<String, Map<String, EntryProto>> pages = new HashMap<>();
    private final HashMap<String, MultiProcessPreferences> instances = new HashMap<>();
    private long readModified = -1L;
    private long readLength = -1L;

    public PrefsStore(Context context) {
        this.context = context;
        File dir = context.getDir("mp_sp", Context.MODE_PRIVATE);
        file = new File(dir, "policy.pb");
        processLock = new ProcessFileLock(new File(dir, "policy.pb.lock"));
    }

    public static synchronized PrefsStore getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new PrefsStore(app != null ? app : context);
        }
        return instance;
    }

    /** The page of this name; one instance per process. */
    public MultiProcessPreferences getPage(String name) {
        synchronized (instances) {
            MultiProcessPreferences page = instances.get(name);
            if (page == null) {
                Map<String, EntryProto> entries;
                synchronized (lock) {
                    entries = updatedEntries(name, null);
                }
                page = new MultiProcessPreferences(this, name, entries);
                instances.put(name, page);
            }
            return page;
        }
    }

    public long getVersion() {
        synchronized (lock) {
            reloadIfChanged();
            return storedVersion;
        }
    }

    /**
     * Caller holds lock. Returns the entries of the page when they are not the given map (the
     * policy changed since), else null.
     */
    public Map<String, EntryProto> updatedEntries(String name, Map<String, EntryProto> current) {
        reloadIfChanged();
        Map<String, EntryProto> entries = pages.get(name);
        if (entries == null) {
            entries = new HashMap<>();
            pages.put(name, entries);
        }
        return entries == current ? null : entries;
    }

    /** Stores a new policy, tells every page in all processes, then the update listeners. */
    public void update(PolicyProto policy) {
        HashSet<String> names;
        ProcessFileLock.Hold hold = processLock.acquire();
        try {
            synchronized (lock) {
                write(MessageNano.toByteArray(policy));
                written = true;
                names = new HashSet<>(pages.keySet());
            }
        } finally {
            hold.release();
        }
        synchronized (activePrefs) {
            names.addAll(activePrefs);
        }
        ContentResolver resolver = context.getContentResolver();
        for (String name : names) {
            resolver.notifyChange(new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(context.getPackageName() + "_mpsp").path(name).build(), null, false);
        }
        ArrayList<PrefsManager.UpdateCallback> callbacks;
        synchronized (listeners) {
            callbacks = new ArrayList<>(listeners);
        }
        for (PrefsManager.UpdateCallback callback : callbacks) {
            callback.runOnReady();
        }
    }

    /** Caller holds processLock and lock. Replaces the stored policy with these bytes. */
    public void write(byte[] data) {
        File temp = new File(file.getPath() + ".new");
        try (FileOutputStream output = new FileOutputStream(temp)) {
            output.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + temp, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("cannot replace " + file);
        }
        reload();
    }

    /** Caller holds lock. Reads the stored policy. */
    public void reload() {
        PolicyProto policy = new PolicyProto();
        readModified = file.lastModified();
        readLength = file.length();
        if (file.exists()) {
            byte[] data = new byte[(int) readLength];
            try (FileInputStream input = new FileInputStream(file)) {
                int read = 0;
                while (read < data.length) {
                    int n = input.read(data, read, data.length - read);
                    if (n < 0) break;
                    read += n;
                }
                policy = PolicyProto.parseFrom(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        storedVersion = policy.version;
        // Every page gets a new map, so each MultiProcessPreferences picks up the change.
        HashMap<String, Map<String, EntryProto>> updated = new HashMap<>();
        for (String name : pages.keySet()) {
            updated.put(name, new HashMap<>());
        }
        for (EntryProto entry : policy.entries) {
            Map<String, EntryProto> entries = updated.get(entry.prefsName);
            if (entries == null) {
                entries = new HashMap<>();
                updated.put(entry.prefsName, entries);
            }
            entries.put(entry.key, entry);
        }
        pages.clear();
        pages.putAll(updated);
    }

    private void reloadIfChanged() {
        if (file.lastModified() != readModified || file.length() != readLength) {
            reload();
        }
    }
}
