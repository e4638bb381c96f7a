/*
 * Checks the weather data path against a StandInServer with WeatherBackend registered. It covers
 * DefWeatherRepo fetching two places, LMWeatherOwnApi's city search, an error response from a
 * server with no backend, and SoftMemoryCache writing and reading a WeatherInfo. The shared server
 * reaches the client through "standin.url"; the failing-server test points that property at a bare
 * server and restores it in finally. Before each test, the Robolectric application is set into
 * AppHelper, Utils and LMWeatherOwnApi.
 */
package com.zenralix.weather.data;

import static org.junit.Assert.*;

import ai.response.GeoMessage;
import ai.response.Measurements;
import ai.response.WeatherInfo;
import coil.decode.AppHelper;
import com.blankj.utilcode.util.Utils;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.weather.api.LMWeatherOwnApi;
import com.zenralix.weather.data.cache.SoftMemoryCache;
import java.util.Arrays;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import result.ApiResponse;
import serializer.WeatherInfoSerializer;
import standin.StandInServer;
import standin.WeatherBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DefWeatherRepoTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherBackend.register(new StandInServer());
        System.setProperty("standin.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("standin.url");
        server.close();
    }

    @Before
    public void setUp() {
        AppHelper.c = RuntimeEnvironment.getApplication();
        Utils.init(RuntimeEnvironment.getApplication());
        LMWeatherOwnApi.Companion.setApplication(RuntimeEnvironment.getApplication());
    }

    /**
     * Generic over T so each call's lambda infers its own result type; the lambda's continuation
     * is what the suspend function receives.
     */
    static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    @Test
    public void weatherOfTwoPlacesComesFromTheServer() throws Exception {
        DefWeatherRepo repo = DefWeatherRepo.INSTANCE;
        // Coordinates are passed longitude first, then latitude, as the Tokyo pair 139.6503,
        // 35.6762 and the Oslo pair 10.7522, 59.9139 show.
        WeatherInfo tokyo = await((s, c) -> repo.indexWeatherInfo(139.6503, 35.6762, "", "", "Tokyo", "Tokyo", "", c));
        WeatherInfo oslo = await((s, c) -> repo.indexWeatherInfo(10.7522, 59.9139, "", "", "Oslo", "Oslo", "", c));
        assertEquals("Tokyo", tokyo.location.name);
        assertEquals("Oslo", oslo.location.name);
        for (WeatherInfo info : Arrays.asList(tokyo, oslo)) {
            assertNotNull(info.current);
            assertEquals(72, info.weaHourlies.length);
            assertTrue(info.weaDailies.length >= 15);
            // The first reference's name must match HH:MM, and its type must compare greater as a
            // string. For example, a name "06:12" passes the pattern, and a type "18:40" sorts
            // after it.
            assertTrue(info.references[0].name.matches("\\d\\d:\\d\\d"));
            assertTrue(info.references[0].type.compareTo(info.references[0].name) > 0);
        }
        // Joining the first reference name with the first day's pages makes this pass only if the
        // two places differ in at least one of them, so the answer must depend on the place asked.
        assertNotEquals(tokyo.references[0].name + tokyo.weaDailies[0].pages,
                oslo.references[0].name + oslo.weaDailies[0].pages);
    }

    @Test
    public void citySearchFindsTheCity() throws Exception {
        ApiResponse<ai.response.ItemBundle> response =
                await((s, c) -> LMWeatherOwnApi.Companion.getInstance().searchCityInfo("osl", c));
        // Code 0 is the success code this test expects; it then requires exactly one match.
        assertEquals(0, response.getCode());
        GeoMessage[] items = response.getData().items;
        assertEquals(1, items.length);
        assertEquals("Oslo", items[0].name);
    }

    @Test
    public void failingServerGivesAnErrorResponse() throws Exception {
        // A StandInServer with nothing registered serves no weather route. The try closes this
        // server, and finally points the property back at the shared server for the remaining
        // tests.
        try (StandInServer bare = new StandInServer()) {
            System.setProperty("standin.url", bare.baseUrl());
            ApiResponse<WeatherInfo> response =
                    await((s, c) -> new LMWeatherOwnApi().indexWeatherInfo(10.75, 59.91, "", "", "", "", c));
            assertNull(response.getData());
            assertNotNull(response.getErrorMessage());
        } finally {
            System.setProperty("standin.url", server.baseUrl());
        }
    }

    @Test
    public void weatherIsKeptOnDisk() {
        WeatherInfo info = new WeatherInfo();
        info.current = new Measurements();
        info.current.code = "07";
        // One cache instance writes and a second one reads under the same key, so the value must
        // outlive the object that wrote it.
        new SoftMemoryCache<>(new WeatherInfoSerializer()).put("index_disk", info);
        WeatherInfo read = new SoftMemoryCache<>(new WeatherInfoSerializer()).get("index_disk");
        // messageNanoEquals compares the two messages by their serialized bytes, because read is a
        // different object from info.
        assertTrue(MessageNano.messageNanoEquals(info, read));
    }
}
