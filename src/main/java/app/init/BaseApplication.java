package app.init;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import builder.ConfigItemBuilder;

import com.google.protobuf.nano.MessageNano;

import coil.request.ProtoRequestConverter;
import coil.util.f_2;

import com.facebook.core.persist.ipc.d;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorvavel.vitiaz.weather.App;
import com.lorvavel.vitiaz.weather.MpsUpdateRunner;
import com.lorvavel.vitiaz.weather.function.fcm.FcmMessagingService;

import prefs.multiprocess.MultiProcessPreferences;

import app.proto.messages.ItemEntry;
import app.proto.messages.ItemListMessage;
import app.proto.messages.RecordBundle;

import prefs.multiprocess.PrefsStore;
import prefs.multiprocess.ProcessFileLock;

import proto.EntryProto;
import proto.PolicyProto;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseApplication extends Application {
    public String processName;

    public final boolean useFallback = false;

    public final boolean useIpc = true;

    /**
     * Handed to the persist handler in attachBaseContext; its methods run whenever that handler
     * dispatches to them.
     */
    public final d callbacks = new d() {

        @Override
        public final void a(Context context, String word) {
            // Assumes the running application subclass is App; any other subclass fails on this
            // cast.
            App app = (App) BaseApplication.this;
            PrefsStore preferences = PrefsStore.getInstance(app);
            PolicyProto bundle = new PolicyProto();
            ArrayList items = new ArrayList<>();

            ConfigItemBuilder adsControl = new ConfigItemBuilder();
            adsControl.page = "page_ads_control";
            adsControl.key = "key_disable";
            adsControl.type = 11;
            adsControl.value = Boolean.FALSE;
            adsControl.readOnly = false;
            items.add(adsControl.build());

            ConfigItemBuilder policy = new ConfigItemBuilder();
            policy.key = "precise_policy";
            policy.type = 11;
            policy.value = Boolean.FALSE;
            policy.readOnly = false;
            policy.page = "page_default";
            items.add(policy.build());

            ConfigItemBuilder adsConfiguration = new ConfigItemBuilder();
            adsConfiguration.key = "key_ads_configuration";
            adsConfiguration.type = 16;
            byte[] data;
            // One branch always stores an empty list with version 1; the other tries the bundled
            // asset and falls back to an empty list with version 2.
            if (f_2.n()) {
                RecordBundle message = new RecordBundle();
                message.code = 1;
                message.timestamp = 1L;
                message.label = "com.lorvavel.vitiaz";
                message.items = new ArrayList<ItemEntry>().toArray(new ItemEntry[0]);
                message.entries = new ArrayList<ItemListMessage>().toArray(new ItemListMessage[0]);
                data = MessageNano.toByteArray(message);
            } else {
                try {
                    Context assetsContext = app;
                    try {
                        InputStream stream = assetsContext.getAssets().open("com.lorvavel.vitiaz_ads_oppo_prd.pb");
                        data = new byte[stream.available()];
                        int offset = 0;
                        int count;
                        while (offset < data.length && (count = stream.read(data, offset, data.length - offset)) != -1) {
                            offset += count;
                        }
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        data = null;
                    }
                    // An IOException on the asset leaves data null, so this replaces it with an
                    // empty version 2 list.
                    if (data == null) {
                        RecordBundle message = new RecordBundle();
                        message.code = 1;
                        message.timestamp = 2L;
                        message.label = "com.lorvavel.vitiaz";
                        message.items = new ArrayList<ItemEntry>().toArray(new ItemEntry[0]);
                        message.entries = new ArrayList<ItemListMessage>().toArray(new ItemListMessage[0]);
                        data = MessageNano.toByteArray(message);
                    }
                } catch (Exception e) {
                    RecordBundle message = new RecordBundle();
                    message.code = 1;
                    message.timestamp = 2L;
                    message.label = "com.lorvavel.vitiaz";
                    message.items = new ArrayList<ItemEntry>().toArray(new ItemEntry[0]);
                    message.entries = new ArrayList<ItemListMessage>().toArray(new ItemListMessage[0]);
                    data = MessageNano.toByteArray(message);
                }
            }
            adsConfiguration.value = data;
            adsConfiguration.readOnly = false;
            adsConfiguration.page = "page_ads_configuration";
            items.add(adsConfiguration.build());

            // -1 is the version compared against the stored one after writing.
            bundle.version = -1L;
            bundle.entries = (EntryProto[]) items.toArray(new EntryProto[0]);

            PrefsStore store = preferences;
            // The cross-process lock is taken before the in-process monitor and released in
            // finally, even when write throws.
            ProcessFileLock.Hold token = store.processLock.acquire();
            try {
                synchronized (store.lock) {
                    // Reloading first makes storedVersion reflect writes from other processes
                    // before deciding whether to write.
                    store.reload();
                    // write the defaults only when nothing has been stored yet
                    if (store.storedVersion == 0L) {
                        store.write(MessageNano.toByteArray(bundle));
                        store.written = true;
                    }
                }
            } finally {
                token.release();
            }
            // Only a negative stored version other than -1 triggers an update, since
            // bundle.version is -1.
            if (preferences.getVersion() < 0L && bundle.version != preferences.getVersion()) {
                preferences.update(bundle);
            }
            MpsUpdateRunner runner = new MpsUpdateRunner(app);
            // Listener registration uses its own monitor, separate from the lock used for writing.
            synchronized (store.listeners) {
                store.listeners.add(runner);
            }
        }

        @Override
        public final void b(int appEnv) {
            // Set before the filter test, which reads this field.
            ProtoRequestConverter.d = appEnv;
            MultiProcessPreferences recallPage = PrefsStore.getInstance(BaseApplication.this).getPage("page_recall");
            // Bit test: with a filter of 6 and appEnv 2, 2 & 6 = 2, so c becomes false; appEnv 1
            // gives 0 and c becomes true. The filter defaults to 0.
            if ((recallPage.getInt("key_fsi_app_env_filter", 0) & ProtoRequestConverter.d) != 0) {
                ProtoRequestConverter.c = false;
            } else {
                ProtoRequestConverter.c = true;
            }
            Map args = new LinkedHashMap<>();
            args.put("app_env", appEnv);
            ProtoRequestConverter.A("temp_appenv_change", args, null);
        }

        @Override
        public final void c() {
            FcmMessagingService.Companion companion = FcmMessagingService.Companion;
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(androidx.appcompat.view.a_2.c);
        }
    };

    public com.facebook.core.persist.ipc.e_2 persistStore;

    public com.facebook.core.persist.ipc.a_2 persistManager;

    /**
     * Created lazily on first call; persistManager must already be set by attachBaseContext.
     */
    public final com.facebook.core.persist.ipc.e_2 getPersistStore() {
        if (this.persistStore == null) {
            this.persistStore = (com.facebook.core.persist.ipc.e_2) this.persistManager.a(7);
        }
        return this.persistStore;
    }

    /** The persist framework's foreground keeper: shows the resident notification under its id. */
    public final com.facebook.core.persist.ForegroundKeeper getRecallManager() {
        return (com.facebook.core.persist.ForegroundKeeper) this.persistManager.a(3);
    }

    /** The same keeper, asked to post its notification again. */
    public final com.facebook.core.persist.ForegroundKeeper getRefreshManager() {
        return getRecallManager();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        String currentProcess;
        // resolve the name of the current process, falling back to the package name
        resolve:
        {
            // API 28 and later expose the process name directly; older versions search the running
            // processes by pid.
            if (Build.VERSION.SDK_INT >= 28) {
                currentProcess = Application.getProcessName();
            } else {
                try {
                    List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) getSystemService("activity"))
                            .getRunningAppProcesses();
                    int myPid = android.os.Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pid != myPid) {
                            continue;
                        }
                        currentProcess = info.processName;
                        break resolve;
                    }
                    // No matching pid falls into the catch, as does a null list or a missing
                    // service, so the package name is used.
                    throw new Exception();
                } catch (Throwable e) {
                    currentProcess = getPackageName();
                }
            }
        }
        this.processName = currentProcess;

        // create the persist handler reflectively
        try {
            // Any reflective failure aborts startup with a RuntimeException, since later calls
            // require persistManager.
            Class<?> P = this.getClassLoader().loadClass("com.facebook.core.persist.P");
            Method create = P.getDeclaredMethod("create", boolean.class, boolean.class, String.class, InvocationHandler.class);
            d callbackDispatcher = callbacks;
            // Arguments: no fallback, IPC enabled, the resolved process name and the callback
            // dispatcher.
            InvocationHandler handler = (InvocationHandler) create.invoke(null, new Object[]{useFallback, useIpc, this.processName, callbackDispatcher});
            this.persistManager = new com.facebook.core.persist.ipc.a_2(handler);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        // Called with 1 here, before onCreate calls with 2; both need the handler created above.
        this.persistManager.a(1, base, this);
    }

    public abstract void onProcessNameChanged(String newProcess);

    @Override
    public final Context getApplicationContext() {
        Context applicationContext = super.getApplicationContext();
        // Never returns null; falls back to this application instance.
        return null == applicationContext ? this : applicationContext;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Relies on attachBaseContext having run first, which the platform guarantees before
        // onCreate.
        this.persistManager.a(2);
    }

}
