package host;

import java.io.IOException;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.util.inject.Injector;

import com.lorvavel.vitiaz.weather.function.city.StandInGeocoder;

import standin.StandInServer;

/**
 * Robolectric with the stand-in server running before the app is created, so App's start-up
 * already talks to it (the base-URL setting is a JVM-wide system property), and with the device's
 * geocoding service (StandInGeocoder) behind the platform Geocoder.
 */
public class HostRunner extends RobolectricTestRunner {
    private static final Injector INJECTOR = defaultInjector().bind(GlobalConfigProvider.class,
            () -> new Config.Builder().setShadows(StandInGeocoder.class).build()).build();

    private StandInServer server;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass, INJECTOR);
    }

    /**
     * A sandbox of the test class's own: the app's singletons (saved cities, services bound to a
     * server's port) start afresh for each class, as in a new process (a name nothing loads keys it).
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("host.process." + getTestClass().getName()).build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        server = AppHost.startServer();
        // The manifest's content providers are created before App as on a device (Robolectric
        // leaves them out unless asked): utilcodex's UtilsFileProvider initialises its Utils.
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        try {
            super.finallyAfterTest(method);
        } finally {
            System.clearProperty("standin.url");
            server.close();
        }
    }
}
