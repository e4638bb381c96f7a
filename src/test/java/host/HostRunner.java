package host;

import java.io.IOException;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import standin.StandInServer;

/**
 * Robolectric with the stand-in server running before the app is created, so App's start-up
 * already talks to it (the base-URL setting is a JVM-wide system property).
 */
public class HostRunner extends RobolectricTestRunner {
    private StandInServer server;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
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
