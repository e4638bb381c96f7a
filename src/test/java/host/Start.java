package host;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): boots the app in Robolectric against the stand-in server, follows
 * its activities from the launcher to the screen that settles, prints it and writes target/start.png.
 * Left out of the test run; `-Dtest=Start` runs it.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AppHost.report(AppHost.follow(AppHost.launcherActivity()), new File("target/start.png"));
    }
}
