/*
 * Tests FileDownloader against a StandInServer serving BackgroundBackend packs. In the first case,
 * a partial file already in the download directory is completed to the full pack, which then
 * unzips to an animation JSON. In the second, a missing pack reaches the error callback with no
 * file. A fresh server starts before each test and closes after it. Both callbacks count down one
 * latch, so the test waits for whichever arrives, and only the captured file tells success from
 * failure.
 */
package com.zenralix.weather.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ZipUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.BackgroundBackend;
import standin.StandInServer;

/** The home background pack: FileDownloader fetches it from the stand-in host, resuming a partial file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackgroundPackDownloadTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = BackgroundBackend.register(new StandInServer());
        coil.decode.AppHelper.c = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void partialPackIsResumedIntoAZipWithItsBgAnimation() throws Exception {
        String url = BackgroundBackend.url(server, "key_weather_type_material_sunny");
        // The partial file is named as the test expects the downloader to find it: the URL's MD5
        // string inside DownloadConfig's download directory.
        File target = new File(DownloadConfig.INSTANCE.getDownloadDir(), EncryptUtils.encryptMD5ToString(url));
        byte[] whole = fetch(url);
        try (FileOutputStream out = new FileOutputStream(target)) {
            // Keeps only the first 10 bytes of the pack. The length check below then requires the
            // downloader to end with all whole.length bytes, not just those 10.
            out.write(Arrays.copyOf(whole, 10));
        }
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<File> got = new AtomicReference<>();
        FileDownloader.downloadFile(url, file -> { got.set(file); done.countDown(); return null; },
                error -> { done.countDown(); return null; });
        // The error callback also opens the latch, so this passing alone does not show success;
        // the null check on got does that.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNotNull(got.get());
        assertEquals(whole.length, got.get().length());
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "unzipped");
        ZipUtils.unzipFile(got.get(), dir);
        // The entry's path inside the zip, under the pack's key name. Its text must contain the
        // quoted "layers" key.
        File json = new File(dir, "key_weather_type_material_sunny/bg/data.json");
        assertTrue(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8).contains("\"layers\""));
    }

    @Test
    public void missingPackFailsInsteadOfKeepingTheErrorPage() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<File> got = new AtomicReference<>();
        // got stays null unless the success callback runs, so this test fails if the downloader
        // hands over any file for a path with no pack.
        FileDownloader.downloadFile(server.baseUrl() + "weather-res/missing", file -> { got.set(file); done.countDown(); return null; },
                error -> { done.countDown(); return null; });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNull(got.get());
    }

    /** The full pack as the server answers a plain GET. */
    private static byte[] fetch(String url) throws Exception {
        // URL.openStream sends a plain GET with no Range header, so these bytes are the full pack
        // used as the reference.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
